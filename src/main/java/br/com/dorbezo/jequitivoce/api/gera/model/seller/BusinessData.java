/*
 * Holds a seller's business status as plain mutable fields, each with a getter and setter and no
 * logic, so every value is whatever was last set. Cycle counts and the commercial situation are
 * ints, while the two dates and the working time are kept as unparsed strings.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.seller;

public class BusinessData {
    /**
     * Int fields start at 0 when never set, so a missing count reads the same as a real zero.
     */
    private int timeWorkingCycles;
    private int currentCycle;
    private int firstOrderCycle;
    private int inactiveCycles;
    /**
     * The date strings stay null until set, and no format is checked or converted here.
     */
    private String firstOrderDate;
    private String allocationDate;
    private boolean blocked;
    /**
     * Kept as a raw int; this class defines no meaning for its values.
     */
    private int comercialSituation;
    /**
     * Stored apart from timeWorkingCycles, and nothing here keeps the text and the cycle count
     * consistent.
     */
    private String timeWorking;
    /**
     * Set directly rather than computed from currentCycle, so the class does not guarantee it
     * equals currentCycle plus one.
     */
    private int nextCycle;

    public int getTimeWorkingCycles() {
        return timeWorkingCycles;
    }

    public void setTimeWorkingCycles(int timeWorkingCycles) {
        this.timeWorkingCycles = timeWorkingCycles;
    }

    public int getCurrentCycle() {
        return currentCycle;
    }

    public void setCurrentCycle(int currentCycle) {
        this.currentCycle = currentCycle;
    }

    public int getFirstOrderCycle() {
        return firstOrderCycle;
    }

    public void setFirstOrderCycle(int firstOrderCycle) {
        this.firstOrderCycle = firstOrderCycle;
    }

    public int getInactiveCycles() {
        return inactiveCycles;
    }

    public void setInactiveCycles(int inactiveCycles) {
        this.inactiveCycles = inactiveCycles;
    }

    public String getFirstOrderDate() {
        return firstOrderDate;
    }

    public void setFirstOrderDate(String firstOrderDate) {
        this.firstOrderDate = firstOrderDate;
    }

    public String getAllocationDate() {
        return allocationDate;
    }

    public void setAllocationDate(String allocationDate) {
        this.allocationDate = allocationDate;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public int getComercialSituation() {
        return comercialSituation;
    }

    public void setComercialSituation(int comercialSituation) {
        this.comercialSituation = comercialSituation;
    }

    public String getTimeWorking() {
        return timeWorking;
    }

    public void setTimeWorking(String timeWorking) {
        this.timeWorking = timeWorking;
    }

    public int getNextCycle() {
        return nextCycle;
    }

    public void setNextCycle(int nextCycle) {
        this.nextCycle = nextCycle;
    }
}
