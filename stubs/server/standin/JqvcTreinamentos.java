// Stand-in for the Jequiti Você REST back end's trainings and support material (Constantes.URL_JQVC: {tipo}/valores, {tipo}/{ciclo}, the material files and the training videos).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

import static standin.ServidorStandIn.texto;

/**
 * tipo = "treinamentos" or "material-apoio"; each item of {@link Dados#treinamentos} has tipo, nome, imagem, ciclo,
 * subcategoria and either video or download (a file name). Lists and material files need the JQVC bearer token; the
 * videos are public (a media player sends no token) and, like the images, are placeholders. A ".pdf" material is a real
 * PDF made here, one page per "paginas", each showing the item's name; any other material is an A4-shaped page image
 * (PNG) of one colour.
 */
class JqvcTreinamentos {

    private static final String ARQUIVOS = "arquivos";
    private static final String VIDEOS = "videos";

    private JqvcTreinamentos() {
    }

    /** Whether this GET is one of these endpoints. */
    static boolean trata(Pedido p) {
        String tipo = p.seg(0);
        return p.metodo.equals("GET") && (((tipo.equals("treinamentos") || tipo.equals("material-apoio")) && p.segmentos.size() == 2)
                || caminho(p).startsWith(ARQUIVOS + "/") || caminho(p).startsWith(VIDEOS + "/"));
    }

    static Resposta atende(Dados dados, Pedido p) {
        String caminho = caminho(p);
        if (caminho.startsWith(VIDEOS + "/")) {
            return video(dados, caminho.substring(VIDEOS.length() + 1), p);
        }
        if (p.bearer() == null || !dados.tokensJqvc.contains(p.bearer())) {
            return ServidorStandIn.json(401, ServidorStandIn.mensagem("Authorization has been denied for this request."));
        }
        if (caminho.startsWith(ARQUIVOS + "/")) {
            return arquivo(dados, caminho.substring(ARQUIVOS.length() + 1), p);
        }
        if (p.seg(1).equals("valores")) {
            return valores(dados, p.seg(0));
        }
        return lista(dados, p);
    }

