/*
 * Carries the fields for inserting a comment on a news item, with a no-argument constructor and
 * one that fills all five fields.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirComentario;

public class Filtro {
    /**
     * The field names are capitalized, so serializing by field name, as Gson does by default,
     * produces exactly these names as JSON keys.
     */
    private String Idc;
    private int IdContato;
    private int IdNoticia;
    private String Nome;
    private String Comentario;

    /**
     * Leaves the strings null and the ints at 0 until setters run.
     */
    public Filtro() {
    }

    /**
     * idNoticia comes before idContato here, the reverse of the field order, and since both are
     * ints a swapped call still compiles.
     */
    public Filtro(String idc, int idNoticia, int idContato, String nome, String comentario) {
        Idc = idc;
        IdContato = idContato;
        IdNoticia = idNoticia;
        Nome = nome;
        Comentario = comentario;
    }

    public String getIdc() {
        return Idc;
    }

    public void setIdc(String idc) {
        Idc = idc;
    }

    public int getIdContato() {
        return IdContato;
    }

    public void setIdContato(int idContato) {
        IdContato = idContato;
    }

    public int getIdNoticia() {
        return IdNoticia;
    }

    public void setIdNoticia(int idNoticia) {
        IdNoticia = idNoticia;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getComentario() {
        return Comentario;
    }

    public void setComentario(String comentario) {
        Comentario = comentario;
    }
}
