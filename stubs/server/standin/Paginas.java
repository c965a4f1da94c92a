// Stand-in for the Jequiti web pages the app opens (Constantes.URL_BLOG, URL_CENTRAL_AJUDA, URL_SITE): the blog, the help centre and the site.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

class Paginas implements ServidorStandIn.BackEnd {

    private final String titulo;
    private final String texto;

    private Paginas(String titulo, String texto) {
        this.titulo = titulo;
        this.texto = texto;
    }

    /** The pages, by path prefix. */
    static void registra(Map<String, ServidorStandIn.BackEnd> rotas) {
        rotas.put("blog", new Paginas("Blog Jequiti", "Dicas de beleza, lançamentos e histórias de consultoras."));
        rotas.put("ajuda", new Paginas("Central de Ajuda", "Perguntas frequentes sobre pedidos, pagamentos e entregas."));
        rotas.put("site", new Paginas("Jequiti", "Seja uma consultora Jequiti."));
    }

    @Override
    public Resposta atende(Pedido p) {
        if (!p.metodo.equals("GET")) {
            return ServidorStandIn.naoEncontrado(p);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + titulo + "</title></head><body><h1>"
                + titulo + "</h1><p>" + texto + "</p></body></html>";
        return new Resposta(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
