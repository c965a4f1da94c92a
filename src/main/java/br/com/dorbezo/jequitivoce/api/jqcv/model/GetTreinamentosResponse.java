/*
 * Wraps the list of Treinamento under results and returns it as held, or null.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

import java.util.List;

public class GetTreinamentosResponse {

    private List<Treinamento> results;

    public List<Treinamento> getResults() {
        return results;
    }
}
