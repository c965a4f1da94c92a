/*
 * Payment mode given as an id and a description, both readable and settable.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

public class PaymentModeResult {
    private int id;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
