// Stand-in for every back end the app calls (Gera, JQVC, the legacy DorbeZo/BAU web services, ViaCEP, image host): one HTTP server on loopback.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import okio.Okio;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The stand-in back end: 127.0.0.1:8089 (system property {@code standin.porta} to change it), seeded from
 * stubs/server/dados.json (relative to the working directory). {@link #inicia()} starts it once per JVM and gives
 * the live state. Each back end is played by path prefix: /gera/, /jqvc/, /dorbezo/, /bau/, /ws/ (ViaCEP), /imagens/.
 */
public class ServidorStandIn {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static Dados dados;
    private static String base;

    /** Starts the server once per JVM (daemon threads) and returns its live state. */
    public static synchronized Dados inicia() {
        if (dados != null) {
            return dados;
        }
        int porta = Integer.getInteger("standin.porta", 8089);
        Dados carregados = Dados.carrega("stubs/server/dados.json");
        Map<String, BackEnd> rotas = new LinkedHashMap<>();
        rotas.put("gera", new Gera(carregados));
        rotas.put("jqvc", new Jqvc(carregados));
        rotas.put("dorbezo", new Legado(carregados, false));
        rotas.put("bau", new Legado(carregados, true));
        rotas.put("ws", new ViaCep(carregados));
        rotas.put("ideacrm", new IdeaCrm(carregados));
        rotas.put("sheets", new Planilha());
        rotas.put("imagens", pedido -> new Resposta(200, "image/png", png(pedido.seg(0), 120, 120)));
        Paginas.registra(rotas);
        try {
            HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
            servidor.createContext("/", troca -> atende(troca, rotas, carregados));
            servidor.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread inherits daemon status from the thread that starts the server
            Thread inicio = new Thread(servidor::start);
            inicio.setDaemon(true);
            inicio.start();
            inicio.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in back end: não foi possível abrir 127.0.0.1:" + porta + " (" + e + ")", e);
        }
        base = "http://127.0.0.1:" + porta + "/";
        dados = carregados;
        return dados;
    }

    /** The live state (null before {@link #inicia()}). */
    public static Dados dados() {
        return dados;
    }

    /** Every image the stand-in serves: a PNG of one light colour, taken from the file's name so that images differ. */
    static byte[] png(String arquivo, int largura, int altura) {
        BufferedImage imagem = new BufferedImage(largura, altura, BufferedImage.TYPE_INT_RGB);
        Graphics2D pincel = imagem.createGraphics();
        pincel.setColor(Color.getHSBColor((arquivo.hashCode() & 0xFFFF) / 65536f, 0.35f, 0.9f));
        pincel.fillRect(0, 0, largura, altura);
        pincel.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(imagem, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** URL of an image this server serves. */
    static String imagem(String arquivo) {
        return url("imagens/" + arquivo);
    }

    /** URL of a path on this server. */
    static String url(String caminho) {
        return base + caminho;
    }

    private static void atende(HttpExchange troca, Map<String, BackEnd> rotas, Dados dados) throws IOException {
        if (PubNub.atende(troca)) return; // PubNub's paths (/time, /publish, /v1, /v2), answered outside the data lock
        Resposta resposta;
        try {
            Pedido pedido = new Pedido(troca);
            BackEnd backEnd = pedido.segmentos.isEmpty() ? null : rotas.get(pedido.segmentos.get(0).toLowerCase());
            if (backEnd == null) {
                resposta = naoEncontrado(pedido);
            } else {
                pedido.segmentos.remove(0);
                synchronized (dados) {
                    resposta = backEnd.atende(pedido);
                }
            }
        } catch (RuntimeException | LinkageError e) {
            e.printStackTrace();
            resposta = json(500, mensagem("Erro interno do stand-in: " + e));
        }
        troca.getResponseHeaders().set("Content-Type", resposta.tipo);
        troca.sendResponseHeaders(resposta.status, resposta.corpo.length == 0 ? -1 : resposta.corpo.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(resposta.corpo);
        }
    }

    /** One back end: answers the requests under its prefix. */
    interface BackEnd {
        Resposta atende(Pedido pedido);
    }

    /** A request: method, path segments after the prefix, query/form parameters, headers, body. */
    static class Pedido {
        final String metodo;
        final String caminho;
        final List<String> segmentos = new ArrayList<>();
        final Map<String, List<String>> parametros = new LinkedHashMap<>();
        final String corpo;
        final String autorizacao;
        final String tipoConteudo;

        Pedido(HttpExchange troca) throws IOException {
            metodo = troca.getRequestMethod().toUpperCase();
            caminho = troca.getRequestURI().getRawPath();
            for (String s : caminho.split("/")) {
                if (!s.isEmpty()) segmentos.add(decodifica(s));
            }
            leParametros(troca.getRequestURI().getRawQuery(), parametros);
            corpo = Okio.buffer(Okio.source(troca.getRequestBody())).readUtf8();
            autorizacao = troca.getRequestHeaders().getFirst("Authorization");
            String tipo = troca.getRequestHeaders().getFirst("Content-Type");
            tipoConteudo = tipo == null ? "" : tipo.toLowerCase();
            if (tipoConteudo.startsWith("application/x-www-form-urlencoded")) {
                leParametros(corpo, parametros);
            }
        }

        String parametro(String nome) {
            List<String> valores = parametros(nome);
            return valores.isEmpty() ? null : valores.get(0);
        }

        /** Every value of a parameter (repeated keys or comma-separated values), case-insensitive name. */
        List<String> parametros(String nome) {
            List<String> valores = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : parametros.entrySet()) {
                if (e.getKey().equalsIgnoreCase(nome)) {
                    for (String v : e.getValue()) {
                        for (String parte : v.split(",")) {
                            if (!parte.trim().isEmpty()) valores.add(parte.trim());
                        }
                    }
                }
            }
            return valores;
        }

        int inteiro(String nome, int padrao) {
            try {
                return Integer.parseInt(parametro(nome));
            } catch (RuntimeException e) {
                return padrao;
            }
        }

        /** The bearer token of the Authorization header, or null. */
        String bearer() {
            if (autorizacao == null || !autorizacao.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            String token = autorizacao.substring(7).trim();
            return token.isEmpty() ? null : token;
        }

        /** The body as a JSON object, or null if it is not one. */
        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(corpo);
                return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** Segment i (after the prefix), lower-case, or "" past the end. */
        String seg(int i) {
            return i < segmentos.size() ? segmentos.get(i).toLowerCase() : "";
        }

        private static void leParametros(String texto, Map<String, List<String>> destino) {
            if (texto == null || texto.isEmpty()) return;
            for (String par : texto.split("&")) {
                if (par.isEmpty()) continue;
                int i = par.indexOf('=');
                String nome = decodifica(i < 0 ? par : par.substring(0, i));
                String valor = i < 0 ? "" : decodifica(par.substring(i + 1));
                destino.computeIfAbsent(nome, k -> new ArrayList<>()).add(valor);
            }
        }

        private static String decodifica(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }

    /** An answer: status, content type, bytes. */
    static class Resposta {
        final int status;
        final String tipo;
        final byte[] corpo;

        Resposta(int status, String tipo, byte[] corpo) {
            this.status = status;
            this.tipo = tipo;
            this.corpo = corpo;
        }
    }

    static Resposta json(int status, Object corpo) {
        String texto = corpo instanceof JsonElement ? GSON.toJson((JsonElement) corpo) : GSON.toJson(corpo);
        return new Resposta(status, "application/json; charset=utf-8", texto.getBytes(StandardCharsets.UTF_8));
    }

    static Resposta ok(Object corpo) {
        return json(200, corpo);
    }

    /** {"message": texto}: the error shape of the REST back ends. */
    static JsonObject mensagem(String texto) {
        JsonObject o = new JsonObject();
        o.addProperty("message", texto);
        return o;
    }

    static Resposta naoEncontrado(Pedido pedido) {
        return json(404, mensagem("Recurso não encontrado: " + pedido.metodo + " " + pedido.caminho));
    }

    /** A field's text, trimmed; "" when it is missing or not a plain value. */
    static String texto(JsonObject o, String campo) {
        JsonElement e = o.get(campo);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static String digitos(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }
}
