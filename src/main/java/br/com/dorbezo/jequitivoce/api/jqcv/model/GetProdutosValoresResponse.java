/*
 * Wraps the list of Categoria under categorias and returns it as held, or null.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

import java.util.List;

public class GetProdutosValoresResponse {

    private List<Categoria> categorias;

    public List<Categoria> getCategorias() {
        return categorias;
    }
}
