// Stand-in for Gera's people resource (Constantes.URL_GERA: PUT people/{id}), storing a consultant's changed phone and e-mail.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.Dados.Consultora;
import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

/** PUT people/{code} with [{telephones:[{type:2,telephone}], emails:[{type:1,email}], documents:[{type:2,document}], addresses}]. */
class GeraPessoas {

    private final Dados dados;

    GeraPessoas(Dados dados) {
        this.dados = dados;
    }

    Resposta atende(Pedido p) {
        if (!p.metodo.equals("PUT")) {
            return ServidorStandIn.naoEncontrado(p);
        }
        Integer usuario = p.bearer() == null ? null : dados.tokensGera.get(p.bearer());
        if (usuario == null) {
            return ServidorStandIn.json(401, ServidorStandIn.mensagem("Authorization has been denied for this request."));
        }
        Consultora pessoa = dados.consultora(ServidorStandIn.digitos(p.segmentos.get(1)));
        if (pessoa == null || (pessoa.code != usuario && pessoa.leaderCode != usuario)) {
            return erro(404, "Pessoa " + p.segmentos.get(1) + " não encontrada.");
        }
        JsonObject dadosPessoa;
        try {
            dadosPessoa = new JsonParser().parse(p.corpo).getAsJsonArray().get(0).getAsJsonObject();
        } catch (RuntimeException e) {
            return erro(400, "Informe os dados da pessoa.");
        }
        String documento = ServidorStandIn.digitos(valor(dadosPessoa, "documents", "document", 2));
        if (!documento.isEmpty() && !documento.equals(pessoa.document)) {
            return erro(400, "O documento não confere com o cadastro da pessoa.");
        }
        String celular = valor(dadosPessoa, "telephones", "telephone", 2);
        String email = valor(dadosPessoa, "emails", "email", 1);
        if (celular != null && !ServidorStandIn.digitos(celular).matches("\\d{10,11}")) {
            return erro(400, "Telefone celular inválido.");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return erro(400, "E-mail inválido.");
        }
        for (Consultora outra : dados.consultoras) {
            if (outra != pessoa && email != null && email.equalsIgnoreCase(outra.email)) {
                return erro(400, "O e-mail " + email + " já está cadastrado para outra pessoa.");
            }
        }
        if (celular != null) pessoa.cellphone = ServidorStandIn.digitos(celular);
        if (email != null) pessoa.email = email;
        return ServidorStandIn.ok(pessoa(pessoa));
    }

    // the value of the first entry of this type in the list, or null
    private static String valor(JsonObject o, String lista, String campo, int tipo) {
        if (!o.has(lista) || !o.get(lista).isJsonArray()) return null;
        for (JsonElement e : o.getAsJsonArray(lista)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("type") && item.get("type").getAsInt() == tipo && item.has(campo) && !item.get(campo).isJsonNull()) {
                return item.get(campo).getAsString();
            }
        }
        return null;
    }

    private static JsonObject pessoa(Consultora c) {
        JsonObject o = new JsonObject();
        o.addProperty("code", c.code);
        o.addProperty("name", c.name);
        JsonArray telefones = new JsonArray();
        telefones.add(contato(2, "telephone", c.cellphone));
        telefones.add(contato(1, "telephone", c.telephone));
        o.add("telephones", telefones);
        JsonArray emails = new JsonArray();
        emails.add(contato(1, "email", c.email));
        o.add("emails", emails);
        JsonArray documentos = new JsonArray();
        documentos.add(contato(2, "document", c.document));
        o.add("documents", documentos);
        return o;
    }

    private static JsonObject contato(int tipo, String campo, String valor) {
        JsonObject o = new JsonObject();
        o.addProperty("type", tipo);
        o.addProperty(campo, valor);
        return o;
    }

    // Gera's error shape: [{"message": ...}]
    private static Resposta erro(int status, String mensagem) {
        JsonArray erros = new JsonArray();
        erros.add(ServidorStandIn.mensagem(mensagem));
        return ServidorStandIn.json(status, erros);
    }
}
