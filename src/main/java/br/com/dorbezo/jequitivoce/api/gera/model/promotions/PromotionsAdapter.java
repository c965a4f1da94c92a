/*
 * Mutable holder for one promotion row; every field has a getter and a setter, and nothing is
 * derived or checked. Setters store what they are given, so a negative quantity or a null name is
 * kept as is.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.promotions;

// one product row of a promotion to choose from, as the promotions list shows it
public class PromotionsAdapter {
    private int id;
    private String name;
    private int quantity;
    private String title;
    private String description;
    /**
     * An int, so it holds only whole numbers.
     */
    private int value;
    private boolean first;
    private int indexOfArray;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public int getIndexOfArray() {
        return indexOfArray;
    }

    public void setIndexOfArray(int indexOfArray) {
        this.indexOfArray = indexOfArray;
    }
}
