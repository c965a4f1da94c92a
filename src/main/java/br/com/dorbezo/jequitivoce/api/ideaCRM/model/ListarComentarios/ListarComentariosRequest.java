/*
 * Request wrapper holding one Filtro, fixed at construction with no accessor.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios;

public class ListarComentariosRequest {
    private Filtro filtro;

    public ListarComentariosRequest(Filtro filtro) {
        this.filtro = filtro;
    }
}
