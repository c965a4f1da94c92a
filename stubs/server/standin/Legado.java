// Stand-in for the legacy WCF JSON web services (Constantes.URL = /dorbezo/: VerificaChave, ConsultaMensagemVoce, the group chat with its images and attachments, the desk's side being seeded messages and an operator who reads; Constantes.URL_BAU = /bau/: RecuperarSenha).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Dados.Consultora;
import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

import static standin.ServidorStandIn.texto;

/** Wrapped style: POST {"filtro":{...}} to .../{Method}, answer {"{Method}Result": ...}. */
class Legado implements ServidorStandIn.BackEnd {

    private final Dados dados;
    private final boolean bau;
    private final SecureRandom aleatorio = new SecureRandom();
    /** Images sent in the group chat, served at ImageDorbeZo.aspx?id= (1-based). */
    private final List<byte[]> imagens = new CopyOnWriteArrayList<>();
    /** The support desk's operator reads each of the consultant's messages this long after it arrives. */
    static final long LEITURA_MS = 4000;
    /** When each of the consultant's messages arrived, by IdMensagemChat, until the operator reads it. */
    private final Map<Integer, Long> chegadas = new ConcurrentHashMap<>();

    /** bau: the BAU service (URL_BAU); otherwise the DorbeZo service (URL). */
    Legado(Dados dados, boolean bau) {
        this.dados = dados;
        this.bau = bau;
    }

    @Override
    public Resposta atende(Pedido p) {
        if (p.metodo.equals("GET") && p.seg(0).equals("imagedorbezo.aspx")) {
            int id = p.inteiro("id", 0);
            return id < 1 || id > imagens.size() ? ServidorStandIn.naoEncontrado(p) : new Resposta(200, "image/jpeg", imagens.get(id - 1));
        }
        if (p.metodo.equals("GET") && p.seg(0).equals("arquivodorbezo.aspx")) {
            String arquivo = String.valueOf(p.parametro("arquivo")).toLowerCase();
            // the desk's attachments: a one-page PDF with the file's name, or an image of one colour
            return arquivo.endsWith(".pdf") ? new Resposta(200, "application/pdf", JqvcTreinamentos.pdf(arquivo, 1))
                    : arquivo.endsWith(".img") ? new Resposta(200, "image/png", ServidorStandIn.png(arquivo, 200, 200)) : ServidorStandIn.naoEncontrado(p);
        }
        JsonObject corpo = p.json();
        JsonObject filtro = corpo != null && corpo.has("filtro") && corpo.get("filtro").isJsonObject()
                ? corpo.getAsJsonObject("filtro") : new JsonObject();
        String metodo = p.segmentos.size() == 1 && p.metodo.equals("POST") ? p.segmentos.get(0) : "";
        JsonElement resultado;
        if (bau != metodo.equals("RecuperarSenha")) {
            metodo = ""; // each method lives on its own service
        }
        switch (metodo) {
            case "RecuperarSenha":
                resultado = recuperarSenha(filtro);
                break;
            case "VerificaChave":
                resultado = verificaChave(filtro);
                break;
            case "ConsultaMensagemVoce":
                resultado = consultaMensagemVoce(filtro);
                break;
            case "ConsultaMensagens":
                resultado = consultaMensagens(filtro, false);
                break;
            case "ConsultaMensagensLidoOperador":
                resultado = consultaMensagens(filtro, true);
                break;
            case "SalvaMensagem":
                resultado = salvaMensagem(filtro);
                break;
            default:
                return ServidorStandIn.naoEncontrado(p);
        }
        JsonObject o = new JsonObject();
        o.add(metodo + "Result", resultado);
        return ServidorStandIn.ok(o);
    }

    // {Cpf, Cep, DataNascimento dd-MM-yyyy}: sends the password to the consultant's e-mail when all three match
    private JsonElement recuperarSenha(JsonObject filtro) {
        String cpf = ServidorStandIn.digitos(texto(filtro, "Cpf"));
        String cep = ServidorStandIn.digitos(texto(filtro, "Cep"));
        String nascimento = texto(filtro, "DataNascimento").replace('-', '/');
        JsonObject r = new JsonObject();
        if (cpf.isEmpty() || cep.isEmpty() || nascimento.isEmpty()) {
            r.addProperty("Mensagem", "Informe o CPF, o CEP e a data de nascimento.");
            r.addProperty("Msg", "ERRO");
            return r;
        }
        // the app sends the first digits of the CPF and of the CEP, and the whole birth date
        Consultora c = null;
        for (Consultora k : dados.consultoras) {
            boolean cepConfere = false;
            for (JsonObject e : k.addresses) {
                cepConfere |= ServidorStandIn.digitos(e.has("zipCode") ? e.get("zipCode").getAsString() : "").startsWith(cep);
            }
            if (k.document.startsWith(cpf) && cepConfere && nascimento.equals(k.birthDate) && k.email != null) c = k;
        }
        if (c == null) {
            r.addProperty("Mensagem", "Os dados informados não conferem com o cadastro. Verifique o CPF, o CEP e a data de nascimento.");
            r.addProperty("Msg", "ERRO");
            return r;
        }
        // Unlike the service this imitates, no e-mail goes out here. The CPF is only recorded in
        // dados.senhasEnviadas, and the reply just reports the sending.
        dados.senhasEnviadas.add(c.document);
        r.add("Mensagem", JsonNull.INSTANCE);
        r.addProperty("Msg", "Sua senha foi enviada para o e-mail " + mascara(c.email) + ".");
        return r;
    }

