// Stand-in for the Gera REST back end (Constantes.URL_GERA: token, sellers, business models, delivery modes, people, cycles).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.Dados.Consultora;
import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

/**
 * Serves the Gera requests routed here. It issues bearer tokens and answers sellers, people and
 * cycles itself. It hands people/{id}, products and the order resources to GeraPessoas,
 * GeraProdutos and GeraPedidos, each made fresh per request over the same Dados.
 */
class Gera implements ServidorStandIn.BackEnd {

    private final Dados dados;

    Gera(Dados dados) {
        this.dados = dados;
    }

    @Override
    public Resposta atende(Pedido p) {
        String recurso = p.seg(0);
        // The token request is matched first because it is the only one taken without a bearer; it
        // must be a POST to exactly "token".
        if (p.metodo.equals("POST") && recurso.equals("token") && p.segmentos.size() == 1) {
            return token(p);
        }
        // Delegation order matters: people with two segments, any products request and whatever
        // GeraPedidos.trata claims all leave before the GET-only check below, so their POSTs are
        // not turned into 404s.
        if (recurso.equals("people") && p.segmentos.size() == 2) return new GeraPessoas(dados).atende(p);
        if (recurso.equals("products")) return new GeraProdutos(dados).atende(p);
        if (GeraPedidos.trata(p)) return new GeraPedidos(dados).atende(p);
        // What stays here must be a GET of sellers, people or cycles; any other method or resource
        // is a 404.
        if (!p.metodo.equals("GET") || !(recurso.equals("sellers") || recurso.equals("people") || recurso.equals("cycles"))) {
            return ServidorStandIn.naoEncontrado(p);
        }
        // The bearer must be one issued by token(), which maps it to the consultant's code; a
        // missing or unknown one gives 401.
        Integer usuario = p.bearer() == null ? null : dados.tokensGera.get(p.bearer());
        if (usuario == null) {
            return ServidorStandIn.json(401, ServidorStandIn.mensagem("Authorization has been denied for this request."));
        }
        // Null if no consultant has that code; ehVisivel then refuses everyone, so sellers answers
        // an empty list and every seller id gives 404.
        Consultora eu = dados.consultora(usuario);
        int n = p.segmentos.size();
        // people and cycles only need a valid token; their answers do not depend on who the caller
        // is.
        if (recurso.equals("people") && n == 1) return people(p);
        if (recurso.equals("cycles") && n == 1) return cycles(p);
        if (n == 1) return sellers(p, eu);
        // An id that is not a number, is unknown, or is neither the caller nor one of her direct
        // team members gives the same 404.
        Consultora seller = visivel(eu, p.seg(1));
        if (seller == null) {
            return ServidorStandIn.json(404, ServidorStandIn.mensagem("Revendedor(a) " + p.segmentos.get(1) + " não encontrado(a)."));
        }
        if (n == 2) return ServidorStandIn.ok(seller(seller, p.parametros("includeOptions")));
        // The routes below sellers/{id} are businessmodels and
        // businessmodels/{model}/deliverymode.
        if (p.seg(2).equals("businessmodels") && n == 3) return businessModels(seller);
        if (p.seg(2).equals("businessmodels") && n == 5 && p.seg(4).equals("deliverymode")) return deliveryMode(seller, p.seg(3));
        return ServidorStandIn.naoEncontrado(p);
    }

