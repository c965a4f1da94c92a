/*
 * Groups the business figures of one order: status codes with names and details, cycle numbers,
 * dates, item and point counts, monetary values, payment plan and business model code/name pairs,
 * simulated figures and a distribution center. Nothing is computed here; each getter returns
 * whatever its setter last stored, so totalAmount, netValue and the other values are never checked
 * against each other or against the order's items. An Order reaches one instance through its
 * businessInformation field.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

import java.util.Date;

/**
 * Primitive fields start at 0 or false, so a 0 here can mean either a real zero figure or a value
 * that was never set.
 */
public class BusinessInformation {
    /**
     * Each code has a matching name field, such as businessStatusCode with businessStatusName; the
     * two are set separately and nothing keeps a name consistent with its code.
     */
    private int businessStatusCode;
    private String businessStatusName;
    /**
     * A second code and name pair next to the main status, set and read on its own without
     * reference to the main pair.
     */
    private int businessStatusCodeDetail;
    private String businessStatusNameDetail;
    private int externalIntegrationStatus;
    /**
     * The three cycle numbers are plain ints, and no ordering or relation between them is
     * enforced.
     */
    private int orderingCycle;
    private int marketingCycle;
    private int indicatorCycle;
    private boolean restrictedOrdering;
    /**
     * java.util.Date is mutable and the getters return the stored instance, so changing a returned
     * Date also changes the value held here.
     */
    private Date orderingDate;
    private Date marketingDate;
    private Date approvalDate;
    private Date cancellationDate;
    /**
     * Held as a single int; this class defines no encoding for it.
     */
    private int orderingTypes;
    private int itemsQuantity;
    private int pointsQuantity;
    /**
     * The monetary values are independent doubles; for example, setting tableValue to 100.0 leaves
     * totalAmount, marketValue and netValue unchanged.
     */
    private double totalAmount;
    private double tableValue;
    private double marketValue;
    private double netValue;
    private double regularProductsValue;
    private int paymentPlanCode;
    private String paymentPlanName;
    /**
     * Because the field name already starts with is, its accessors are isIsMultiplePaymentPlan and
     * setIsMultiplePaymentPlan; under JavaBeans naming these give the property name
     * isMultiplePaymentPlan.
     */
    private boolean isMultiplePaymentPlan;
    private int businessModelCode;
    private String businessModelName;
    /**
     * Simulated figures are kept apart from the actual ones above; simulatedPoints is a double
     * while pointsQuantity is an int, so moving a value between them needs an explicit cast.
     */
    private double simulatedValue;
    private double simulatedPoints;
    private double simulatedValueProfitabilityGifts;
    private int distributionCenterCode;
    /**
     * Uses the same accessor pattern as isMultiplePaymentPlan (isIsWithdrawalCenter,
     * setIsWithdrawalCenter), unlike SetDeliveryAddressRequest, whose accessors for the same-named
     * field drop the is prefix.
     */
    private boolean isWithdrawalCenter;

    public int getBusinessStatusCode() {
        return businessStatusCode;
    }

    public void setBusinessStatusCode(int businessStatusCode) {
        this.businessStatusCode = businessStatusCode;
    }

    public String getBusinessStatusName() {
        return businessStatusName;
    }

    public void setBusinessStatusName(String businessStatusName) {
        this.businessStatusName = businessStatusName;
    }

    public int getBusinessStatusCodeDetail() {
        return businessStatusCodeDetail;
    }

    public void setBusinessStatusCodeDetail(int businessStatusCodeDetail) {
        this.businessStatusCodeDetail = businessStatusCodeDetail;
    }

    public String getBusinessStatusNameDetail() {
        return businessStatusNameDetail;
    }

    public void setBusinessStatusNameDetail(String businessStatusNameDetail) {
        this.businessStatusNameDetail = businessStatusNameDetail;
    }

    public int getExternalIntegrationStatus() {
        return externalIntegrationStatus;
    }

    public void setExternalIntegrationStatus(int externalIntegrationStatus) {
        this.externalIntegrationStatus = externalIntegrationStatus;
    }

    public int getOrderingCycle() {
        return orderingCycle;
    }

