/*
 * Carries the four values of a request that sets a delivery address, built either empty and filled
 * by setters or in one step through the four-argument constructor.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.deliveryAddress;

public class SetDeliveryAddressRequest {

    /**
     * Leaves both ints at 0 and both flags false until the setters run.
     */
    public SetDeliveryAddressRequest() {
    }

    /**
     * The argument order is peopleCode, addressTypeId, isWithdrawalCenter, isSupportCenter; the
     * two booleans sit next to each other, so swapping them still compiles.
     */
    public SetDeliveryAddressRequest(int peopleCode, int addressTypeId, boolean isWithdrawalCenter, boolean isSupportCenter) {
        this.peopleCode = peopleCode;
        this.addressTypeId = addressTypeId;
        this.isWithdrawalCenter = isWithdrawalCenter;
        this.isSupportCenter = isSupportCenter;
    }

    private int peopleCode;
    private int addressTypeId;
    /**
     * Under JavaBeans naming, the accessors isWithdrawalCenter and setWithdrawalCenter expose this
     * field as the property withdrawalCenter, not isWithdrawalCenter.
     */
    private boolean isWithdrawalCenter;
    private boolean isSupportCenter;

    public int getPeopleCode() {
        return peopleCode;
    }

    public void setPeopleCode(int peopleCode) {
        this.peopleCode = peopleCode;
    }

    public int getAddressTypeId() {
        return addressTypeId;
    }

    public void setAddressTypeId(int addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    public boolean isWithdrawalCenter() {
        return isWithdrawalCenter;
    }

    public void setWithdrawalCenter(boolean withdrawalCenter) {
        isWithdrawalCenter = withdrawalCenter;
    }

    public boolean isSupportCenter() {
        return isSupportCenter;
    }

    public void setSupportCenter(boolean supportCenter) {
        isSupportCenter = supportCenter;
    }
}
