// Stand-in for the Jequiti Você REST back end (Constantes.URL_JQVC: login, sign-up form values and sign-up, highlights, products).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import standin.Dados.Consultora;
import standin.Dados.Produto;
import standin.ServidorStandIn.Pedido;
import standin.ServidorStandIn.Resposta;

import static standin.ServidorStandIn.texto;

class Jqvc implements ServidorStandIn.BackEnd {

    private final Dados dados;

    Jqvc(Dados dados) {
        this.dados = dados;
    }

    @Override
    public Resposta atende(Pedido p) {
        int n = p.segmentos.size();
        if (p.metodo.equals("POST") && p.seg(0).equals("login") && n == 1) {
            return login(p);
        }
        if (JqvcTreinamentos.trata(p)) return JqvcTreinamentos.atende(dados, p);
        if (p.bearer() == null || !dados.tokensJqvc.contains(p.bearer())) {
            return ServidorStandIn.json(401, ServidorStandIn.mensagem("Authorization has been denied for this request."));
        }
        if (p.metodo.equals("GET") && p.seg(0).equals("consultor") && p.seg(1).equals("cadastro") && p.seg(2).equals("valores") && n == 3) {
            return ServidorStandIn.ok(dados.valoresCadastro);
        }
        if (p.metodo.equals("POST") && p.seg(0).equals("consultor") && p.seg(2).equals("cadastro") && n == 3) {
            return cadastro(p);
        }
        if (p.metodo.equals("GET") && p.seg(0).equals("destaques") && n == 1) {
            return destaques(p);
        }
        if (p.metodo.equals("GET") && p.seg(0).equals("produtos") && p.seg(1).equals("valores") && n == 2) {
            JsonObject o = new JsonObject();
            JsonArray categorias = new JsonArray();
            for (JsonObject c : dados.categorias) categorias.add(c.deepCopy());
            o.add("categorias", categorias);
            return ServidorStandIn.ok(o);
        }
        if (p.metodo.equals("GET") && p.seg(0).equals("produtos") && n == 3) {
            return produtos(p);
        }
        return ServidorStandIn.naoEncontrado(p);
    }

