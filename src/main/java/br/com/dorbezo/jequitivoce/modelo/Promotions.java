/*
 * Promotion record filled by Gson: title, description, gift counts, an id taken from the JSON key
 * "code", a discount flag, and two product lists. adapterProducts has no annotation, so Gson fills
 * it only from a key with that exact name; otherwise it is set through its setter. All counts are
 * plain ints that are 0 when absent.
 */
package br.com.dorbezo.jequitivoce.modelo;

import br.com.dorbezo.jequitivoce.api.gera.model.promotions.PromotionsAdapter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promotions {

    @SerializedName("title")
    String title;
    /**
     * Capitalised field behind getDescription/setDescription, filled from the JSON key
     * "description".
     */
    @SerializedName("description")
    String Description;
    @SerializedName("giftNumber")
    int giftNumber;
    @SerializedName("giftItemNumber")
    int giftItemNumber;
    @SerializedName("giftValue")
    int giftValue;
    /**
     * The JSON key "code" fills this field, and getId/setId expose it.
     */
    @SerializedName("code")
    int id;

    /**
     * Filled from "chosenDiscount" and read by isHasDiscount. It is false when the key is missing.
     */
    @SerializedName("chosenDiscount")
    boolean hasDiscount;

    /**
     * Read from "productsToChoose" and replaceable with setProducts. rewards, filled from
     * "rewards", has only a getter.
     */
    @SerializedName("productsToChoose")
    private List<Products> products;
    @SerializedName("rewards")
    private List<Products> rewards;

    private List<PromotionsAdapter> adapterProducts;


    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public List<PromotionsAdapter> getAdapterProducts() {
        return adapterProducts;
    }

    public void setAdapterProducts(List<PromotionsAdapter> adapterProducts) {
        this.adapterProducts = adapterProducts;
    }

    public List<Products> getRewards() {
        return rewards;
    }

    public List<Products> getProducts() {
        return products;
    }

    public int getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(int giftValue) {
        this.giftValue = giftValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public int getGiftItemNumber() {
        return giftItemNumber;
    }

    public void setGiftItemNumber(int giftItemNumber) {
        this.giftItemNumber = giftItemNumber;
    }
}
