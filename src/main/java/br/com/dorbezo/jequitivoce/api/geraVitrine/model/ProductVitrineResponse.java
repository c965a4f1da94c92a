/*
 * Wraps one response from the products search, pairing a total count with the product list.
 */
package br.com.dorbezo.jequitivoce.api.geraVitrine.model;

import java.util.List;

public class ProductVitrineResponse {
    /**
     * A separate field from the list, not its size.
     */
    private int totalProductCount;
    /**
     * Stays null if the response omits the key, so callers should check it before iterating.
     */
    private List<ProductVitrine> products;

    public int getTotalProductCount() {
        return totalProductCount;
    }

    public void setTotalProductCount(int totalProductCount) {
        this.totalProductCount = totalProductCount;
    }

    public List<ProductVitrine> getProducts() {
        return products;
    }

    public void setProducts(List<ProductVitrine> products) {
        this.products = products;
    }
}
