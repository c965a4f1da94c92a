// Stand-in for IdeaCRM, the communication timeline's back end (Constantes.URL_IDEA_CRM = /ideacrm/: ListarNoticias, ListarComentarios, InserirComentarios, ListarCurtidas, InserirCurtidas).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

import static standin.ServidorStandIn.texto;

/**
 * WCF wrapped style: POST {"filtro":{...}} to .../{Method}, answer {"{Method}Result": ...}. The news, comments and likes
 * live in {@link Dados#noticias}, {@link Dados#comentarios} and {@link Dados#curtidas}; the counts and "Curtiu" are
 * computed from them. InserirCurtidas toggles the like of (IdNoticia, IdContato).
 */
class IdeaCrm implements ServidorStandIn.BackEnd {

    private static final String FORMATO_DATA = "dd/MM/yyyy HH:mm:ss";

    private final Dados dados;

    IdeaCrm(Dados dados) {
        this.dados = dados;
    }

    @Override
    public Resposta atende(Pedido p) {
        String metodo = p.segmentos.size() == 1 && p.metodo.equals("POST") ? p.segmentos.get(0) : "";
        JsonObject corpo = p.json();
        JsonObject filtro = corpo != null && corpo.has("filtro") && corpo.get("filtro").isJsonObject()
                ? corpo.getAsJsonObject("filtro") : null;
        if (metodo.isEmpty()) {
            return ServidorStandIn.naoEncontrado(p);
        }
        if (filtro == null) {
            return erro("Requisição inválida: informe o filtro.");
        }
        if (!dados.idcIdeaCrm.equals(texto(filtro, "Idc"))) {
            return erro("Cliente (Idc) inválido: " + texto(filtro, "Idc"));
        }
        JsonObject noticia = null;
        if (!metodo.equals("ListarNoticias")) {
            noticia = noticia(inteiro(filtro, "IdNoticia"));
            if (noticia == null) {
                return erro("Notícia " + texto(filtro, "IdNoticia") + " não encontrada.");
            }
        }
        JsonElement resultado;
        switch (metodo) {
            case "ListarNoticias":
                resultado = listarNoticias(filtro);
                break;
            case "ListarComentarios":
                resultado = pagina(daNoticia(dados.comentarios, noticia), filtro);
                break;
            case "ListarCurtidas":
                resultado = pagina(daNoticia(dados.curtidas, noticia), filtro);
                break;
            case "InserirComentarios":
                if (texto(filtro, "Comentario").isEmpty()) {
                    return erro("Informe o comentário.");
                }
                resultado = inserirComentario(filtro, noticia);
                break;
            case "InserirCurtidas":
                resultado = inserirCurtida(filtro, noticia);
                break;
            default:
                return ServidorStandIn.naoEncontrado(p);
        }
        JsonObject o = new JsonObject();
        o.add(metodo + "Result", resultado);
        return ServidorStandIn.ok(o);
    }

    // {Idc, Pagina (0-based), TamanhoPagina, IdContato}: the news, newest first, with counts and this contact's like
    private JsonElement listarNoticias(JsonObject filtro) {
        List<JsonObject> ordenadas = new ArrayList<>(dados.noticias);
        ordenadas.sort((a, b) -> data(b).compareTo(data(a)));
        JsonArray lista = new JsonArray();
        for (JsonObject n : ordenadas) {
            JsonObject o = new JsonObject();
            o.addProperty("IdNoticia", n.get("IdNoticia").getAsInt());
            o.addProperty("Curtiu", curtida(n, inteiro(filtro, "IdContato")) != null);
            o.addProperty("DataExpiracao", texto(n, "DataExpiracao"));
            o.addProperty("DataInicio", texto(n, "DataInicio"));
            o.addProperty("Image", ServidorStandIn.imagem(texto(n, "Image")));
            o.addProperty("QtdComentarios", daNoticia(dados.comentarios, n).size());
            o.addProperty("QtdCutidas", daNoticia(dados.curtidas, n).size());
            o.addProperty("Texto", texto(n, "Texto"));
            lista.add(o);
        }
        return pagina(lista, filtro);
    }

    // {Idc, IdContato, IdNoticia, Nome, Comentario}
    private JsonElement inserirComentario(JsonObject filtro, JsonObject noticia) {
        int id = 0;
        for (JsonObject c : dados.comentarios) id = Math.max(id, c.get("id").getAsInt());
        JsonObject c = new JsonObject();
        c.addProperty("id", id + 1);
        c.addProperty("IdNoticia", noticia.get("IdNoticia").getAsInt());
        c.addProperty("DataInicio", new SimpleDateFormat(FORMATO_DATA).format(new Date()));
        c.addProperty("Nome", texto(filtro, "Nome"));
        c.addProperty("Descricao", texto(filtro, "Comentario"));
        c.addProperty("IdContato", inteiro(filtro, "IdContato"));
        dados.comentarios.add(c);
        return c.get("id");
    }

    // {Idc, IdContato, IdNoticia, Nome}: likes, or takes the like back if there is one
    private JsonElement inserirCurtida(JsonObject filtro, JsonObject noticia) {
        JsonObject existente = curtida(noticia, inteiro(filtro, "IdContato"));
        if (existente != null) {
            dados.curtidas.remove(existente);
            return new JsonPrimitive(false);
        }
        JsonObject c = new JsonObject();
        c.addProperty("IdNoticia", noticia.get("IdNoticia").getAsInt());
        c.addProperty("IdContato", inteiro(filtro, "IdContato"));
        c.addProperty("Nome", texto(filtro, "Nome"));
        c.addProperty("DataInicio", new SimpleDateFormat(FORMATO_DATA).format(new Date()));
        dados.curtidas.add(c);
        return new JsonPrimitive(true);
    }

    private JsonObject noticia(int id) {
        for (JsonObject n : dados.noticias) {
            if (n.get("IdNoticia").getAsInt() == id) return n;
        }
        return null;
    }

    private JsonObject curtida(JsonObject noticia, int idContato) {
        for (JsonObject c : dados.curtidas) {
            if (c.get("IdNoticia").getAsInt() == noticia.get("IdNoticia").getAsInt() && c.get("IdContato").getAsInt() == idContato) return c;
        }
        return null;
    }

    private static JsonArray daNoticia(List<JsonObject> itens, JsonObject noticia) {
        JsonArray lista = new JsonArray();
        for (JsonObject i : itens) {
            if (i.get("IdNoticia").getAsInt() == noticia.get("IdNoticia").getAsInt()) lista.add(i.deepCopy());
        }
        return lista;
    }

    // Pagina is 0-based; TamanhoPagina 0 or less means all
    private static JsonArray pagina(JsonArray itens, JsonObject filtro) {
        int tamanho = inteiro(filtro, "TamanhoPagina");
        if (tamanho <= 0) return itens;
        long inicio = (long) Math.max(0, inteiro(filtro, "Pagina")) * tamanho;
        JsonArray lista = new JsonArray();
        for (int i = 0; i < itens.size(); i++) {
            if (i >= inicio && i < inicio + tamanho) lista.add(itens.get(i));
        }
        return lista;
    }

    private static Date data(JsonObject o) {
        try {
            return new SimpleDateFormat(FORMATO_DATA).parse(texto(o, "DataInicio"));
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    private static Resposta erro(String mensagem) {
        return ServidorStandIn.json(400, ServidorStandIn.mensagem(mensagem));
    }

    private static int inteiro(JsonObject o, String campo) {
        try {
            return Integer.parseInt(texto(o, campo));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
