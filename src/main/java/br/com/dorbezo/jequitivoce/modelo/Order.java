/*
 * Order record filled by Gson from JSON, with three nested objects: business information,
 * representative and billing. @SerializedName maps differing JSON keys onto fields, such as
 * "number" onto code and "billingInformation" onto billing. Fields without the annotation are
 * matched by their own field name. Each nested type is a non-static inner class that holds only
 * data and its accessors.
 */
package br.com.dorbezo.jequitivoce.modelo;

import com.google.gson.annotations.SerializedName;

public class Order {

    /**
     * The JSON key "number" fills this field, and getCode/setCode read and write it.
     */
    @SerializedName("number")
    private int code;
    /**
     * name, value, date and status have no annotation, so Gson matches them by field name. value
     * and date are kept as raw strings.
     */
    private String name;
    /**
     * Independent of billing.fiscalStatus: setting one never changes the other, and each is 0 when
     * its key is absent.
     */
    private int fiscalStatus;
    private String value;
    private String date;
    private String status;
    @SerializedName("businessInformation")
    private businessInformation businessInformation;
    @SerializedName("representative")
    private representative representative;
    @SerializedName("billingInformation")
    private billingInformation billing;

    /**
     * Representative data: the JSON key "representativeName" fills name, and representativeCode is
     * matched by its own field name.
     */
    public class representative{
        @SerializedName("representativeName")
        private String name;
        private int representativeCode;

        public int getRepresentativeCode() {
            return representativeCode;
        }

        public void setRepresentativeCode(int representativeCode) {
            this.representativeCode = representativeCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Business details of the order. totalAmount is a double here, while the outer value field is
     * a string, so the two are not converted into each other.
     */
    public class businessInformation{

        @SerializedName("totalAmount")
        private double totalAmount;
        private String paymentPlanName;
        private int paymentPlanCode;
        private String businessStatusName;
        private int businessStatusCodeDetail;
        /**
         * The JSON key "businessStatusNameDetail" fills the capitalised StatusNameDetail field,
         * which is what getStatusNameDetail and setStatusNameDetail use.
         */
        @SerializedName("businessStatusNameDetail")
        private String StatusNameDetail;
        @SerializedName("orderingDate")
        private String orderingDate;

        public int getBusinessStatusCodeDetail() {
            return businessStatusCodeDetail;
        }

        public void setBusinessStatusCodeDetail(int businessStatusCodeDetail) {
            this.businessStatusCodeDetail = businessStatusCodeDetail;
        }

        public String getStatusNameDetail() {
            return StatusNameDetail;
        }

        public void setStatusNameDetail(String statusNameDetail) {
            StatusNameDetail = statusNameDetail;
        }

        public String getOrderingDate() {
            return orderingDate;
        }

        public void setOrderingDate(String orderingDate) {
            this.orderingDate = orderingDate;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getPaymentPlanName() {
            return paymentPlanName;
        }

        public void setPaymentPlanName(String paymentPlanName) {
            this.paymentPlanName = paymentPlanName;
        }

        public int getPaymentPlanCode() {
            return paymentPlanCode;
        }

        public void setPaymentPlanCode(int paymentPlanCode) {
            this.paymentPlanCode = paymentPlanCode;
        }

        public String getBusinessStatusName() {
            return businessStatusName;
        }

        public void setBusinessStatusName(String businessStatusName) {
            this.businessStatusName = businessStatusName;
        }
    }

    /**
     * Holds only fiscalStatus, read from the JSON key of the same name.
     */
    public class billingInformation{
        @SerializedName("fiscalStatus")
        private int fiscalStatus;

        public int getFiscalStatus() {
            return fiscalStatus;
        }

        public void setFiscalStatus(int fiscalStatus) {
            this.fiscalStatus = fiscalStatus;
        }
    }

    /**
     * Each nested getter returns null when the JSON had no such object.
     */
    public businessInformation getBusinessInformation() {
        return businessInformation;
    }

    public void setBusinessInformation(businessInformation businessInformation) {
        this.businessInformation = businessInformation;
    }

    public representative getRepresentative() {
        return representative;
    }

    public void setRepresentative(representative representative) {
        this.representative = representative;
    }

    public billingInformation getBilling() {
        return billing;
    }

    public void setBilling(billingInformation billing) {
        this.billing = billing;
    }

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

    public int getFiscalStatus() {
        return fiscalStatus;
    }

    public void setFiscalStatus(int fiscalStatus) {
        this.fiscalStatus = fiscalStatus;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
