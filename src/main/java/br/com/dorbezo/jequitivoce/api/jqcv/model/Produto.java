/*
 * Catalogue product with a list price, a sale price and images. calculateDiscount derives the
 * percentage saved from the two prices. The class is Serializable, so its Imagem list must be
 * serializable too.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

import java.io.Serializable;
import java.util.List;

public class Produto implements Serializable {

    private int codigo;
    private String nome;
    private String descricao;
    private double precoDe;
    private double precoPor;
    private List<Imagem> imagem;

    public int getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public double getPrecoDe() {
        return precoDe;
    }

    public double getPrecoPor() {
        return precoPor;
    }

    public List<Imagem> getImagem() {
        return imagem;
    }

    // percentual de desconto do preco "de" para o preco "por"
    public Double calculateDiscount() {
        // Returns 0 when the list price is zero or negative, which also prevents dividing by zero.
        // It also returns 0 when the sale price is not below the list price.
        if (precoDe <= 0 || precoPor >= precoDe) {
            return 0d;
        }
        // Example: precoDe 50.0 and precoPor 40.0 give (10 * 100) / 50 = 20.0 percent. The result
        // is not rounded.
        return (precoDe - precoPor) * 100 / precoDe;
    }
}
