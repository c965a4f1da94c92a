/*
 * Serializable bean for a consultant's profile: identity, phone parts, two tokens, a password, a
 * leader link, team members and address data. It has no logic: every getter returns the stored
 * field and every setter overwrites it. Because the class is Serializable, serializing an instance
 * writes every field, including nested team members.
 */
package br.com.dorbezo.jequitivoce.modelo;

import java.io.Serializable;

public class Consultor implements Serializable {

    /**
     * id and idContato are separate ints. Both default to 0, so an unset value reads the same as
     * 0.
     */
    private int id;
    private String nome;
    /**
     * The phone is split into codPais as text, ddd as an int and telefone as text. Because ddd is
     * an int, a leading zero in it is not kept.
     */
    private String codPais;
    private int ddd;
    private String telefone;
    /**
     * A primitive int that reads 0 until set.
     */
    private int valorOpcaoCustom;
    private String cpf;
    private int idContato;
    private String avatarUrl;
    /**
     * tokenGera and tokenJQVC are independent Strings. The class neither links nor refreshes them.
     */
    private String tokenGera;
    private String senha;
    /**
     * key is a free String, separate from both tokens.
     */
    private String key;
    /**
     * codeJequiti is an int code kept apart from id and idContato.
     */
    private int codeJequiti;
    private String cargo;
    private String tokenJQVC;
    private String endereco;
    private String email;
    /**
     * celular is a separate String from the telefone and ddd fields.
     */
    private String celular;
    /**
     * leaderCode and leaderName describe the leader as plain values, apart from the team array.
     */
    private int leaderCode;
    private String leaderName;
    /**
     * Stored and returned by reference. Each member is itself a Consultor and may hold its own
     * team, so serialization walks the whole nested tree.
     */
    private Consultor[] team;
    /**
     * pedido is an int that defaults to 0.
     */
    private int pedido;
    private String cep;
    /**
     * nascimento and cep are free Strings. No format is checked here.
     */
    private String nascimento;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCodPais() {
        return codPais;
    }

    public void setCodPais(String codPais) {
        this.codPais = codPais;
    }

    public int getDdd() {
        return ddd;
    }

    public void setDdd(int ddd) {
        this.ddd = ddd;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public int getValorOpcaoCustom() {
        return valorOpcaoCustom;
    }

    public void setValorOpcaoCustom(int valorOpcaoCustom) {
        this.valorOpcaoCustom = valorOpcaoCustom;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public int getIdContato() {
        return idContato;
    }

    public void setIdContato(int idContato) {
        this.idContato = idContato;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTokenGera() {
        return tokenGera;
    }

    public void setTokenGera(String tokenGera) {
        this.tokenGera = tokenGera;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCodeJequiti() {
        return codeJequiti;
    }

    public void setCodeJequiti(int codeJequiti) {
        this.codeJequiti = codeJequiti;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getTokenJQVC() {
        return tokenJQVC;
    }

    public void setTokenJQVC(String tokenJQVC) {
        this.tokenJQVC = tokenJQVC;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public int getLeaderCode() {
        return leaderCode;
    }

    public void setLeaderCode(int leaderCode) {
        this.leaderCode = leaderCode;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public Consultor[] getTeam() {
        return team;
    }

    public void setTeam(Consultor[] team) {
        this.team = team;
    }

    public int getPedido() {
        return pedido;
    }

    public void setPedido(int pedido) {
        this.pedido = pedido;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getNascimento() {
        return nascimento;
    }

    public void setNascimento(String nascimento) {
        this.nascimento = nascimento;
    }
}
