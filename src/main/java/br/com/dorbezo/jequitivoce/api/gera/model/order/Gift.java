/*
 * Gift line of an order: product code, name and quantity. The code is read-only; name and quantity
 * have setters.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

public class Gift {
    private int productCode;
    private String productName;
    private int quantity;

    public int getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
