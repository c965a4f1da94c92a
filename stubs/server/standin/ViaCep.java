// Stand-in for ViaCEP (Constantes.URL_VIA_CEP: GET /ws/{cep}/json), answering from the seed's CEP table.
package standin;

import com.google.gson.JsonObject;

import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

class ViaCep implements ServidorStandIn.BackEnd {

    private final Dados dados;

    ViaCep(Dados dados) {
        this.dados = dados;
    }

    @Override
    public Resposta atende(Pedido p) {
        // Only json is served; ViaCEP's xml format gets 404 here.
        if (!p.metodo.equals("GET") || p.segmentos.size() != 2 || !p.seg(1).equals("json")) {
            return ServidorStandIn.naoEncontrado(p);
        }
        String cep = p.segmentos.get(0).replace("-", "");
        if (!cep.matches("\\d{8}")) {
            // ViaCEP answers a malformed CEP with 400 Bad Request
            return ServidorStandIn.json(400, erro());
        }
        JsonObject achado = dados.cep(cep);
        return ServidorStandIn.ok(achado == null ? erro() : achado);
    }

    private static JsonObject erro() {
        JsonObject o = new JsonObject();
        o.addProperty("erro", true);
        return o;
    }
}
