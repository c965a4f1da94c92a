/*
 * Serializable bean for a group, with three int ids and several String fields, passed around under
 * the ID_SERIALIZABLE key value. It holds values only and has no logic.
 */
package br.com.dorbezo.jequitivoce.modelo;

import java.io.Serializable;

// Grupo do chat de atendimento
public class Grupo implements Serializable {

    /**
     * Public, static and not final, so it can be reassigned at runtime and every reader sees the
     * new value.
     */
    public static String ID_SERIALIZABLE = "GRUPO";

    /**
     * idGrupo, idSubGrupo and grupoIdGrupo are three separate ints defaulting to 0. The class does
     * not relate them to each other.
     */
    private int idGrupo;
    private int idSubGrupo;
    private int grupoIdGrupo;
    private String descricao;
    private String grupoTexto;
    private String grupoUrl;
    private String grupoTela;
    private String imagem;

    /**
     * Explicit no-argument constructor. Every field keeps its default until a setter runs.
     */
    public Grupo() {
    }

    public int getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(int idGrupo) {
        this.idGrupo = idGrupo;
    }

    public int getIdSubGrupo() {
        return idSubGrupo;
    }

    public void setIdSubGrupo(int idSubGrupo) {
        this.idSubGrupo = idSubGrupo;
    }

    public int getGrupoIdGrupo() {
        return grupoIdGrupo;
    }

    public void setGrupoIdGrupo(int grupoIdGrupo) {
        this.grupoIdGrupo = grupoIdGrupo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getGrupoTexto() {
        return grupoTexto;
    }

    public void setGrupoTexto(String grupoTexto) {
        this.grupoTexto = grupoTexto;
    }

    public String getGrupoUrl() {
        return grupoUrl;
    }

    public void setGrupoUrl(String grupoUrl) {
        this.grupoUrl = grupoUrl;
    }

    public String getGrupoTela() {
        return grupoTela;
    }

    public void setGrupoTela(String grupoTela) {
        this.grupoTela = grupoTela;
    }

    /**
     * imagem has a getter but no setter, so the class gives no way to assign it. It stays null
     * unless filled from outside, for example by deserialization.
     */
    public String getImagem() {
        return imagem;
    }
}
