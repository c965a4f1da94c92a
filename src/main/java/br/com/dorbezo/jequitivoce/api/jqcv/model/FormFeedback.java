/*
 * Plain data holder for a form submission result: an ok flag, the mesagem text, an optional Long
 * id and an array of FormError entries, each reached through a getter and setter with no
 * validation.
 */
package br.com.dorbezo.jequitivoce.api.jqcv.model;

public class FormFeedback {

    private boolean ok;
    private String mesagem;
    private Long id;
    private FormError [] erros;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getMesagem() {
        return mesagem;
    }

    public void setMesagem(String mesagem) {
        this.mesagem = mesagem;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FormError[] getErros() {
        return erros;
    }

    public void setErros(FormError[] erros) {
        this.erros = erros;
    }

}
