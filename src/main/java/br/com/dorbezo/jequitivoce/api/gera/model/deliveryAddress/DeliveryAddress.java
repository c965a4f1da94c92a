/*
 * Holds one delivery address as a mutable bean: an address type, five levels of address text with
 * number, reference and area code, a ready-made display string, two flags and two region or
 * structure codes. Each accessor reads or writes its own field directly, with no validation and no
 * derivation between fields, so changing a level or the number never rebuilds formattedAddress and
 * the two can drift apart.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.deliveryAddress;

/**
 * Instances are passed by reference: Order.setDeliveryAddress stores the object it receives, so a
 * change made through either holder is seen by the other.
 */
public class DeliveryAddress {
    /**
     * Null until setType is called; getType hands back that null unchanged, so callers must check
     * before using it.
     */
    private DeliveryAddressType type;
    private String addressLevel0;
    private String addressLevel1;
    private String addressLevel2;
    private String addressLevel3;
    private String addressLevel4;
    private String number;
    private String reference;
    private String areaCode;
    /**
     * selected and readOnly start false and regionCode starts at 0, so an instance that was never
     * filled in cannot be told apart from one where these were set to false or 0 on purpose.
     */
    private boolean selected;
    /**
     * Stored exactly as given; nothing in this class composes it from the level, number or
     * reference fields.
     */
    private String formattedAddress;
    private boolean readOnly;
    private int regionCode;
    private String externalStructureCode;

    public DeliveryAddressType getType() {
        return type;
    }

    public void setType(DeliveryAddressType type) {
        this.type = type;
    }

    public String getAddressLevel0() {
        return addressLevel0;
    }

    public void setAddressLevel0(String addressLevel0) {
        this.addressLevel0 = addressLevel0;
    }

    public String getAddressLevel1() {
        return addressLevel1;
    }

    public void setAddressLevel1(String addressLevel1) {
        this.addressLevel1 = addressLevel1;
    }

    public String getAddressLevel2() {
        return addressLevel2;
    }

    public void setAddressLevel2(String addressLevel2) {
        this.addressLevel2 = addressLevel2;
    }

    public String getAddressLevel3() {
        return addressLevel3;
    }

    public void setAddressLevel3(String addressLevel3) {
        this.addressLevel3 = addressLevel3;
    }

    public String getAddressLevel4() {
        return addressLevel4;
    }

    public void setAddressLevel4(String addressLevel4) {
        this.addressLevel4 = addressLevel4;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public String getExternalStructureCode() {
        return externalStructureCode;
    }

    public void setExternalStructureCode(String externalStructureCode) {
        this.externalStructureCode = externalStructureCode;
    }
}
