/*
 * Request object whose only content is the Filtro passed to the constructor, with no getter.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias;

public class ListarNoticiasRequest {
    private Filtro filtro;

    public ListarNoticiasRequest(Filtro filtro) {
        this.filtro = filtro;
    }
}
