/*
 * Groups several category strings under one code and description. The code is fixed at
 * construction, while the description and the category array can later be replaced through
 * setters.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

public class CategoriaAgrupada {

    private String codigo;
    private String descricao;
    private String[] categorias;

    /**
     * The array reference is stored as given, so later changes to the caller's array show through
     * getCategorias.
     */
    public CategoriaAgrupada(String codigo, String descricao, String[] categorias) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.categorias = categorias;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String[] getCategorias() {
        return categorias;
    }

    public void setCategorias(String[] categorias) {
        this.categorias = categorias;
    }
}
