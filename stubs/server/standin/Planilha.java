// Stand-in for the Google Sheets earnings calculator (Constantes.URL_GOOGLE_SHEETS: the Apps Script web app's POST exec), answering a bare JSON number.
package standin;

import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

/**
 * The sheet "calculadora-ganhos" projects a leader's earnings from the start month to the end of the year:
 * per month, receita x atividade% x the region's commission, plus a bonus per active consultant.
 */
class Planilha implements ServidorStandIn.BackEnd {

    static final String ID = "calculadora-ganhos";
    /** Commission by region code 1..5 (Norte, Nordeste, Centro-Oeste, Sudeste, Sul). */
    private static final double[] COMISSAO = {0.12, 0.11, 0.10, 0.09, 0.08};
    private static final double BONUS_POR_ATIVA = 10.0;

    @Override
    public Resposta atende(Pedido p) {
        if (!p.metodo.equals("POST") || p.segmentos.size() != 1 || !p.seg(0).equals("exec")) {
            return ServidorStandIn.naoEncontrado(p);
        }
        if (!ID.equals(p.parametro("id"))) {
            return ServidorStandIn.json(404, ServidorStandIn.mensagem("Planilha não encontrada: " + p.parametro("id")));
        }
        double atividade = numero(p.parametro("atividade") == null ? null : p.parametro("atividade").replace("%", ""));
        double inicio = numero(p.parametro("inicio"));
        double receita = numero(p.parametro("receita"));
        double ativas = numero(p.parametro("saldo"));
        double regiao = numero(p.parametro("regiao"));
        if (atividade < 0 || atividade > 100) return erro("Atividade deve estar entre 0% e 100%.");
        if (inicio < 1 || inicio > 12) return erro("Mês de início deve estar entre 1 e 12.");
        if (receita < 0 || ativas < 0) return erro("Receita e consultoras ativas não podem ser negativas.");
        if (regiao < 1 || regiao > COMISSAO.length) return erro("Região inválida.");
        double mensal = receita * atividade / 100 * COMISSAO[(int) regiao - 1] + ativas * BONUS_POR_ATIVA;
        BigDecimal ganho = BigDecimal.valueOf(mensal * (13 - (int) inicio)).setScale(2, RoundingMode.HALF_UP);
        // Answers 200 directly, whereas an Apps Script web app's exec replies with a redirect to
        // its output.
        return ServidorStandIn.ok(new JsonPrimitive(ganho));
    }

    // a missing or non-numeric input is out of every range
    private static double numero(String valor) {
        try {
            return Double.parseDouble(valor.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Resposta erro(String mensagem) {
        return ServidorStandIn.json(400, ServidorStandIn.mensagem(mensagem));
    }
}
