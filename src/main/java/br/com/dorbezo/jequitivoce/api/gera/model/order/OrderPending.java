/*
 * Holds the description of one pending item of an order.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

public class OrderPending {
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
