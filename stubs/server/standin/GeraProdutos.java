// Stand-in for the Gera REST back end's products (Constantes.URL_GERA: products/{id}/stock, the units a seller can order).
package standin;

import com.google.gson.JsonObject;

import standin.Dados.Consultora;
import standin.Dados.Produto;
import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

class GeraProdutos implements ServidorStandIn.BackEnd {

    private final Dados dados;

    GeraProdutos(Dados dados) {
        this.dados = dados;
    }

    // products/{id}/stock?functionCode&businessModelCode&sellerCode&cycle: {availableQuantity}; 404 for a product Gera does not know
    @Override
    public Resposta atende(Pedido p) {
        if (!p.metodo.equals("GET") || p.segmentos.size() != 3 || !p.seg(2).equals("stock")) {
            return ServidorStandIn.naoEncontrado(p);
        }
        Integer usuario = p.bearer() == null ? null : dados.tokensGera.get(p.bearer());
        if (usuario == null) {
            return ServidorStandIn.json(401, ServidorStandIn.mensagem("Authorization has been denied for this request."));
        }
        Produto produto = null;
        for (Produto candidato : dados.produtos) {
            if (String.valueOf(candidato.codigo).equals(p.segmentos.get(1)) && candidato.estoque != null) produto = candidato;
        }
        if (produto == null) {
            return ServidorStandIn.json(404, ServidorStandIn.mensagem("Produto " + p.segmentos.get(1) + " não encontrado."));
        }
        Consultora eu = dados.consultora(usuario);
        Consultora seller = dados.consultora(p.inteiro("sellerCode", 0));
        if (seller == null || eu == null || (seller.code != eu.code && seller.leaderCode != eu.code)) {
            return ServidorStandIn.json(400, ServidorStandIn.mensagem("Revendedor(a) " + p.parametro("sellerCode") + " não encontrado(a)."));
        }
        if (!seller.businessModels.contains(p.inteiro("businessModelCode", 0))) {
            return ServidorStandIn.json(400, ServidorStandIn.mensagem("Modelo comercial " + p.parametro("businessModelCode") + " inválido para o(a) revendedor(a) " + seller.code + "."));
        }
        int ciclo = p.inteiro("cycle", 0);
        if (!dados.ciclos.contains(ciclo)) {
            return ServidorStandIn.json(400, ServidorStandIn.mensagem("Ciclo " + p.parametro("cycle") + " inválido."));
        }
        JsonObject o = new JsonObject();
        o.addProperty("productCode", produto.codigo);
        o.addProperty("availableQuantity", produto.ciclos.contains(ciclo) ? produto.estoque : 0);
        return ServidorStandIn.ok(o);
    }
}
