/*
 * Carries one Filtro as the request payload. It is set only in the constructor and has no getter.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirCurtida;

public class InserirCurtidaRequest {
    private Filtro filtro;

    public InserirCurtidaRequest(Filtro filtro) {
        this.filtro = filtro;
    }
}
