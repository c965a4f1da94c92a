// Stand-in back end's data (for Gera, JQVC, the legacy web services and ViaCEP): the seed of stubs/server/dados.json plus what the app creates.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live state of the stand-in back end, seeded from dados.json and changed as the app calls it. For tests: the
 * consultants ({@link #consultoras}, {@link #consultora(String)}), the SMS codes issued ({@link #codigosSms}) and the
 * passwords sent ({@link #senhasEnviadas}); the rest is the seed the back ends read.
 */
public class Dados {

    /** Consultants (the leader and her team), including those created by sign-up. */
    public List<Consultora> consultoras = new ArrayList<>();
    /** The current cycle (YYYYCC) and every cycle, in order. */
    int cicloAtual;
    List<Integer> ciclos = new ArrayList<>();
    /** Gera business models, each with its "deliveryModes". */
    List<JsonObject> modelosComerciais = new ArrayList<>();
    /** JQVC catalogue: categories {label,value}, products, highlights {imagem, ciclos}. */
    List<JsonObject> categorias = new ArrayList<>();
    List<Produto> produtos = new ArrayList<>();
    List<JsonObject> destaques = new ArrayList<>();
    /** JQVC sign-up form values (ValoresResult) and the app's credentials {usuario, senha}. */
    JsonObject valoresCadastro;
    JsonObject aplicativoJqvc;
    /** ViaCEP answers, keyed by "cep" (with or without the mask). */
    List<JsonObject> ceps = new ArrayList<>();
    /** "Mensagem Você" notifications (legacy keys, IdContato = the consultant's contact id). */
    List<JsonObject> mensagensVoce = new ArrayList<>();
    /** Group chat messages with the support desk (legacy keys; IdOperador 0 = the consultant, -1 = protocol header). */
    public List<JsonObject> mensagensChat = new ArrayList<>();
    /** IdeaCRM timeline (its JSON keys): the client id, news (Image = a file under /imagens/), comments and likes by IdNoticia. */
    String idcIdeaCrm;
    public List<JsonObject> noticias = new ArrayList<>();
    public List<JsonObject> comentarios = new ArrayList<>();
    public List<JsonObject> curtidas = new ArrayList<>();
    /** JQVC trainings and support material {tipo, nome, imagem, ciclo, subcategoria, video | download, paginas} and their sub-categories {label, value}. */
    List<JsonObject> treinamentos = new ArrayList<>();
    List<JsonObject> subcategoriasTreinamento = new ArrayList<>();
    /** Gera orders (GeraPedidos; seeded ones in short form), the kits to choose, promotions, delivery options and payment plans it offers. */
    public List<JsonObject> pedidos = new ArrayList<>();
    List<JsonObject> kits = new ArrayList<>();
    List<JsonObject> promocoes = new ArrayList<>();
    List<JsonObject> opcoesEntrega = new ArrayList<>();
    List<JsonObject> planosPagamento = new ArrayList<>();

    /** SMS code last issued by VerificaChave, by consultant id. */
    public final Map<Integer, Integer> codigosSms = new ConcurrentHashMap<>();
    /** CPFs whose password RecuperarSenha sent. */
    public final List<String> senhasEnviadas = new CopyOnWriteArrayList<>();
    /** Issued access tokens: Gera token -> consultant code; JQVC tokens. */
    final Map<String, Integer> tokensGera = new ConcurrentHashMap<>();
    final List<String> tokensJqvc = new CopyOnWriteArrayList<>();

    /** A consultant: Gera seller data plus her password and sign-up data. */
    public static class Consultora {
        public int code;
        public String document;
        public String password;
        public String name;
        public String email;
        public String cellphone;
        public String telephone;
        /** dd/MM/yyyy */
        public String birthDate;
        public int leaderCode;
        public int comercialSituation;
        public boolean blocked;
        public List<JsonObject> addresses = new ArrayList<>();
        /** limit and allocations in cents; the available balance is computed. */
        public JsonObject creditData;
        /** Gera businessData but currentCycle, nextCycle, comercialSituation and blocked. */
        public JsonObject businessData;
        public JsonObject commercialStructure;
        public List<Integer> businessModels = new ArrayList<>();
    }

    /** A catalogue product; imagens are file names under /imagens/. */
    static class Produto {
        int codigo;
        String nome;
        String descricao;
        double precoDe;
        double precoPor;
        String categoria;
        /** cycles in which it is a launch */
        List<Integer> lancamentos = new ArrayList<>();
        /** units in stock at Gera; null: a product Gera does not know */
        Integer estoque;
        List<Integer> ciclos = new ArrayList<>();
        List<String> imagens = new ArrayList<>();
    }

    static Dados carrega(String arquivo) {
        try (Reader in = Files.newBufferedReader(Paths.get(arquivo), StandardCharsets.UTF_8)) {
            Dados d = new Gson().fromJson(in, Dados.class);
            d.consultoras = new CopyOnWriteArrayList<>(d.consultoras);
            return d;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in back end: não foi possível ler " + Paths.get(arquivo).toAbsolutePath(), e);
        }
    }

    /** The consultant with this CPF (mask ignored) or Jequiti code, or null. */
    public Consultora consultora(String cpfOuCodigo) {
        String digitos = ServidorStandIn.digitos(cpfOuCodigo);
        if (digitos.isEmpty()) return null;
        for (Consultora c : consultoras) {
            if (digitos.equals(c.document)) return c;
        }
        for (Consultora c : consultoras) {
            if (digitos.equals(String.valueOf(c.code))) return c;
        }
        return null;
    }

    Consultora consultora(int code) {
        for (Consultora c : consultoras) {
            if (c.code == code) return c;
        }
        return null;
    }

    /** The cycle after this one, or 0. */
    int cicloSeguinte(int ciclo) {
        int i = ciclos.indexOf(ciclo);
        return i >= 0 && i + 1 < ciclos.size() ? ciclos.get(i + 1) : 0;
    }

    JsonObject cep(String cep) {
        String digitos = ServidorStandIn.digitos(cep);
        for (JsonObject c : ceps) {
            if (ServidorStandIn.digitos(c.get("cep").getAsString()).equals(digitos)) return c;
        }
        return null;
    }
}
