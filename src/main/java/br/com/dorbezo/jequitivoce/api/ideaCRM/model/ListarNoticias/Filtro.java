/*
 * A mutable holder of one string and three ints, filled either by the four-argument constructor or
 * by setters, with no validation or derived values.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias;

public class Filtro
{
	////////////////////////*******************************////////////////////////   	
	//Classe utilizada em requisições para API
	////////////////////////*******************************////////////////////////
   
    private String Idc;
    private int Pagina;
    private int TamanhoPagina;
    private int IdContato;


    public Filtro() {
    }

    /**
     * Unlike the comment and like filters, the ints here come in the order pagina, tamanhoPagina,
     * idContato, so argument lists cannot be copied between them unchanged; all values are stored
     * as passed.
     */
    public Filtro(String idc, int pag, int tamPag, int idContato) {
        this.Idc = idc;
        this.Pagina = pag;
        this.TamanhoPagina = tamPag;
        this.IdContato= idContato;
    }

    public String getIdc() {
        return Idc;
    }

    public void setIdc(String idc) {
        Idc = idc;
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

    public int getIdContato() {
        return IdContato;
    }

    public void setIdContato(int idContato) {
        IdContato = idContato;
    }
}