    private static String mascara(String email) {
        int arroba = email.indexOf('@');
        return arroba <= 2 ? email : email.substring(0, 2) + "****" + email.substring(arroba);
    }

    // {Id}: "sends" a new SMS code to the consultant and returns it (0 when the id is unknown)
    private JsonElement verificaChave(JsonObject filtro) {
        int id;
        try {
            id = Integer.parseInt(texto(filtro, "Id"));
        } catch (NumberFormatException e) {
            id = 0;
        }
        Consultora c = dados.consultora(id);
        if (c == null || c.cellphone == null || c.cellphone.isEmpty()) {
            return new JsonPrimitive(0);
        }
        // Unlike the real service, no SMS is sent. The code, from 1000 to 9999, is only kept in
        // dados.codigosSms and returned.
        int codigo = 1000 + aleatorio.nextInt(9000);
        dados.codigosSms.put(id, codigo);
        return new JsonPrimitive(codigo);
    }

    // {Idc, IdContato}: the consultant's "Mensagem Você" notifications
    private JsonElement consultaMensagemVoce(JsonObject filtro) {
        String contato = texto(filtro, "IdContato");
        JsonArray lista = new JsonArray();
        for (JsonObject m : dados.mensagensVoce) {
            if (m.get("IdContato").getAsString().equals(contato)) lista.add(m.deepCopy());
        }
        return lista;
    }

    // {Idc, IdContato, Id, IdGrupo}: the group chat's messages after Id, oldest first; lidoOperador: only those the desk has read
    private JsonElement consultaMensagens(JsonObject filtro, boolean lidoOperador) {
        JsonArray lista = new JsonArray();
        int depoisDe = Integer.parseInt(texto(filtro, "Id"));
        operadorLe();
        for (JsonObject m : dados.mensagensChat) {
            if (m.get("IdContato").getAsString().equals(texto(filtro, "IdContato"))
                    && m.get("IdGrupo").getAsString().equals(texto(filtro, "IdGrupo"))
                    && m.get("IdMensagemChat").getAsInt() > depoisDe
                    && (!lidoOperador || m.get("LidoOperador").getAsInt() == 1)) {
                JsonObject copia = m.deepCopy();
                // the desk's attachments are linked relative to the service
                copia.addProperty("Mensagem", copia.get("Mensagem").getAsString()
                        .replace("href='ArquivoDorbeZo.aspx", "href='" + ServidorStandIn.url("dorbezo/ArquivoDorbeZo.aspx")));
                lista.add(copia);
            }
        }
        return lista;
    }

    // the desk's operator reads the consultant's messages that arrived LEITURA_MS ago or earlier
    private void operadorLe() {
        for (JsonObject m : dados.mensagensChat) {
            Long chegada = chegadas.get(m.get("IdMensagemChat").getAsInt());
            if (chegada != null && System.currentTimeMillis() - chegada >= LEITURA_MS) {
                m.addProperty("LidoOperador", 1);
                chegadas.remove(m.get("IdMensagemChat").getAsInt());
            }
        }
    }

    // {Idc, IdContato, IdGrupo, Mensagem, Imagem (base64), TipoImagem...}: stores the consultant's message (IdOperador 0)
    private JsonElement salvaMensagem(JsonObject filtro) {
        if (texto(filtro, "Mensagem").isEmpty() && texto(filtro, "Imagem").isEmpty()) {
            return new JsonPrimitive("Error: mensagem vazia.");
        }
        JsonObject m = new JsonObject();
        synchronized (dados.mensagensChat) {
            m.addProperty("IdMensagemChat", dados.mensagensChat.size() + 1);
            m.addProperty("IdContato", texto(filtro, "IdContato"));
            m.addProperty("IdGrupo", texto(filtro, "IdGrupo"));
            m.addProperty("IdOperador", 0);
            Consultora c = dados.consultora(texto(filtro, "IdContato"));
            m.addProperty("NomeConsultor", c == null ? "" : c.name);
            m.addProperty("DataMensagemChat", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            m.addProperty("Mensagem", texto(filtro, "Mensagem"));
            m.addProperty("Imagem", texto(filtro, "Imagem").isEmpty() ? "" : guardaImagem(texto(filtro, "Imagem")));
            m.addProperty("LidoOperador", 0);
            dados.mensagensChat.add(m);
            chegadas.put(m.get("IdMensagemChat").getAsInt(), System.currentTimeMillis());
        }
        return new JsonPrimitive("OK");
    }

    private String guardaImagem(String base64) {
        imagens.add(Base64.getMimeDecoder().decode(base64));
        return ServidorStandIn.url("dorbezo/ImageDorbeZo.aspx?id=" + imagens.size());
    }
}
