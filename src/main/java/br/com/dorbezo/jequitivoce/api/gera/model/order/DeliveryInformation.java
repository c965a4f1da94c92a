/*
 * Holds an order's delivery schedule and carrier as plain values. Both dates are Strings, so no
 * format is checked or parsed here, unlike the Date fields in BusinessInformation and
 * OrderBusinessStatus.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

public class DeliveryInformation {
    /**
     * Kept separately from scheduledDeliveryDate, so setting a new schedule does not overwrite the
     * first one.
     */
    private String originalScheduledDeliveryDate;
    private String scheduledDeliveryDate;
    private int carrierCode;
    private String carrierName;

    public String getOriginalScheduledDeliveryDate() {
        return originalScheduledDeliveryDate;
    }

    public void setOriginalScheduledDeliveryDate(String originalScheduledDeliveryDate) {
        this.originalScheduledDeliveryDate = originalScheduledDeliveryDate;
    }

    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
        this.scheduledDeliveryDate= scheduledDeliveryDate;
    }

    public int getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(int carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }
}
