/*
 * Holds a seller's address as read-only values. Every field is private and has a getter only, and
 * nothing in the class assigns them. Each value therefore keeps its default (0 or null) unless
 * something outside fills the fields by reflection, such as a JSON deserializer.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.seller;

public class SellerAddress {
    /**
     * This is a primitive int, so an absent value reads as 0 rather than null.
     */
    private int geographicalStructureCode;
    private String street;
    private String number;
    private String complement;
    private String neighborhood;
    private String city;
    private String state;
    private String zipCode;

    public int getGeographicalStructureCode() {
        return geographicalStructureCode;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }

    public String getComplement() {
        return complement;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}
