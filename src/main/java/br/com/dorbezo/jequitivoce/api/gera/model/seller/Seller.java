/*
 * Seller record: identity, contacts, leader, credit and business data, commercial structure and
 * addresses. Only the name has a setter; every other field keeps the value it was built with.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.seller;

import br.com.dorbezo.jequitivoce.api.gera.model.commercialStructure.CommercialStructure;

import java.util.List;

public class Seller {
    private int code;
    private String name;
    private String document;
    private String email;
    private String cellphone;
    private String telephone;
    /**
     * The leader appears only as this code and the name below, not as a nested Seller.
     */
    private int leaderCode;
    private String leaderName;
    private CreditData creditData;
    private BusinessData businessData;
    private CommercialStructure commercialStructure;
    private List<SellerAddress> addresses;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CreditData getCreditData() {
        return creditData;
    }

    public BusinessData getBusinessData() {
        return businessData;
    }

    public CommercialStructure getCommercialStructure() {
        return commercialStructure;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this Seller.
     */
    public List<SellerAddress> getAdresses() {
        return addresses;
    }

    public String getDocument() {
        return document;
    }

    public String getEmail() {
        return email;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getLeaderCode() {
        return leaderCode;
    }

    public String getLeaderName() {
        return leaderName;
    }
}
