/*
 * Serializable model of one chat message: its text, send date, read flags, room, operator and
 * protocol numbers, an optional image and optional coordinates. A set of string constants gives a
 * table name and column names. The class itself never reads those constants. Every other member is
 * a plain field with a getter and setter, and no value is checked or converted.
 */
package br.com.dorbezo.jequitivoce.modelo;

import java.io.Serializable;

public class Mensagem implements Serializable {

    /**
     * Holds the same text as TABLE and MENSAGEM, so the three strings compare equal.
     */
    public static String ID_SERIALIZABLE = "MENSAGEM";

    /**
     * These names are never read inside this class. CLIENTE_LIDA and LIDO_CLIENTE are two separate
     * names, matching the separate fields clienteLida and lidoCliente.
     */
    public static final String TABLE = "MENSAGEM";
    public static final String ID_MENSAGEM = "ID_MENSAGEM";
    public static final String MENSAGEM = "MENSAGEM";
    public static final String DATA_ENVIO = "DATA_ENVIO";
    public static final String CLIENTE_LIDA = "CLIENTE_LIDA";
    public static final String LIDO_CLIENTE = "LIDO_CLIENTE";
    public static final String LIDO_OPERADOR = "LIDO_OPERADOR";

    /**
     * Kept apart from dataEnvio, and no date format is enforced on either string.
     */
    private String dataMensagemChat;
    /**
     * A separate id from idMensagemVoce. The six-argument constructor sets only idMensagemVoce, so
     * this one stays 0 until setIdMensagemChat is called.
     */
    private int idMensagemChat;
    private String mensagem;
    private String dataEnvio;
    private int idMensagemVoce;
    /**
     * The three read flags are plain ints with no allowed range here. Any flag that is never set
     * reads as 0.
     */
    private int clienteLida;
    private int lidoCliente;
    private int lidoOperador;
    private int idSala;
    private int idOperador;
    private String nomeOperador;
    private String nomeConsultor;
    private int protocolo;
    /**
     * Plain int with no link to any other field, and 0 unless set.
     */
    private int position;
    /**
     * Image, latitude and longitude are all strings and stay null unless their setters are called.
     */
    private String imagem;
    private String latitude;
    private String longitude;

    public String getDataMensagemChat() {
        return dataMensagemChat;
    }


    public void setDataMensagemChat(String dataMensagemChat) {
        this.dataMensagemChat = dataMensagemChat;
    }



    /**
     * Leaves every field at its default: null for strings and 0 for ints.
     */
    public Mensagem() {

    }

    /**
     * Fills only the text, the send date, idMensagemVoce and the three read flags. For example,
     * idSala, idOperador, protocolo and both names remain 0 or null.
     */
    public Mensagem(String mensagem, String dataEnvio, int idMensagemVoce, int clienteLida, int lidoCliente, int lidoOperador) {
        this.mensagem = mensagem;
        this.dataEnvio = dataEnvio;
        this.idMensagemVoce = idMensagemVoce;
        this.clienteLida = clienteLida;
        this.lidoCliente = lidoCliente;
        this.lidoOperador = lidoOperador;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(String dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public int getIdMensagemVoce() {
        return idMensagemVoce;
    }

    public void setIdMensagemVoce(int idMensagemVoce) {
        this.idMensagemVoce = idMensagemVoce;
    }

    public int getClienteLida() {
        return clienteLida;
    }

    public void setClienteLida(int clienteLida) {
        this.clienteLida = clienteLida;
    }

    public int getLidoCliente() {
        return lidoCliente;
    }

    public void setLidoCliente(int lidoCliente) {
        this.lidoCliente = lidoCliente;
    }

    public int getLidoOperador() {
        return lidoOperador;
    }

    public void setLidoOperador(int lidoOperador) {
        this.lidoOperador = lidoOperador;
    }

    public int getIdMensagemChat() {
        return idMensagemChat;
    }

    public void setIdMensagemChat(int idMensagemChat) {
        this.idMensagemChat = idMensagemChat;
    }

    public int getIdSala() {
        return idSala;
    }

    public void setIdSala(int idSala) {
        this.idSala = idSala;
    }

    public int getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(int protocolo) {
        this.protocolo = protocolo;
    }

    public String getNomeOperador() {
        return nomeOperador;
    }

    public void setNomeOperador(String nomeOperador) {
        this.nomeOperador = nomeOperador;
    }

    public String getNomeConsultor() {
        return nomeConsultor;
    }

    public void setNomeConsultor(String nomeConsultor) {
        this.nomeConsultor = nomeConsultor;
    }

    public int getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(int idOperador) {
        this.idOperador = idOperador;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }
}
