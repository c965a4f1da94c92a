/*
 * Carries one message string, read through getMensagem. Nothing in the class sets it.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

public class FormError {

    private String mensagem;

    public String getMensagem() {
        return mensagem;
    }
}
