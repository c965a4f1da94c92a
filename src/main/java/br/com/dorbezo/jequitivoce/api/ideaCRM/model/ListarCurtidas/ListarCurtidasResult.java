/*
 * getCurtidas returns the stored Curtida list unchanged, or null if it was never filled.
 */
package br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas;

import java.util.List;

public class ListarCurtidasResult {
    private List<Curtida> ListarCurtidasResult;

    public List<Curtida> getCurtidas() {
        return ListarCurtidasResult;
    }
}
