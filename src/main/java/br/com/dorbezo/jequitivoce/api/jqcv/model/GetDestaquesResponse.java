/*
 * Wraps the list of Destaque under results. The getter returns null if the list is absent.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

import java.util.List;

public class GetDestaquesResponse {

    private List<Destaque> results;

    public List<Destaque> getResults() {
        return results;
    }
}
