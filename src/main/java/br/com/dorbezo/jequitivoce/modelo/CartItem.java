/*
 * Mutable bean for one product line in a seller's cart. It ties sellerId and productId to display
 * data, a quantity and a category. Nothing is validated or derived, and each field holds exactly
 * what was set.
 */
package br.com.dorbezo.jequitivoce.modelo;

public class CartItem {
    private int sellerId;
    private int productId;
    private String productName;
    private String productDescription;
    /**
     * The price is kept as a String, so callers must parse it before any arithmetic. Its format is
     * whatever the setter was given.
     */
    private String productPrice;
    private String productUrlImg;
    /**
     * Quantity is an unchecked int, so zero or negative values are accepted.
     */
    private int productQuantity;
    /**
     * An int category code, while ProdutosRepositorio keys its rows by a String category code.
     */
    private int productCategorie;

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductUrlImg() {
        return productUrlImg;
    }

    public void setProductUrlImg(String productUrlImg) {
        this.productUrlImg = productUrlImg;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public int getProductCategorie() {
        return productCategorie;
    }

    public void setProductCategorie(int productCategorie) {
        this.productCategorie = productCategorie;
    }
}
