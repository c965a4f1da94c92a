// Stand-in for PubNub's network (the REST calls the pubnub-gson 4.21.0 SDK makes): publish, long-poll subscribe to channels and channel groups with presence, channel groups, here-now of a channel, presence state, leave, history and push registration (answered, not kept).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One PubNub key set (the app's keys in util.Constantes). Paths: /time/0, /publish/..., /v2/subscribe/...,
 * /v1/channel-registration/..., /v2/presence/..., /v2/history/..., /v1/push/.... A subscribe waits (without holding
 * the server's data lock) until something is published on one of its channels or 20 s pass. A uuid is present on a
 * channel from its first subscribe until it leaves or stops subscribing for longer than its heartbeat (presence
 * events "join", "leave", "timeout" and "state-change" go to the channel's "-pnpres" channel). Timetokens are in
 * units of 100 ns and grow with every event.
 */
public class PubNub {

    static final String CHAVE_PUBLICACAO = "pub-c-jequitivoce";
    static final String CHAVE_ASSINATURA = "sub-c-jequitivoce";
    private static final Set<String> CAMINHOS = new LinkedHashSet<>(Arrays.asList("time", "publish", "v1", "v2"));
    /**
     * Subscribes are held at most 20 s here, while PubNub's servers hold a subscribe long-poll for
     * about 280 s before answering with no messages.
     */
    private static final long ESPERA_MS = 20_000;

    private static final Object trava = new Object();
    private static long ultimoTimetoken;
    /**
     * Every event is kept here for the life of the process, and a subscribe with any earlier
     * timetoken gets all of them back. PubNub keeps only a short recent queue per channel for
     * catch-up.
     */
    private static final List<Evento> eventos = new ArrayList<>();
    private static final Map<String, List<Evento>> historico = new HashMap<>();
    private static final Map<String, Set<String>> grupos = new HashMap<>();
    // canal -> uuid -> presença
    private static final Map<String, Map<String, Presenca>> presentes = new HashMap<>();
    // canal -> uuid -> estado
    private static final Map<String, Map<String, JsonElement>> estados = new HashMap<>();

    private static class Evento {
        final long timetoken;
        final String canal;
        final JsonElement dados;
        final String emissor;

        Evento(long timetoken, String canal, JsonElement dados, String emissor) {
            this.timetoken = timetoken;
            this.canal = canal;
            this.dados = dados;
            this.emissor = emissor;
        }
    }

    private static class Presenca {
        long visto;
        long limiteMs;
    }

    /** Answers the request if it is a PubNub one (its first path segment); false otherwise. */
    static boolean atende(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getRawPath();
        String[] partes = caminho.replaceAll("^/+", "").split("/");
        if (!CAMINHOS.contains(partes[0])
                || (partes[0].startsWith("v") && (partes.length < 2 || !partes[1].matches("subscribe|presence|history|channel-registration|push")))) {
            return false;
        }
        ServidorStandIn.Resposta resposta;
        try {
            resposta = responde(new ServidorStandIn.Pedido(troca));
        } catch (RuntimeException e) {
            e.printStackTrace();
            resposta = ServidorStandIn.json(500, erro(500, "Erro interno do stand-in: " + e));
        }
        troca.getResponseHeaders().set("Content-Type", resposta.tipo);
        try {
            troca.sendResponseHeaders(resposta.status, resposta.corpo.length == 0 ? -1 : resposta.corpo.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(resposta.corpo);
            }
        } catch (IOException e) {
            // the client gave up waiting (a cancelled subscribe)
        }
        return true;
    }

    private static ServidorStandIn.Resposta responde(ServidorStandIn.Pedido p) {
        String primeiro = p.seg(0);
        if (primeiro.equals("time")) {
            JsonArray r = new JsonArray();
            synchronized (trava) {
                r.add(novoTimetoken());
            }
            return ServidorStandIn.ok(r);
        }
        // publish/{pub}/{sub}/0/{canal}/0[/{mensagem}]
        if (primeiro.equals("publish")) {
            if (!CHAVE_PUBLICACAO.equals(p.segmentos.get(1)) || !CHAVE_ASSINATURA.equals(p.segmentos.get(2))) {
                return ServidorStandIn.json(400, lista(0, "Invalid Key", "0"));
            }
            String texto = p.segmentos.size() > 6 ? p.segmentos.get(6) : p.corpo;
            JsonElement mensagem;
            try {
                mensagem = new JsonParser().parse(texto);
            } catch (RuntimeException e) {
                return ServidorStandIn.json(400, lista(0, "Invalid JSON", "0"));
            }
            long tt = publica(p.segmentos.get(4), mensagem, p.parametro("uuid"), !"0".equals(p.parametro("store")));
            return ServidorStandIn.ok(lista(1, "Sent", String.valueOf(tt)));
        }
        String servico = p.seg(1);
        if (!CHAVE_ASSINATURA.equals(p.segmentos.size() > 3 ? p.segmentos.get(servico.equals("subscribe") ? 2 : 3) : "")) {
            return ServidorStandIn.json(400, erro(400, "Invalid Subscribe Key"));
        }
        switch (servico) {
            case "subscribe":
                return assina(p);
            case "channel-registration":
                return grupo(p);
            case "presence":
                return presenca(p);
            case "history":
                return historico(p);
            default:
                return registraPush(p);
        }
    }

    // v2/subscribe/{sub}/{canais|,}/0?tt=&tr=&channel-group=&heartbeat=&state=&uuid=
    private static ServidorStandIn.Resposta assina(ServidorStandIn.Pedido p) {
        List<String> canais = nomes(p.segmentos.get(3));
        List<String> gruposAssinados = p.parametros("channel-group");
        String uuid = p.parametro("uuid");
        long desde = Long.parseLong(p.parametro("tt") == null ? "0" : p.parametro("tt"));
        long limite = 1000L * p.inteiro("heartbeat", 300);
        long fim = System.currentTimeMillis() + ESPERA_MS;
        JsonObject resposta = new JsonObject();
        JsonArray mensagens = new JsonArray();
        synchronized (trava) {
            expiraAusentes();
            // the handshake's timetoken comes before the subscriber's own join, as PubNub's does
            long tt = ultimoTimetoken;
            JsonObject estado = objeto(bruto(p, "state"));
            for (String canal : canaisDePresenca(canais, gruposAssinados)) {
                entra(canal, uuid, limite, estado == null ? null : estado.get(canal));
            }
            while (desde != 0) {
                Map<String, String> ouvidos = ouvidos(canais, gruposAssinados);
                for (Evento e : eventos) {
                    if (e.timetoken > desde && ouvidos.containsKey(e.canal)) {
                        mensagens.add(mensagem(e, ouvidos.get(e.canal)));
                    }
                }
                tt = ultimoTimetoken;
                long resta = fim - System.currentTimeMillis();
                if (mensagens.size() > 0 || resta <= 0) {
                    break;
                }
                try {
                    trava.wait(resta);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            for (String canal : canaisDePresenca(canais, gruposAssinados)) {
                Presenca presenca = presentes.getOrDefault(canal, new HashMap<>()).get(uuid);
                if (presenca != null) {
                    presenca.visto = System.currentTimeMillis();
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("t", String.valueOf(Math.max(tt, desde)));
            t.addProperty("r", 1);
            resposta.add("t", t);
        }
        resposta.add("m", mensagens);
        return ServidorStandIn.ok(resposta);
    }

    // v1/channel-registration/sub-key/{sub}/channel-group/{grupo}?add=|remove=
    private static ServidorStandIn.Resposta grupo(ServidorStandIn.Pedido p) {
        if (p.segmentos.size() < 6 || !p.seg(4).equals("channel-group")) {
            return ServidorStandIn.json(400, erro(400, "Invalid Arguments"));
        }
        String nome = p.segmentos.get(5);
        synchronized (trava) {
            Set<String> membros = grupos.computeIfAbsent(nome, k -> new LinkedHashSet<>());
            membros.addAll(p.parametros("add"));
            membros.removeAll(p.parametros("remove"));
            trava.notifyAll();
        }
        JsonObject r = envelope("channel-registry");
        r.add("payload", new JsonObject());
        r.addProperty("error", false);
        return ServidorStandIn.ok(r);
    }

    // v2/presence/sub_key/{sub}/channel/{canais}                       here-now
    // v2/presence/sub-key/{sub}/channel/{canais}/leave|heartbeat
    // v2/presence/sub-key/{sub}/channel/{canais}/uuid/{uuid}/data?state=  set state
    private static ServidorStandIn.Resposta presenca(ServidorStandIn.Pedido p) {
        if (p.segmentos.size() < 6 || !p.seg(4).equals("channel")) {
            return ServidorStandIn.json(400, erro(400, "Invalid Arguments"));
        }
        List<String> canais = nomes(p.segmentos.get(5));
        List<String> gruposPedidos = p.parametros("channel-group");
        String acao = p.seg(6);
        String uuid = p.parametro("uuid");
        synchronized (trava) {
            expiraAusentes();
            List<String> alvo = canaisDePresenca(canais, gruposPedidos);
            if (acao.equals("leave")) {
                for (String canal : alvo) {
                    sai(canal, uuid, "leave");
                }
                JsonObject r = envelope("Presence");
                r.addProperty("action", "leave");
                return ServidorStandIn.ok(r);
            }
            if (acao.equals("heartbeat")) {
                for (String canal : alvo) {
                    entra(canal, uuid, 1000L * p.inteiro("heartbeat", 300), null);
                }
                return ServidorStandIn.ok(envelope("Presence"));
            }
            if (acao.equals("uuid") && p.seg(8).equals("data")) {
                JsonElement estado = objeto(bruto(p, "state"));
                if (estado == null) {
                    return ServidorStandIn.json(400, erro(400, "Invalid JSON"));
                }
                String dono = p.segmentos.get(7);
                for (String canal : alvo) {
                    estados.computeIfAbsent(canal, k -> new HashMap<>()).put(dono, estado);
                    eventoDePresenca(canal, "state-change", dono, estado);
                }
                JsonObject r = envelope("Presence");
                r.add("payload", estado);
                return ServidorStandIn.ok(r);
            }
            // here-now, of the one channel the app asks about
            return ServidorStandIn.ok(ocupacao(canais.get(0), !"1".equals(p.parametro("disable_uuids")), "1".equals(p.parametro("state"))));
        }
    }

    // v2/history/sub-key/{sub}/channel/{canal}?count=&reverse=&start=&end=&include_token=
    private static ServidorStandIn.Resposta historico(ServidorStandIn.Pedido p) {
        if (p.segmentos.size() < 6 || !p.seg(4).equals("channel")) {
            return ServidorStandIn.json(400, erro(400, "Invalid Arguments"));
        }
        String canal = p.segmentos.get(5);
        Long inicio = p.parametro("start") == null ? null : Long.valueOf(p.parametro("start"));
        Long fim = p.parametro("end") == null ? null : Long.valueOf(p.parametro("end"));
        int quantos = Math.min(100, Math.max(1, p.inteiro("count", 100)));
        boolean doMaisAntigo = "true".equals(p.parametro("reverse"));
        boolean comTimetoken = "true".equals(p.parametro("include_token"));
        List<Evento> faixa = new ArrayList<>();
        synchronized (trava) {
            for (Evento e : historico.getOrDefault(canal, new ArrayList<>())) {
                if ((inicio == null || e.timetoken < inicio) && (fim == null || e.timetoken >= fim)) {
                    faixa.add(e);
                }
            }
        }
        if (faixa.size() > quantos) {
            faixa = doMaisAntigo ? faixa.subList(0, quantos) : faixa.subList(faixa.size() - quantos, faixa.size());
        }
        JsonArray itens = new JsonArray();
        for (Evento e : faixa) {
            if (comTimetoken) {
                JsonObject item = new JsonObject();
                item.add("message", e.dados);
                item.addProperty("timetoken", e.timetoken);
                itens.add(item);
            } else {
                itens.add(e.dados);
            }
        }
        JsonArray r = new JsonArray();
        r.add(itens);
        r.add(faixa.isEmpty() ? 0 : faixa.get(0).timetoken);
        r.add(faixa.isEmpty() ? 0 : faixa.get(faixa.size() - 1).timetoken);
        return ServidorStandIn.ok(r);
    }

    // v1/push/sub-key/{sub}/devices/{token}?type=gcm&add=: the pushes themselves are not sent here
    private static ServidorStandIn.Resposta registraPush(ServidorStandIn.Pedido p) {
        if (p.segmentos.size() < 6 || !p.seg(4).equals("devices") || p.parametro("type") == null) {
            return ServidorStandIn.json(400, erro(400, "Invalid Arguments"));
        }
        return ServidorStandIn.ok(lista(1, "Modified Channels"));
    }

    /** Publishes on a channel (stored in its history unless asked not to) and wakes the subscribers. */
    static long publica(String canal, JsonElement mensagem, String emissor, boolean guarda) {
        synchronized (trava) {
            Evento e = new Evento(novoTimetoken(), canal, mensagem, emissor);
            eventos.add(e);
            if (guarda) {
                historico.computeIfAbsent(canal, k -> new ArrayList<>()).add(e);
            }
            trava.notifyAll();
            return e.timetoken;
        }
    }

    /** The messages kept in a channel's history (JSON), oldest first. */
    public static List<String> historico(String canal) {
        List<String> r = new ArrayList<>();
        synchronized (trava) {
            for (Evento e : historico.getOrDefault(canal, new ArrayList<>())) {
                r.add(e.dados.toString());
            }
        }
        return r;
    }

    /** The channels of a channel group. */
    public static Set<String> grupo(String nome) {
        synchronized (trava) {
            return new LinkedHashSet<>(grupos.getOrDefault(nome, new LinkedHashSet<>()));
        }
    }

    // ---- under the lock ----

    private static long novoTimetoken() {
        ultimoTimetoken = Math.max(System.currentTimeMillis() * 10_000L, ultimoTimetoken + 1);
        return ultimoTimetoken;
    }

    /** Every channel a subscriber hears, with the subscription it came through ("b": the group, or the channel). */
    private static Map<String, String> ouvidos(List<String> canais, List<String> gruposAssinados) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String c : canais) {
            r.putIfAbsent(c, c);
        }
        for (String g : gruposAssinados) {
            boolean dePresenca = g.endsWith("-pnpres");
            String base = dePresenca ? g.substring(0, g.length() - 7) : g;
            for (String membro : grupos.getOrDefault(base, new LinkedHashSet<>())) {
                r.putIfAbsent(dePresenca ? membro + "-pnpres" : membro, g);
            }
        }
        return r;
    }

    /** The channels a subscriber is present on (neither presence channels nor groups of them). */
    private static List<String> canaisDePresenca(List<String> canais, List<String> gruposAssinados) {
        List<String> r = new ArrayList<>();
        for (String c : canais) {
            if (!c.endsWith("-pnpres") && !r.contains(c)) r.add(c);
        }
        for (String g : gruposAssinados) {
            if (g.endsWith("-pnpres")) continue;
            for (String membro : grupos.getOrDefault(g, new LinkedHashSet<>())) {
                if (!membro.endsWith("-pnpres") && !r.contains(membro)) r.add(membro);
            }
        }
        return r;
    }

    private static void entra(String canal, String uuid, long limiteMs, JsonElement estado) {
        if (uuid == null) return;
        Map<String, Presenca> noCanal = presentes.computeIfAbsent(canal, k -> new LinkedHashMap<>());
        Presenca presenca = noCanal.get(uuid);
        if (estado != null) {
            estados.computeIfAbsent(canal, k -> new HashMap<>()).put(uuid, estado);
        }
        if (presenca == null) {
            presenca = new Presenca();
            noCanal.put(uuid, presenca);
            eventoDePresenca(canal, "join", uuid, null);
        }
        presenca.visto = System.currentTimeMillis();
        presenca.limiteMs = limiteMs;
    }

    private static void sai(String canal, String uuid, String acao) {
        Map<String, Presenca> noCanal = presentes.get(canal);
        if (noCanal != null && noCanal.remove(uuid) != null) {
            eventoDePresenca(canal, acao, uuid, null);
        }
    }

    private static void expiraAusentes() {
        long agora = System.currentTimeMillis();
        for (Map.Entry<String, Map<String, Presenca>> canal : presentes.entrySet()) {
            for (String uuid : new ArrayList<>(canal.getValue().keySet())) {
                Presenca presenca = canal.getValue().get(uuid);
                // A uuid is dropped here only after its heartbeat plus 20 s, and only when a later
                // subscribe or presence request runs this check. PubNub times a uuid out on its
                // own once its heartbeat lapses.
                if (agora - presenca.visto > presenca.limiteMs + ESPERA_MS) {
                    sai(canal.getKey(), uuid, "timeout");
                }
            }
        }
    }

    private static void eventoDePresenca(String canal, String acao, String uuid, JsonElement estado) {
        JsonObject d = new JsonObject();
        d.addProperty("action", acao);
        d.addProperty("uuid", uuid);
        d.addProperty("timestamp", System.currentTimeMillis() / 1000);
        d.addProperty("occupancy", presentes.getOrDefault(canal, new HashMap<>()).size());
        if (estado != null) {
            d.add("data", estado);
        }
        Evento e = new Evento(novoTimetoken(), canal + "-pnpres", d, uuid);
        eventos.add(e);
        trava.notifyAll();
    }

    // a here-now answer
    private static JsonObject ocupacao(String canal, boolean comUuids, boolean comEstado) {
        Map<String, Presenca> noCanal = presentes.getOrDefault(canal, new LinkedHashMap<>());
        JsonObject o = envelope("Presence");
        if (comUuids) {
            JsonArray uuids = new JsonArray();
            for (String uuid : noCanal.keySet()) {
                if (comEstado) {
                    JsonObject u = new JsonObject();
                    u.addProperty("uuid", uuid);
                    JsonElement estado = estados.getOrDefault(canal, new HashMap<>()).get(uuid);
                    u.add("state", estado == null ? new JsonObject() : estado);
                    uuids.add(u);
                } else {
                    uuids.add(uuid);
                }
            }
            o.add("uuids", uuids);
        }
        o.addProperty("occupancy", noCanal.size());
        return o;
    }

    private static JsonObject mensagem(Evento e, String assinatura) {
        JsonObject m = new JsonObject();
        m.addProperty("a", "1");
        m.addProperty("f", 0);
        if (e.emissor != null) {
            m.addProperty("i", e.emissor);
        }
        JsonObject publicado = new JsonObject();
        publicado.addProperty("t", String.valueOf(e.timetoken));
        publicado.addProperty("r", 1);
        m.add("p", publicado);
        m.addProperty("k", CHAVE_ASSINATURA);
        m.addProperty("c", e.canal);
        m.add("d", e.dados == null ? JsonNull.INSTANCE : e.dados);
        m.addProperty("b", assinatura);
        return m;
    }

    private static List<String> nomes(String lista) {
        List<String> r = new ArrayList<>();
        for (String s : lista.split(",")) {
            if (!s.trim().isEmpty()) r.add(s.trim());
        }
        return r;
    }

    /** A query parameter as sent (not split at commas), or null. */
    private static String bruto(ServidorStandIn.Pedido p, String nome) {
        List<String> valores = p.parametros.get(nome);
        return valores == null || valores.isEmpty() ? null : valores.get(0);
    }

    private static JsonObject objeto(String texto) {
        try {
            JsonElement e = texto == null ? null : new JsonParser().parse(texto);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject envelope(String servico) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 200);
        r.addProperty("message", "OK");
        r.addProperty("service", servico);
        return r;
    }

    private static JsonObject erro(int status, String mensagem) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", mensagem);
        r.addProperty("error", true);
        return r;
    }

    private static JsonArray lista(Object... itens) {
        JsonArray r = new JsonArray();
        for (Object o : itens) {
            if (o instanceof Number) r.add((Number) o);
            else r.add(String.valueOf(o));
        }
        return r;
    }
}
