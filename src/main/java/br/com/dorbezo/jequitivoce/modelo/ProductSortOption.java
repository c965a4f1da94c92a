/*
 * Serializable pairing of one sort order with the text shown for it. SortType lists four orders:
 * by name or by price, each ascending or descending. The class does no sorting itself.
 */
package br.com.dorbezo.jequitivoce.modelo;

import java.io.Serializable;

public class ProductSortOption implements Serializable {

    /**
     * Holds the class's simple name as text.
     */
    public static String ID_SERIALIZABLE = "ProductSortOption";

    public enum SortType implements Serializable {
        NAME_ASC,
        NAME_DESC,
        PRICE_ASC,
        PRICE_DESC
    }

    private SortType type;
    private String description;

    /**
     * Leaves type and description null until the setters are called.
     */
    public ProductSortOption() {
    }

    public ProductSortOption(SortType type, String description) {
        this.type = type;
        this.description = description;
    }

    public SortType getType() {
        return type;
    }

    public void setType(SortType type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
