/*
 * Mutable bean for a seller's cart context and totals: seller identity, account and business
 * codes, distribution centre, credit limit, minimum score, cycle flags and structure code lists.
 * Nothing in the class computes or checks any value. totalAmount and totalQuantity hold whatever
 * callers set, not sums derived from cart items.
 */
package br.com.dorbezo.jequitivoce.modelo;

import java.util.ArrayList;

public class Cart {
    /**
     * An int here, while Chat keeps sellerId as a long.
     */
    private int sellerId;
    private String sellerName;
    private int accountCode;
    private int businessModelCode;
    private int distributionCenterCode;
    /**
     * creditDataLimit and minimumScore are unchecked doubles that start at 0.
     */
    private double creditDataLimit;
    private double minimumScore;
    /**
     * Written through setIsWithdrawalCenter and read through isWithdrawalCenter, and false until
     * set.
     */
    private boolean withdrawalCenter;
    private boolean startNewCycle;
    /**
     * cycleCode starts at 0, so an unset cycle reads the same as a cycle coded 0.
     */
    private int cycleCode;
    /**
     * Both lists are null until set. They are stored and returned by reference, so edits through a
     * getter's result change the cart's own list.
     */
    private ArrayList<Integer> commercialStructureCodes;
    private ArrayList<Integer> geographicalStructureCodes;
    /**
     * Both totals start at 0 and change only through their setters.
     */
    private double totalAmount;
    private int totalQuantity;

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public int getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(int accountCode) {
        this.accountCode = accountCode;
    }

    public int getBusinessModelCode() {
        return businessModelCode;
    }

    public void setBusinessModelCode(int businessModelCode) {
        this.businessModelCode = businessModelCode;
    }

    public int getDistributionCenterCode() {
        return distributionCenterCode;
    }

    public void setDistributionCenterCode(int distributionCenterCode) {
        this.distributionCenterCode = distributionCenterCode;
    }

    public double getCreditDataLimit() {
        return creditDataLimit;
    }

    public void setCreditDataLimit(double creditDataLimit) {
        this.creditDataLimit = creditDataLimit;
    }

    public double getMinimumScore() {
        return minimumScore;
    }

    public void setMinimumScore(double minimumScore) {
        this.minimumScore = minimumScore;
    }

    public boolean isWithdrawalCenter() {
        return withdrawalCenter;
    }

    public void setIsWithdrawalCenter(boolean withdrawalCenter) {
        this.withdrawalCenter = withdrawalCenter;
    }

    public boolean isStartNewCycle() {
        return startNewCycle;
    }

    public void setStartNewCycle(boolean startNewCycle) {
        this.startNewCycle = startNewCycle;
    }

    public int getCycleCode() {
        return cycleCode;
    }

    public void setCycleCode(int cycleCode) {
        this.cycleCode = cycleCode;
    }

    public ArrayList<Integer> getCommercialStructureCodes() {
        return commercialStructureCodes;
    }

    public void setCommercialStructureCodes(ArrayList<Integer> commercialStructureCodes) {
        this.commercialStructureCodes = commercialStructureCodes;
    }

    public ArrayList<Integer> getGeographicalStructureCodes() {
        return geographicalStructureCodes;
    }

    public void setGeographicalStructureCodes(ArrayList<Integer> geographicalStructureCodes) {
        this.geographicalStructureCodes = geographicalStructureCodes;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