    // the cycles (newest first) and sub-categories the type's items use
    private static Resposta valores(Dados dados, String tipo) {
        List<Integer> ciclos = new ArrayList<>();
        List<String> subcategorias = new ArrayList<>();
        for (JsonObject t : doTipo(dados, tipo)) {
            if (!ciclos.contains(t.get("ciclo").getAsInt())) ciclos.add(t.get("ciclo").getAsInt());
            if (!subcategorias.contains(texto(t, "subcategoria"))) subcategorias.add(texto(t, "subcategoria"));
        }
        ciclos.sort((a, b) -> b - a);
        JsonArray listaCiclos = new JsonArray();
        for (int c : ciclos) {
            JsonObject o = new JsonObject();
            o.addProperty("label", String.format("Ciclo %02d/%d", c % 100, c / 100));
            o.addProperty("value", String.valueOf(c));
            listaCiclos.add(o);
        }
        JsonArray listaSubcategorias = new JsonArray();
        for (JsonObject s : dados.subcategoriasTreinamento) {
            if (subcategorias.contains(texto(s, "value"))) listaSubcategorias.add(s.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("ciclos", listaCiclos);
        o.add("subcategorias", listaSubcategorias);
        return ServidorStandIn.ok(o);
    }

    // {tipo}/{cicloComercial}?filtroCiclo&filtroSubcategoria&pageSize&page: what is published up to the consultant's cycle
    private static Resposta lista(Dados dados, Pedido p) {
        int cicloComercial;
        try {
            cicloComercial = Integer.parseInt(p.segmentos.get(1));
        } catch (NumberFormatException e) {
            cicloComercial = 0;
        }
        if (!dados.ciclos.contains(cicloComercial)) {
            return ServidorStandIn.json(400, ServidorStandIn.mensagem("Ciclo comercial inválido: " + p.segmentos.get(1)));
        }
        String filtroCiclo = p.parametro("filtroCiclo");
        String filtroSubcategoria = p.parametro("filtroSubcategoria");
        List<JsonObject> achados = new ArrayList<>();
        for (JsonObject t : doTipo(dados, p.seg(0))) {
            if (t.get("ciclo").getAsInt() > cicloComercial) continue;
            if (filtroCiclo != null && !filtroCiclo.equals(texto(t, "ciclo"))) continue;
            if (filtroSubcategoria != null && !filtroSubcategoria.equals(texto(t, "subcategoria"))) continue;
            achados.add(t);
        }
        return Jqvc.pagina(p, achados, t -> {
            JsonObject o = new JsonObject();
            o.addProperty("nome", texto(t, "nome"));
            o.addProperty("imagem", ServidorStandIn.imagem(texto(t, "imagem")));
            o.addProperty("video", t.has("video") ? ServidorStandIn.url("jqvc/" + VIDEOS + "/" + texto(t, "video")) : null);
            o.addProperty("download", t.has("download") ? ServidorStandIn.url("jqvc/" + ARQUIVOS + "/" + texto(t, "download")) : null);
            return o;
        });
    }

    private static Resposta arquivo(Dados dados, String nome, Pedido p) {
        for (JsonObject t : dados.treinamentos) {
            if (nome.equals(texto(t, "download"))) {
                if (nome.toLowerCase().endsWith(".pdf")) {
                    return new Resposta(200, "application/pdf", pdf(texto(t, "nome"), t.has("paginas") ? t.get("paginas").getAsInt() : 1));
                }
                return new Resposta(200, "image/png", ServidorStandIn.png(nome, 210, 297));
            }
        }
        return ServidorStandIn.naoEncontrado(p);
    }

    private static Resposta video(Dados dados, String nome, Pedido p) {
        for (JsonObject t : dados.treinamentos) {
            if (nome.equals(texto(t, "video"))) {
                // Answers 200 with a video/mp4 type but zero bytes, where the real back end serves
                // the training's actual video file.
                return new Resposta(200, "video/mp4", new byte[0]);
            }
        }
        return ServidorStandIn.naoEncontrado(p);
    }

    private static List<JsonObject> doTipo(Dados dados, String tipo) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonObject t : dados.treinamentos) {
            if (texto(t, "tipo").equalsIgnoreCase(tipo)) lista.add(t);
        }
        return lista;
    }

    // the path after /jqvc/; a downloadFile path arrives as one encoded segment ("arquivos%2Fx.pdf")
    private static String caminho(Pedido p) {
        return String.join("/", p.segmentos);
    }

    /** A PDF 1.4 with one A4 page per pagina, each showing the title and its page number. */
    static byte[] pdf(String titulo, int paginas) {
        List<String> objetos = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < paginas; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objetos.add("<< /Type /Catalog /Pages 2 0 R >>");
        objetos.add("<< /Type /Pages /Kids [" + kids + "] /Count " + paginas + " >>");
        objetos.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < paginas; i++) {
            String texto = "BT /F1 18 Tf 60 760 Td (" + ascii(titulo) + " - pagina " + (i + 1) + ") Tj ET";
            objetos.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objetos.add("<< /Length " + texto.length() + " >>\nstream\n" + texto + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        escreve(out, "%PDF-1.4\n");
        List<Integer> posicoes = new ArrayList<>();
        for (int i = 0; i < objetos.size(); i++) {
            posicoes.add(out.size());
            escreve(out, (i + 1) + " 0 obj\n" + objetos.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tabela = new StringBuilder("xref\n0 " + (objetos.size() + 1) + "\n0000000000 65535 f \n");
        for (int pos : posicoes) tabela.append(String.format("%010d 00000 n \n", pos));
        tabela.append("trailer\n<< /Size ").append(objetos.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        escreve(out, tabela.toString());
        return out.toByteArray();
    }

    private static String ascii(String s) {
        return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", "").replaceAll("([()\\\\])", "\\\\$1");
    }

    private static void escreve(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
