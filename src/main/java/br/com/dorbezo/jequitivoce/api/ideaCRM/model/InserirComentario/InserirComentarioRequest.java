/*
 * Wraps a single Filtro as the request body. The constructor sets it once and nothing exposes it.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirComentario;

public class InserirComentarioRequest {
    private Filtro filtro;

    public InserirComentarioRequest(Filtro filtro) {
        this.filtro = filtro;
    }
}
