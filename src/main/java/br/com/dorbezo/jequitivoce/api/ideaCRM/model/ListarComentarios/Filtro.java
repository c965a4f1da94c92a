/*
 * A plain mutable holder of one string and three ints, read and written through getters and
 * setters with no validation, so unset ints read 0 and an unset Idc reads null.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios;

public class Filtro
{
	////////////////////////*******************************////////////////////////   	
	//Classe utilizada em requisições para API
	////////////////////////*******************************////////////////////////
		
	private String Idc;
    private int IdNoticia;
    private int Pagina;
    private int TamanhoPagina;

    public Filtro() {
    }

    /**
     * The three int parameters share a type, so swapping idNoticia, pagina or tamanhoPagina at a
     * call site compiles without complaint; zero or negative values are stored as given.
     */
    public Filtro(String idc, int idNoticia, int pagina, int tamanhoPagina) {
        Idc = idc;
        IdNoticia = idNoticia;
        Pagina = pagina;
        TamanhoPagina = tamanhoPagina;
    }

    public String getIdc() {
        return Idc;
    }

    public void setIdc(String idc) {
        Idc = idc;
    }

    public int getIdNoticia() {
        return IdNoticia;
    }

    public void setIdNoticia(int idNoticia) {
        IdNoticia = idNoticia;
    }

    public int getPagina() {
        return Pagina;
    }

    public void setPagina(int pagina) {
        Pagina = pagina;
    }

    public int getTamanhoPagina() {
        return TamanhoPagina;
    }

    public void setTamanhoPagina(int tamanhoPagina) {
        TamanhoPagina = tamanhoPagina;
    }
}
