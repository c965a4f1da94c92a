/*
 * Holds two independent lists, Ciclo and Subcategoria. Either may be null when not filled, and the
 * getters return them unchanged.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

import java.util.List;

public class GetTreinamentoValoresResponse {

    private List<Ciclo> ciclos;
    private List<Subcategoria> subcategorias;

    public List<Ciclo> getCiclos() {
        return ciclos;
    }

    public List<Subcategoria> getSubcategorias() {
        return subcategorias;
    }
}
