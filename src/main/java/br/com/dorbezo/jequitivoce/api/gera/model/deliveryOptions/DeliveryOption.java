/*
 * Delivery option with a code, a name, a monetary value and a DeliveryOptionType. Only code lacks
 * a setter, so it keeps whatever value it was built with.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.deliveryOptions;

public class DeliveryOption {
    private int code;
    private String name;
    /**
     * Stored as a double, so amounts are binary floating point.
     */
    private double value;
    private DeliveryOptionType type;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public DeliveryOptionType getType() {
        return type;
    }

    public void setType(DeliveryOptionType type) {
        this.type = type;
    }
}
