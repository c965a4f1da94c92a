package br.com.dorbezo.jequitivoce.api.jqcv.model;

import java.util.List;

public class GetProdutosResponse {

    private List<Produto> results;
    private int total;

    public List<Produto> getResults() {
        return results;
    }

    // total de produtos da consulta (todas as paginas)
    public int getTotal() {
        return total;
    }
}
