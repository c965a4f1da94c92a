/*
 * Id and description naming a type of delivery option; both fields can be set.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.deliveryOptions;

public class DeliveryOptionType {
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