    public void setOrderingCycle(int orderingCycle) {
        this.orderingCycle = orderingCycle;
    }

    public int getMarketingCycle() {
        return marketingCycle;
    }

    public void setMarketingCycle(int marketingCycle) {
        this.marketingCycle = marketingCycle;
    }

    public int getIndicatorCycle() {
        return indicatorCycle;
    }

    public void setIndicatorCycle(int indicatorCycle) {
        this.indicatorCycle = indicatorCycle;
    }

    public boolean isRestrictedOrdering() {
        return restrictedOrdering;
    }

    public void setRestrictedOrdering(boolean restrictedOrdering) {
        this.restrictedOrdering = restrictedOrdering;
    }

    public Date getOrderingDate() {
        return orderingDate;
    }

    public void setOrderingDate(Date orderingDate) {
        this.orderingDate = orderingDate;
    }

    public Date getMarketingDate() {
        return marketingDate;
    }

    public void setMarketingDate(Date marketingDate) {
        this.marketingDate = marketingDate;
    }

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public Date getCancellationDate() {
        return cancellationDate;
    }

    public void setCancellationDate(Date cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public int getOrderingTypes() {
        return orderingTypes;
    }

    public void setOrderingTypes(int orderingTypes) {
        this.orderingTypes = orderingTypes;
    }

    public int getItemsQuantity() {
        return itemsQuantity;
    }

    public void setItemsQuantity(int itemsQuantity) {
        this.itemsQuantity = itemsQuantity;
    }

    public int getPointsQuantity() {
        return pointsQuantity;
    }

    public void setPointsQuantity(int pointsQuantity) {
        this.pointsQuantity = pointsQuantity;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTableValue() {
        return tableValue;
    }

    public void setTableValue(double tableValue) {
        this.tableValue = tableValue;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    public double getRegularProductsValue() {
        return regularProductsValue;
    }

    public void setRegularProductsValue(double regularProductsValue) {
        this.regularProductsValue = regularProductsValue;
    }

    public int getPaymentPlanCode() {
        return paymentPlanCode;
    }

    public void setPaymentPlanCode(int paymentPlanCode) {
        this.paymentPlanCode = paymentPlanCode;
    }

    public String getPaymentPlanName() {
        return paymentPlanName;
    }

    public void setPaymentPlanName(String paymentPlanName) {
        this.paymentPlanName = paymentPlanName;
    }

    public boolean isIsMultiplePaymentPlan() {
        return isMultiplePaymentPlan;
    }

    public void setIsMultiplePaymentPlan(boolean multiplePaymentPlan) {
        isMultiplePaymentPlan = multiplePaymentPlan;
    }

    public int getBusinessModelCode() {
        return businessModelCode;
    }

    public void setBusinessModelCode(int businessModelCode) {
        this.businessModelCode = businessModelCode;
    }

    public String getBusinessModelName() {
        return businessModelName;
    }

    public void setBusinessModelName(String businessModelName) {
        this.businessModelName = businessModelName;
    }

    public double getSimulatedValue() {
        return simulatedValue;
    }

    public void setSimulatedValue(double simulatedValue) {
        this.simulatedValue = simulatedValue;
    }

    public double getSimulatedPoints() {
        return simulatedPoints;
    }

    public void setSimulatedPoints(double simulatedPoints) {
        this.simulatedPoints = simulatedPoints;
    }

    public double getSimulatedValueProfitabilityGifts() {
        return simulatedValueProfitabilityGifts;
    }

    public void setSimulatedValueProfitabilityGifts(double simulatedValueProfitabilityGifts) {
        this.simulatedValueProfitabilityGifts = simulatedValueProfitabilityGifts;
    }

    public int getDistributionCenterCode() {
        return distributionCenterCode;
    }

    public void setDistributionCenterCode(int distributionCenterCode) {
        this.distributionCenterCode = distributionCenterCode;
    }

    public boolean isIsWithdrawalCenter() {
        return isWithdrawalCenter;
    }

    public void setIsWithdrawalCenter(boolean withdrawalCenter) {
        isWithdrawalCenter = withdrawalCenter;
    }
}
