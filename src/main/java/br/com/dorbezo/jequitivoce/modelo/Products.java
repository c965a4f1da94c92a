/*
 * Gson-mapped product record: the @SerializedName annotations bind the JSON keys code, name,
 * quantity and price to these fields. Only quantity can be changed after deserialization.
 */
package br.com.dorbezo.jequitivoce.modelo;

import com.google.gson.annotations.SerializedName;

// a product of the Gera API (kit options, promotion products and rewards)
public class Products {

    /**
     * The JSON key "code" lands in id, so getId returns that code.
     */
    @SerializedName("code")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("quantity")
    private int quantity;
    /**
     * price stays the String as received; nothing here parses it into a number.
     */
    @SerializedName("price")
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }
}
