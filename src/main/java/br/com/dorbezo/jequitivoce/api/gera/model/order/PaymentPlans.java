/*
 * Describes one payment plan as Gson-mapped data. The JSON keys code and name fill id and
 * description, and paymentInfo and paymentMode map to fields of the same names. The two
 * unannotated fields use their own field names as keys.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentPlans {

    /**
     * id and description are package-private, so classes in this package can change them without
     * going through the setters.
     */
    @SerializedName("code")
    int id;

    @SerializedName("name")
    String description;

    @SerializedName("paymentInfo")
    private List<PaymentInfoResult> paymentInfo;

    @SerializedName("paymentMode")
    private PaymentModeResult paymentMode;

    /**
     * With no annotation, Gson reads this field from a JSON key named isBlocked, even though the
     * accessors are isBlocked and setBlocked.
     */
    private boolean isBlocked;

    private double administrateTax;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PaymentInfoResult> getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(List<PaymentInfoResult> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public PaymentModeResult getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(PaymentModeResult paymentMode) {
        this.paymentMode = paymentMode;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public double getAdministrateTax() {
        return administrateTax;
    }

    public void setAdministrateTax(double administrateTax) {
        this.administrateTax = administrateTax;
    }
}
