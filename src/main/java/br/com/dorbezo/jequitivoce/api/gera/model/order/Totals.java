/*
 * Carries the money figures of an order as independent doubles plus one boolean flag, each read
 * and written through a direct getter and setter. No method adds, subtracts or checks them.
 * totalValue is not recomputed from productsValue, deliveryTax, collectionFee or taxesValue, and
 * the checking-account figures stay as the caller set them. A new instance starts with every value
 * at zero and the flag false.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

public class Totals {

    /**
     * productsValue pairs with totalProductValueWithoutDiscount, and totalValue pairs with
     * totalValueWithoutDiscount. The class keeps each pair apart and never derives one value from
     * the other.
     */
    private double productsValue;

    private double deliveryTax;

    private double collectionFee;

    /**
     * Credit and debit amounts live in separate fields rather than as one signed value, and
     * checkingAccountTotalValue is not computed from them.
     */
    private double creditCheckingAccountValue;

    private double debitCheckingAccountValue;

    private double taxesValue;

    private double commissionValue;

    /**
     * As doubles, sums stored here carry binary rounding: 0.1 plus 0.2 gives 0.30000000000000004,
     * so exact equality tests on totals built by arithmetic can fail.
     */
    private double totalValue;

    private double simulatedNetValue;

    private double checkingAccountTotalValue;

    /**
     * checkingAccountValue and checkingAccountOriginalValue sit side by side, so a caller can
     * change the current value and keep the earlier one. Nothing here restores or compares them.
     */
    private double checkingAccountValue;

    private double checkingAccountOriginalValue;

    /**
     * The flag is only stored, so setCheckingAccountValue still writes a new value when it is
     * false.
     */
    private boolean allowsCheckingAccountAdjustment;

    private double totalValueWithoutDiscount;

    private double totalProductValueWithoutDiscount;

    public double getProductsValue() {
        return productsValue;
    }

    public void setProductsValue(double productsValue) {
        this.productsValue = productsValue;
    }

    public double getDeliveryTax() {
        return deliveryTax;
    }

    public void setDeliveryTax(double deliveryTax) {
        this.deliveryTax = deliveryTax;
    }

    public double getCollectionFee() {
        return collectionFee;
    }

    public void setCollectionFee(double collectionFee) {
        this.collectionFee = collectionFee;
    }

    public double getCreditCheckingAccountValue() {
        return creditCheckingAccountValue;
    }

    public void setCreditCheckingAccountValue(double creditCheckingAccountValue) {
        this.creditCheckingAccountValue = creditCheckingAccountValue;
    }

    public double getDebitCheckingAccountValue() {
        return debitCheckingAccountValue;
    }

    public void setDebitCheckingAccountValue(double debitCheckingAccountValue) {
        this.debitCheckingAccountValue = debitCheckingAccountValue;
    }

    public double getTaxesValue() {
        return taxesValue;
    }

    public void setTaxesValue(double taxesValue) {
        this.taxesValue = taxesValue;
    }

    public double getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(double commissionValue) {
        this.commissionValue = commissionValue;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public double getSimulatedNetValue() {
        return simulatedNetValue;
    }

    public void setSimulatedNetValue(double simulatedNetValue) {
        this.simulatedNetValue = simulatedNetValue;
    }

    public double getCheckingAccountTotalValue() {
        return checkingAccountTotalValue;
    }

    public void setCheckingAccountTotalValue(double checkingAccountTotalValue) {
        this.checkingAccountTotalValue = checkingAccountTotalValue;
    }

    public double getCheckingAccountValue() {
        return checkingAccountValue;
    }

    public void setCheckingAccountValue(double checkingAccountValue) {
        this.checkingAccountValue = checkingAccountValue;
    }

    public double getCheckingAccountOriginalValue() {
        return checkingAccountOriginalValue;
    }

    public void setCheckingAccountOriginalValue(double checkingAccountOriginalValue) {
        this.checkingAccountOriginalValue = checkingAccountOriginalValue;
    }

    public boolean isAllowsCheckingAccountAdjustment() {
        return allowsCheckingAccountAdjustment;
    }

    public void setAllowsCheckingAccountAdjustment(boolean allowsCheckingAccountAdjustment) {
        this.allowsCheckingAccountAdjustment = allowsCheckingAccountAdjustment;
    }

    public double getTotalValueWithoutDiscount() {
        return totalValueWithoutDiscount;
    }

    public void setTotalValueWithoutDiscount(double totalValueWithoutDiscount) {
        this.totalValueWithoutDiscount = totalValueWithoutDiscount;
    }

    public double getTotalProductValueWithoutDiscount() {
        return totalProductValueWithoutDiscount;
    }

    public void setTotalProductValueWithoutDiscount(double totalProductValueWithoutDiscount) {
        this.totalProductValueWithoutDiscount = totalProductValueWithoutDiscount;
    }
}