    // the app's own credentials (Constantes.JQVC_USERNAME / JQVC_PASSWORD), password grant
    private Resposta login(Pedido p) {
        String usuario = dados.aplicativoJqvc.get("usuario").getAsString();
        String senha = dados.aplicativoJqvc.get("senha").getAsString();
        if (!"password".equals(p.parametro("grant_type"))) {
            return erroLogin("unsupported_grant_type", "Tipo de concessão não suportado.");
        }
        if (!usuario.equals(p.parametro("username")) || !senha.equals(p.parametro("password"))) {
            return erroLogin("invalid_grant", "Usuário ou senha inválidos.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        dados.tokensJqvc.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 86399);
        return ServidorStandIn.ok(o);
    }

    private Resposta erroLogin(String erro, String descricao) {
        JsonObject o = new JsonObject();
        o.addProperty("error", erro);
        o.addProperty("error_description", descricao);
        return ServidorStandIn.json(400, o);
    }

    private Resposta destaques(Pedido p) {
        int ciclo = p.inteiro("Ciclo", dados.cicloAtual);
        JsonArray lista = new JsonArray();
        for (JsonObject d : dados.destaques) {
            if (contem(d.getAsJsonArray("ciclos"), ciclo)) {
                JsonObject o = new JsonObject();
                o.addProperty("imagem", ServidorStandIn.imagem(d.get("imagem").getAsString()));
                lista.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("results", lista);
        return ServidorStandIn.ok(o);
    }

    private static boolean contem(JsonArray ciclos, int ciclo) {
        for (JsonElement e : ciclos) {
            if (e.getAsInt() == ciclo) return true;
        }
        return false;
    }

    // produtos/{ano}/{ciclo}?tipoLista=lancamentos|promocoes&categoriaOuLinha=a,b&codigoProduto&ordem=precoMin|precoMax&pageSize&page
    private Resposta produtos(Pedido p) {
        int ciclo;
        try {
            ciclo = Integer.parseInt(p.segmentos.get(1)) * 100 + Integer.parseInt(p.segmentos.get(2));
        } catch (NumberFormatException e) {
            return ServidorStandIn.json(400, ServidorStandIn.mensagem("Ciclo inválido: " + p.segmentos.get(1) + "/" + p.segmentos.get(2)));
        }
        String tipoLista = p.parametro("tipoLista");
        List<String> categorias = p.parametros("categoriaOuLinha");
        int codigo = p.inteiro("codigoProduto", 0);
        List<Produto> achados = new ArrayList<>();
        for (Produto produto : dados.produtos) {
            if (!produto.ciclos.contains(ciclo)) continue;
            if ("lancamentos".equalsIgnoreCase(tipoLista) && !produto.lancamentos.contains(ciclo)) continue;
            if ("promocoes".equalsIgnoreCase(tipoLista) && !(produto.precoPor < produto.precoDe)) continue;
            if (!categorias.isEmpty() && !categorias.contains(produto.categoria)) continue;
            if (codigo != 0 && produto.codigo != codigo) continue;
            achados.add(produto);
        }
        String ordem = p.parametro("ordem");
        if ("precoMin".equalsIgnoreCase(ordem)) achados.sort(Comparator.comparingDouble(x -> x.precoPor));
        if ("precoMax".equalsIgnoreCase(ordem)) achados.sort(Comparator.comparingDouble((Produto x) -> x.precoPor).reversed());
        return pagina(p, achados, this::produto);
    }

    /** A JQVC list {results, total, page, pageSize}: the page the request asks for (page from 1; no pageSize: all). */
    static <T> Resposta pagina(Pedido p, List<T> achados, Function<T, JsonElement> item) {
        int pageSize = Math.max(1, p.inteiro("pageSize", Integer.MAX_VALUE));
        int page = Math.max(1, p.inteiro("page", 1));
        JsonArray lista = new JsonArray();
        long inicio = (long) (page - 1) * pageSize;
        for (int i = 0; i < achados.size(); i++) {
            if (i >= inicio && i < inicio + pageSize) lista.add(item.apply(achados.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("results", lista);
        o.addProperty("total", achados.size());
        o.addProperty("page", page);
        o.addProperty("pageSize", pageSize == Integer.MAX_VALUE ? achados.size() : pageSize);
        return ServidorStandIn.ok(o);
    }

    private JsonObject produto(Produto produto) {
        JsonObject o = new JsonObject();
        o.addProperty("codigo", produto.codigo);
        o.addProperty("nome", produto.nome);
        o.addProperty("descricao", produto.descricao);
        o.addProperty("precoDe", produto.precoDe);
        o.addProperty("precoPor", produto.precoPor);
        o.addProperty("categoria", produto.categoria);
        JsonArray imagens = new JsonArray();
        for (int i = 0; i < produto.imagens.size(); i++) {
            JsonObject imagem = new JsonObject();
            imagem.addProperty("label", ServidorStandIn.imagem(produto.imagens.get(i)));
            imagem.addProperty("value", String.valueOf(i + 1));
            imagens.add(imagem);
        }
        o.add("imagem", imagens);
        return o;
    }

    // consultor/{lider}/cadastro: validates the form and stores the new consultant in the leader's team
    private Resposta cadastro(Pedido p) {
        JsonObject f = p.json();
        if (f == null) {
            return ServidorStandIn.json(400, feedback(false, "Corpo da requisição inválido.", null, lista("O cadastro deve ser enviado em JSON.")));
        }
        List<String> erros = new ArrayList<>();
        Consultora lider = null;
        try {
            lider = dados.consultora(Integer.parseInt(p.segmentos.get(1)));
        } catch (NumberFormatException e) {
            // lider stays null
        }
        if (lider == null) erros.add("Líder " + p.segmentos.get(1) + " não encontrado(a).");

        String nome = texto(f, "nomeCompleto");
        if (nome.isEmpty() || nome.split("\\s+").length < 2) erros.add("Informe o nome completo.");
        Date nascimento = data(texto(f, "nascimento"));
        if (nascimento == null) {
            erros.add("Data de nascimento inválida.");
        } else if (idade(nascimento) < 18) {
            erros.add("A consultora deve ter ao menos 18 anos.");
        }
        String email = texto(f, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) erros.add("E-mail inválido.");
        String cpf = ServidorStandIn.digitos(texto(f, "cpf"));
        if (!cpfValido(cpf)) {
            erros.add("CPF inválido.");
        } else if (dados.consultora(cpf) != null) {
            erros.add("CPF já cadastrado.");
        }
        if (texto(f, "rg").isEmpty()) erros.add("Informe o RG.");
        if (texto(f, "rgOrgaoExpedidor").isEmpty()) erros.add("Informe o órgão expedidor do RG.");
        valorDaLista(f, "sexoId", "sexo", "Sexo", erros);
        valorDaLista(f, "nacionalidadeId", "nacionalidade", "Nacionalidade", erros);
        valorDaLista(f, "estadoCivilId", "estadoCivil", "Estado civil", erros);
        valorDaLista(f, "escolariadeId", "escolaridade", "Escolaridade", erros);
        valorDaLista(f, "comoConheceuId", "comoConheceu", "Como conheceu", erros);
        valorDaLista(f, "horarioContatoId", "horarioContato", "Horário de contato", erros);

        JsonObject telefones = f.has("Telefones") && f.get("Telefones").isJsonObject() ? f.getAsJsonObject("Telefones") : new JsonObject();
        String celular = ServidorStandIn.digitos(texto(telefones, "celular"));
        if (celular.length() != 11) erros.add("Celular inválido.");
        String residencial = ServidorStandIn.digitos(texto(telefones, "residencial"));
        if (!residencial.isEmpty() && residencial.length() != 10) erros.add("Telefone residencial inválido.");
        String recado = ServidorStandIn.digitos(texto(telefones, "recado"));
        if (!recado.isEmpty() && (recado.length() < 10 || recado.length() > 11)) erros.add("Telefone de recado inválido.");

        JsonObject residencia = endereco(f, "enderecoResidencial", "residencial", erros, true);
        if (f.has("enderecoEntrega")) endereco(f, "enderecoEntrega", "de entrega", erros, false);
        if (!booleano(f, "aceiteContrato")) erros.add("É preciso aceitar o contrato.");

        if (!erros.isEmpty()) {
            return ServidorStandIn.ok(feedback(false, "Não foi possível concluir o cadastro.", null, erros));
        }
        Consultora nova = new Consultora();
        for (Consultora c : dados.consultoras) nova.code = Math.max(nova.code, c.code + 1);
        nova.document = cpf;
        nova.name = nome;
        nova.email = email;
        nova.cellphone = celular;
        nova.telephone = residencial;
        nova.birthDate = new SimpleDateFormat("dd/MM/yyyy").format(nascimento);
        nova.leaderCode = lider.code;
        nova.comercialSituation = 1;
        nova.commercialStructure = lider.commercialStructure;
        nova.businessModels = new ArrayList<>(lider.businessModels);
        nova.creditData = new JsonObject();
        nova.creditData.addProperty("limit", 30000);
        nova.businessData = new JsonObject();
        nova.businessData.addProperty("timeWorkingCycles", 0);
        nova.businessData.addProperty("timeWorking", "Novo cadastro");
        nova.businessData.addProperty("allocationDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        JsonObject endereco = new JsonObject();
        JsonObject cep = dados.cep(texto(residencia, "cep"));
        endereco.addProperty("geographicalStructureCode", cep == null || !cep.has("ibge") ? 0 : cep.get("ibge").getAsInt());
        endereco.addProperty("street", texto(residencia, "logradouro"));
        endereco.addProperty("number", texto(residencia, "numero"));
        endereco.addProperty("complement", texto(residencia, "complemento"));
        endereco.addProperty("neighborhood", texto(residencia, "bairro"));
        endereco.addProperty("city", texto(residencia, "cidade"));
        endereco.addProperty("state", texto(residencia, "estado"));
        endereco.addProperty("zipCode", ServidorStandIn.digitos(texto(residencia, "cep")));
        nova.addresses.add(endereco);
        dados.consultoras.add(nova);
        return ServidorStandIn.ok(feedback(true, "Cadastro realizado com sucesso.", (long) nova.code, new ArrayList<>()));
    }

    private JsonObject endereco(JsonObject f, String chave, String qual, List<String> erros, boolean obrigatorio) {
        JsonObject e = f.has(chave) && f.get(chave).isJsonObject() ? f.getAsJsonObject(chave) : null;
        if (e == null) {
            if (obrigatorio) erros.add("Informe o endereço " + qual + ".");
            return new JsonObject();
        }
        if (ServidorStandIn.digitos(texto(e, "cep")).length() != 8) erros.add("CEP do endereço " + qual + " inválido.");
        if (texto(e, "logradouro").isEmpty()) erros.add("Informe o logradouro do endereço " + qual + ".");
        if (texto(e, "numero").isEmpty()) erros.add("Informe o número do endereço " + qual + ".");
        if (texto(e, "bairro").isEmpty()) erros.add("Informe o bairro do endereço " + qual + ".");
        if (texto(e, "cidade").isEmpty()) erros.add("Informe a cidade do endereço " + qual + ".");
        boolean uf = false;
        for (JsonElement v : dados.valoresCadastro.getAsJsonArray("uf")) {
            uf |= v.getAsJsonObject().get("value").getAsString().equals(texto(e, "estado"));
        }
        if (!uf) erros.add("Estado do endereço " + qual + " inválido.");
        return e;
    }

    private void valorDaLista(JsonObject f, String campo, String lista, String rotulo, List<String> erros) {
        String valor = texto(f, campo);
        for (JsonElement v : dados.valoresCadastro.getAsJsonArray(lista)) {
            if (v.getAsJsonObject().get("value").getAsString().equals(valor)) return;
        }
        erros.add(rotulo + ": valor inválido.");
    }

    private static JsonObject feedback(boolean ok, String mesagem, Long id, List<String> erros) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", ok);
        o.addProperty("mesagem", mesagem);
        o.addProperty("id", id);
        JsonArray lista = new JsonArray();
        for (String erro : erros) {
            JsonObject e = new JsonObject();
            e.addProperty("mensagem", erro);
            lista.add(e);
        }
        o.add("erros", lista);
        return o;
    }

    private static List<String> lista(String erro) {
        List<String> l = new ArrayList<>();
        l.add(erro);
        return l;
    }

    private static boolean booleano(JsonObject o, String campo) {
        JsonElement e = o.get(campo);
        return e != null && !e.isJsonNull() && e.getAsString().equalsIgnoreCase("true");
    }

    private static Date data(String texto) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return texto.matches("\\d{4}-\\d{2}-\\d{2}") ? f.parse(texto) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static int idade(Date nascimento) {
        Calendar n = Calendar.getInstance();
        n.setTime(nascimento);
        Calendar hoje = Calendar.getInstance();
        int anos = hoje.get(Calendar.YEAR) - n.get(Calendar.YEAR);
        if (hoje.get(Calendar.DAY_OF_YEAR) < n.get(Calendar.DAY_OF_YEAR)) anos--;
        return anos;
    }

    static boolean cpfValido(String cpf) {
        if (cpf.length() != 11 || cpf.chars().distinct().count() == 1) return false;
        for (int d = 9; d <= 10; d++) {
            int soma = 0;
            for (int i = 0; i < d; i++) soma += (cpf.charAt(i) - '0') * (d + 1 - i);
            int dv = (soma * 10) % 11 % 10;
            if (dv != cpf.charAt(d) - '0') return false;
        }
        return true;
    }
}
