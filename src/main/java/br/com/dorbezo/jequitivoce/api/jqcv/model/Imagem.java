/*
 * Implements Serializable so the Imagem list inside a Serializable Produto can be written with it.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

import java.io.Serializable;

public class Imagem implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }
}
