/*
 * A plain mutable holder of four values, two strings and two ints, each read and written by its
 * own getter and setter with no checks or conversion; every value is exactly what the caller last
 * stored.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirCurtida;

public class Filtro
{
	////////////////////////*******************************////////////////////////   	
	//Classe utilizada em requisições para API
	////////////////////////*******************************////////////////////////
	
	private String Idc;
    private int IdContato;
    private int IdNoticia;
    private String Nome;

    public Filtro() {
    }

    /**
     * Stores each argument as given, so a null idc or nome stays null.
     */
    public Filtro(String idc, int idContato, int idNoticia, String nome) {
        Idc = idc;
        IdContato = idContato;
        IdNoticia = idNoticia;
        Nome = nome;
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
}
