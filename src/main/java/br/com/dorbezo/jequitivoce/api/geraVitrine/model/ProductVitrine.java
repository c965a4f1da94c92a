/*
 * Holds one showcase product with its prices, profitability figures and availability flags, as
 * mutable fields with getters and setters. It is Serializable, and ID_SERIALIZABLE supplies a
 * string key for naming such an object.
 */
package br.com.dorbezo.jequitivoce.api.geraVitrine.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and changing the
 * fields makes older serialized forms unreadable.
 */
public class ProductVitrine implements Serializable {
    /**
     * Static, so it is not part of any serialized instance.
     */
    public static String ID_SERIALIZABLE = "ProductVitrine";

    private int code;
    private String name;
    private String briefDescription;
    /**
     * Gson, which the service builds this class with, maps JSON keys to field names, so renaming
     * this or the other is-prefixed fields changes which key is read. The accessors therefore
     * carry a doubled prefix, as in isIsModelProduct.
     */
    private boolean isModelProduct;
    private double listPrice;
    private double netPrice;
    /**
     * Stored alongside netPrice and never computed from it here.
     */
    private double simulatedNetValue;
    /**
     * An int, unlike simulatedProfitability, which is a double, so fractional values in this field
     * cannot be held.
     */
    private int profitability;
    private double simulatedProfitability;
    /**
     * A plain flag whose value comes only from a setter or the response.
     */
    private boolean profitabilityBeforePromotion;
    private boolean isPriceFrom;
    private boolean isAvailable;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public boolean isIsModelProduct() {
        return isModelProduct;
    }

    public void setIsModelProduct(boolean modelProduct) {
        isModelProduct = modelProduct;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(double netPrice) {
        this.netPrice = netPrice;
    }

    public double getSimulatedNetValue() {
        return simulatedNetValue;
    }

    public void setSimulatedNetValue(double simulatedNetValue) {
        this.simulatedNetValue = simulatedNetValue;
    }

    public int getProfitability() {
        return profitability;
    }

    public void setProfitability(int profitability) {
        this.profitability = profitability;
    }

    public double getSimulatedProfitability() {
        return simulatedProfitability;
    }

    public void setSimulatedProfitability(double simulatedProfitability) {
        this.simulatedProfitability = simulatedProfitability;
    }

    public boolean isProfitabilityBeforePromotion() {
        return profitabilityBeforePromotion;
    }

    public void setProfitabilityBeforePromotion(boolean profitabilityBeforePromotion) {
        this.profitabilityBeforePromotion = profitabilityBeforePromotion;
    }

    public boolean isIsPriceFrom() {
        return isPriceFrom;
    }

    public void setIsPriceFrom(boolean priceFrom) {
        isPriceFrom = priceFrom;
    }

    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean available) {
        isAvailable = available;
    }
}