    // OAuth2 password grant: username is the CPF or the Jequiti code
    private Resposta token(Pedido p) {
        // Any grant_type other than password is rejected before the credentials are looked at.
        if (!"password".equals(p.parametro("grant_type"))) {
            return erroToken("unsupported_grant_type", "Tipo de concessão não suportado.");
        }
        String usuario = p.parametro("username");
        String senha = p.parametro("password");
        // The user name is checked after trimming, but the password is compared exactly as sent.
        if (usuario == null || usuario.trim().isEmpty() || senha == null || senha.isEmpty()) {
            return erroToken("invalid_request", "Informe o usuário e a senha.");
        }
        // The CPF digits are tried before the Jequiti code, so "123.456.789-00" and "12345678900"
        // find the same consultant.
        Consultora c = dados.consultora(usuario);
        // A consultant with no stored password cannot log in.
        if (c == null || c.password == null || !c.password.equals(senha)) {
            return erroToken("invalid_grant", "Usuário ou senha inválidos.");
        }
        // The token is 32 hex digits, a random UUID without its dashes. Its mapping to her code is
        // what later requests are checked against.
        String token = UUID.randomUUID().toString().replace("-", "");
        dados.tokensGera.put(token, c.code);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 86399);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("userId", String.valueOf(c.code));
        o.addProperty("userName", c.name);
        return ServidorStandIn.ok(o);
    }

    private Resposta erroToken(String erro, String descricao) {
        JsonObject o = new JsonObject();
        o.addProperty("error", erro);
        o.addProperty("error_description", descricao);
        return ServidorStandIn.json(400, o);
    }

    // sellers?code&document&comercialSituation&includeOptions&pageSize&page: the user and her team
    private Resposta sellers(Pedido p, Consultora eu) {
        // A code of 0 (the default) and an empty document both mean no filter on that field.
        int code = p.inteiro("code", 0);
        String document = ServidorStandIn.digitos(p.parametro("document"));
        // comercialSituation may repeat; a consultant passes if her situation, as a decimal
        // string, equals any of the values.
        List<String> situacoes = p.parametros("comercialSituation");
        List<Consultora> achadas = new ArrayList<>();
        for (Consultora c : dados.consultoras) {
            if (!ehVisivel(eu, c)) continue;
            if (code != 0 && c.code != code) continue;
            if (!document.isEmpty() && !document.equals(c.document)) continue;
            if (!situacoes.isEmpty() && !situacoes.contains(String.valueOf(c.comercialSituation))) continue;
            achadas.add(c);
        }
        // Without pageSize every match fits on one page; page is never below 1.
        int pageSize = p.inteiro("pageSize", Integer.MAX_VALUE);
        int page = Math.max(1, p.inteiro("page", 1));
        JsonArray lista = new JsonArray();
        // The offset is a long so that page times a large pageSize cannot overflow; e.g. page 3
        // with pageSize 10 gives items 20 to 29. A pageSize of 0 or less makes the window empty.
        long inicio = (long) (page - 1) * Math.max(1, pageSize);
        for (int i = 0; i < achadas.size(); i++) {
            if (i >= inicio && i < inicio + pageSize) lista.add(seller(achadas.get(i), p.parametros("includeOptions")));
        }
        return ServidorStandIn.ok(lista);
    }

    /**
     * Visibility is one level deep: the caller herself and the consultants whose leaderCode is
     * hers. A null caller sees no one.
     */
    private boolean ehVisivel(Consultora eu, Consultora c) {
        return eu != null && (c.code == eu.code || c.leaderCode == eu.code);
    }

    /**
     * Non-numeric ids are treated like unknown ones.
     */
    private Consultora visivel(Consultora eu, String id) {
        try {
            Consultora c = dados.consultora(Integer.parseInt(id));
            return c != null && ehVisivel(eu, c) ? c : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Seller JSON: identity and contacts, plus the included options
    private JsonObject seller(Consultora c, List<String> opcoes) {
        JsonObject o = new JsonObject();
        o.addProperty("code", c.code);
        o.addProperty("name", c.name);
        o.addProperty("document", c.document);
        o.addProperty("email", c.email);
        o.addProperty("cellphone", c.cellphone);
        o.addProperty("telephone", c.telephone);
        o.addProperty("leaderCode", c.leaderCode);
        // leaderName is null when the leader is not among the consultants.
        Consultora lider = dados.consultora(c.leaderCode);
        o.addProperty("leaderName", lider == null ? null : lider.name);
        o.addProperty("comercialSituation", c.comercialSituation);
        if (inclui(opcoes, "creditData") && c.creditData != null) {
            // Works on a copy so the computed balance is never written back into Dados.
            JsonObject credito = c.creditData.deepCopy();
            // All amounts are in cents; e.g. a limit of 50000 minus allocations of 10000, 5000 and
            // 0 gives 35000. A negative result is shown as 0.
            double saldo = valor(credito, "limit") - valor(credito, "allocatedToBill")
                    - valor(credito, "allocatedToExpire") - valor(credito, "allocatedOverdue");
            credito.addProperty("availableBalance", Math.max(0, saldo));
            o.add("creditData", credito);
        }
        if (inclui(opcoes, "businessData")) {
            // businessData is sent whenever it is asked for, even if none is stored. Its cycle and
            // status fields always come from the current state, not from the stored copy.
            JsonObject negocio = c.businessData == null ? new JsonObject() : c.businessData.deepCopy();
            negocio.addProperty("currentCycle", dados.cicloAtual);
            // nextCycle is 0 when the current cycle is the last known one or is not in the list.
            negocio.addProperty("nextCycle", dados.cicloSeguinte(dados.cicloAtual));
            negocio.addProperty("comercialSituation", c.comercialSituation);
            negocio.addProperty("blocked", c.blocked);
            o.add("businessData", negocio);
        }
        if (inclui(opcoes, "commercialStructure") && c.commercialStructure != null) {
            o.add("commercialStructure", c.commercialStructure.deepCopy());
        }
        // addresses is an empty array, not absent, for a consultant with none.
        if (inclui(opcoes, "addresses")) {
            JsonArray enderecos = new JsonArray();
            for (JsonObject e : c.addresses) enderecos.add(e.deepCopy());
            o.add("addresses", enderecos);
        }
        return o;
    }

    /**
     * Option names match regardless of case.
     */
    private static boolean inclui(List<String> opcoes, String opcao) {
        for (String s : opcoes) {
            if (s.equalsIgnoreCase(opcao)) return true;
        }
        return false;
    }

    /**
     * A missing or JSON-null amount counts as 0.
     */
    private static double valor(JsonObject o, String campo) {
        JsonElement e = o.get(campo);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    // the seller's business models; a blocked seller cannot order
    private Resposta businessModels(Consultora c) {
        // A blocked seller gets a 400 whose body is a JSON array of messages rather than a single
        // message.
        if (c.blocked) {
            JsonArray erros = new JsonArray();
            erros.add(ServidorStandIn.mensagem("Revendedor(a) " + c.code + " bloqueado(a) para pedidos: há títulos vencidos."));
            return ServidorStandIn.json(400, erros);
        }
        JsonArray lista = new JsonArray();
        // Model codes with no matching entry in modelosComerciais are skipped.
        for (Integer codigo : c.businessModels) {
            JsonObject modelo = modeloComercial(codigo);
            if (modelo != null) {
                JsonObject copia = modelo.deepCopy();
                // deliveryModes is dropped from the copy; deliveryMode() serves it separately.
                copia.remove("deliveryModes");
                lista.add(copia);
            }
        }
        return ServidorStandIn.ok(lista);
    }

    private Resposta deliveryMode(Consultora c, String modelo) {
        JsonObject m = null;
        try {
            int codigo = Integer.parseInt(modelo);
            // The model must be one of the seller's; an unknown, unassigned or non-numeric model
            // gives the same 404.
            if (c.businessModels.contains(codigo)) m = modeloComercial(codigo);
        } catch (NumberFormatException e) {
            // m stays null
        }
        if (m == null) {
            return ServidorStandIn.json(404, ServidorStandIn.mensagem("Modelo comercial " + modelo + " não encontrado para o(a) revendedor(a) " + c.code + "."));
        }
        // A model without deliveryModes answers an empty array.
        return ServidorStandIn.ok(m.has("deliveryModes") ? m.get("deliveryModes").deepCopy() : new JsonArray());
    }

    private JsonObject modeloComercial(int codigo) {
        for (JsonObject m : dados.modelosComerciais) {
            if (m.get("code").getAsInt() == codigo) return m;
        }
        return null;
    }

    // people?document=: every person (consultant) with this CPF
    private Resposta people(Pedido p) {
        // Only the digits of the document count; with none, the request is a 400.
        String document = ServidorStandIn.digitos(p.parametro("document"));
        if (document.isEmpty()) {
            return ServidorStandIn.json(400, ServidorStandIn.mensagem("Informe o documento."));
        }
        JsonArray lista = new JsonArray();
        // Several consultants may share a CPF, so the answer is a list, possibly empty.
        for (Consultora c : dados.consultoras) {
            if (document.equals(c.document)) {
                JsonObject o = new JsonObject();
                o.addProperty("code", c.code);
                o.addProperty("name", c.name);
                o.addProperty("document", c.document);
                lista.add(o);
            }
        }
        return ServidorStandIn.ok(lista);
    }

    // Cycles/?cyclesOffset=-3&initialNumber=N: N and the |offset| cycles before (or after) it
    private Resposta cycles(Pedido p) {
        // The defaults are the current cycle and an offset of 0, which returns that one cycle
        // alone.
        int inicial = p.inteiro("initialNumber", dados.cicloAtual);
        int offset = p.inteiro("cyclesOffset", 0);
        // The start must be a known cycle; otherwise the answer is 404.
        int i = dados.ciclos.indexOf(inicial);
        if (i < 0) {
            return ServidorStandIn.json(404, ServidorStandIn.mensagem("Ciclo " + inicial + " não encontrado."));
        }
        JsonArray lista = new JsonArray();
        int passo = offset < 0 ? -1 : 1;
        // Walks |offset| steps from the start in the offset's direction, stopping at either end of
        // the list. With ciclos 202201 to 202204, initialNumber 202204 and offset -3, it answers
        // 202204, 202203, 202202 and 202201; offset -5 answers the same four.
        for (int k = 0; k <= Math.abs(offset) && i + k * passo >= 0 && i + k * passo < dados.ciclos.size(); k++) {
            JsonObject o = new JsonObject();
            o.addProperty("number", dados.ciclos.get(i + k * passo));
            lista.add(o);
        }
        return ServidorStandIn.ok(lista);
    }
}
