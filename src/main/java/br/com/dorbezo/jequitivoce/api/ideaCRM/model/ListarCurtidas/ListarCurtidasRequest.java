/*
 * Wraps one Filtro passed to the constructor; the class exposes no accessor for it.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas;

public class ListarCurtidasRequest {
    private Filtro filtro;

    public ListarCurtidasRequest(Filtro filtro) {
        this.filtro = filtro;
    }
}
