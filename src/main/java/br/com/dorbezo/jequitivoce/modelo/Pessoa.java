/*
 * Mutable bean for a person's registration data: personal details, three phones, a home address, a
 * separate delivery address, int choice ids and consent flags. No logic lives here; each setter
 * stores the value as given and each getter returns it. Every String field stays null until set,
 * every int stays 0 and every boolean stays false.
 */
package br.com.dorbezo.jequitivoce.modelo;

public class Pessoa {

    private String nome;
    /**
     * dataNascimento is a String, and no date format is parsed or checked here.
     */
    private String dataNascimento;
    private String email;
    /**
     * cpf and rg are kept as text, so leading zeros and punctuation stay as entered.
     */
    private String cpf;
    private String rg;
    /**
     * orgao is an independent free String.
     */
    private String orgao;
    /**
     * telResidencial, celular and telRecado are independent, and the class requires none of them.
     */
    private String telResidencial;
    private String celular;
    private String telRecado;
    /**
     * Home address fields run from cep to uf. numero is text, so values with letters are kept.
     */
    private String cep;
    private String cidade;
    private String endereco;
    /**
     * complemento and referencia may stay null, since nothing here requires them.
     */
    private String numero;
    private String complemento;
    private String bairro;
    private String referencia;
    private String uf;
    /**
     * The delivery address repeats the home fields with the Entrega suffix. Nothing here copies
     * home values into them.
     */
    private String cepEntrega;
    private String cidadeEntrega;
    private String enderecoEntrega;
    private String numeroEntrega;
    private String complementoEntrega;
    private String bairroEntrega;
    private String referenciaEntrega;
    private String ufEntrega;
    /**
     * revendedoras is a single String, not a list or a count.
     */
    private String revendedoras;
    /**
     * These ints hold choice ids. Because 0 is both the default and a possible id, an unset choice
     * cannot be told apart here.
     */
    private int nacionalidade;
    private int idEstadoCivil;
    private int idEscolaridade;
    private int idSexo;
    /**
     * The lowercase "como" carries into the accessor names getIdcomoConheceu and
     * setIdcomoConheceu.
     */
    private int idcomoConheceu;
    private int idHorario;
    /**
     * recebeVizinho is a stored flag with no effect on other fields.
     */
    private boolean recebeVizinho;
    /**
     * Only a stored flag: setting it true neither fills nor clears the delivery fields.
     */
    private boolean entregaIgualResidencia;
    /**
     * The consent flags acceptSMS, acceptEmail, acceptDados and acceptContract are separate and
     * all start false.
     */
    private boolean acceptSMS;
    private boolean acceptEmail;
    private boolean acceptDados;
    private boolean acceptContract;
    /**
     * revendeu is also a plain flag that starts false.
     */
    private boolean revendeu;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getOrgao() {
        return orgao;
    }

    public void setOrgao(String orgao) {
        this.orgao = orgao;
    }

    public String getTelResidencial() {
        return telResidencial;
    }

    public void setTelResidencial(String telResidencial) {
        this.telResidencial = telResidencial;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getTelRecado() {
        return telRecado;
    }

    public void setTelRecado(String telRecado) {
        this.telRecado = telRecado;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getCepEntrega() {
        return cepEntrega;
    }

    public void setCepEntrega(String cepEntrega) {
        this.cepEntrega = cepEntrega;
    }

    public String getCidadeEntrega() {
        return cidadeEntrega;
    }

    public void setCidadeEntrega(String cidadeEntrega) {
        this.cidadeEntrega = cidadeEntrega;
    }

    public String getEnderecoEntrega() {
        return enderecoEntrega;
    }

    public void setEnderecoEntrega(String enderecoEntrega) {
        this.enderecoEntrega = enderecoEntrega;
    }

    public String getNumeroEntrega() {
        return numeroEntrega;
    }

    public void setNumeroEntrega(String numeroEntrega) {
        this.numeroEntrega = numeroEntrega;
    }

    public String getComplementoEntrega() {
        return complementoEntrega;
    }

    public void setComplementoEntrega(String complementoEntrega) {
        this.complementoEntrega = complementoEntrega;
    }

    public String getBairroEntrega() {
        return bairroEntrega;
    }

    public void setBairroEntrega(String bairroEntrega) {
        this.bairroEntrega = bairroEntrega;
    }

    public String getReferenciaEntrega() {
        return referenciaEntrega;
    }

    public void setReferenciaEntrega(String referenciaEntrega) {
        this.referenciaEntrega = referenciaEntrega;
    }

    public String getUfEntrega() {
        return ufEntrega;
    }

    public void setUfEntrega(String ufEntrega) {
        this.ufEntrega = ufEntrega;
    }

    public String getRevendedoras() {
        return revendedoras;
    }

    public void setRevendedoras(String revendedoras) {
        this.revendedoras = revendedoras;
    }

    public int getNacionalidade() {
        return nacionalidade;
    }

    public void setNacionalidade(int nacionalidade) {
        this.nacionalidade = nacionalidade;
    }

    public int getIdEstadoCivil() {
        return idEstadoCivil;
    }

    public void setIdEstadoCivil(int idEstadoCivil) {
        this.idEstadoCivil = idEstadoCivil;
    }

    public int getIdEscolaridade() {
        return idEscolaridade;
    }

    public void setIdEscolaridade(int idEscolaridade) {
        this.idEscolaridade = idEscolaridade;
    }

    public int getIdSexo() {
        return idSexo;
    }

    public void setIdSexo(int idSexo) {
        this.idSexo = idSexo;
    }

    public int getIdcomoConheceu() {
        return idcomoConheceu;
    }

    public void setIdcomoConheceu(int idcomoConheceu) {
        this.idcomoConheceu = idcomoConheceu;
    }

    public int getIdHorario() {
        return idHorario;
    }

    public void setIdHorario(int idHorario) {
        this.idHorario = idHorario;
    }

    /**
     * The boolean getters in this class use the get prefix, not is.
     */
    public boolean getRecebeVizinho() {
        return recebeVizinho;
    }

    public void setRecebeVizinho(boolean recebeVizinho) {
        this.recebeVizinho = recebeVizinho;
    }

    public boolean getEntregaIgualResidencia() {
        return entregaIgualResidencia;
    }

    public void setEntregaIgualResidencia(boolean entregaIgualResidencia) {
        this.entregaIgualResidencia = entregaIgualResidencia;
    }

    public boolean getAcceptSMS() {
        return acceptSMS;
    }

    public void setAcceptSMS(boolean acceptSMS) {
        this.acceptSMS = acceptSMS;
    }

    public boolean getAcceptEmail() {
        return acceptEmail;
    }

    public void setAcceptEmail(boolean acceptEmail) {
        this.acceptEmail = acceptEmail;
    }

    public boolean getAcceptDados() {
        return acceptDados;
    }

    public void setAcceptDados(boolean acceptDados) {
        this.acceptDados = acceptDados;
    }

    public boolean getAcceptContract() {
        return acceptContract;
    }

    public void setAcceptContract(boolean acceptContract) {
        this.acceptContract = acceptContract;
    }

    /**
     * Read through getIdRevendeu but written through setRevendeu, so both names must be used as
     * they stand.
     */
    public boolean getIdRevendeu() {
        return revendeu;
    }

    public void setRevendeu(boolean revendeu) {
        this.revendeu = revendeu;
    }
}
