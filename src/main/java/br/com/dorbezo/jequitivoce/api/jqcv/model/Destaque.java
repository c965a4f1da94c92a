/*
 * Carries one image string, exposed by a getter only and null unless filled from outside.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

public class Destaque {

    private String imagem;

    public String getImagem() {
        return imagem;
    }
}
