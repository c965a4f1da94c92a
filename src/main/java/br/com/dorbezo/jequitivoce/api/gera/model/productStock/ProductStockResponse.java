/*
 * Stock reply holding the quantity of a product available.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.productStock;

public class ProductStockResponse {
    private int availableQuantity;

    public int getAvailableQuantity() {
        return availableQuantity;
    }
}
