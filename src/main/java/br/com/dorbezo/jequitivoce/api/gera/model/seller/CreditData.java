/*
 * Carries a seller's credit figures as double amounts, each with a getter and setter and no
 * calculations.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.seller;

public class CreditData {
    /**
     * The doubles are binary floating point, so sums can show tiny errors (0.1 + 0.2 gives
     * 0.30000000000000004) and may need rounding before display.
     */
    private double limit;
    private double allocatedToBill;
    private double allocatedToExpire;
    private double allocatedOverdue;
    /**
     * Stored as given, not derived from limit minus the allocated amounts, so nothing here makes
     * the figures add up.
     */
    private double availableBalance;

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public double getAllocatedToBill() {
        return allocatedToBill;
    }

    public void setAllocatedToBill(double allocatedToBill) {
        this.allocatedToBill = allocatedToBill;
    }

    public double getAllocatedToExpire() {
        return allocatedToExpire;
    }

    public void setAllocatedToExpire(double allocatedToExpire) {
        this.allocatedToExpire = allocatedToExpire;
    }

    public double getAllocatedOverdue() {
        return allocatedOverdue;
    }

    public void setAllocatedOverdue(double allocatedOverdue) {
        this.allocatedOverdue = allocatedOverdue;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }
}
