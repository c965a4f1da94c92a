/*
 * Holds one installment of an order-history record: boxed Double amounts and Boolean states, int
 * codes and counts, and three dates kept as plain strings. Each accessor returns or stores its
 * field directly, with no parsing, formatting or calculation. openBalance, currentOpenBalance and
 * paidValue are not derived from originalValue, and overdue is not derived from overdueDays or any
 * date.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.orderHistory;

public class Installment {
    /**
     * The Double and Boolean fields start as null and can be set back to null, so unboxing a
     * getter's result into a double or boolean throws NullPointerException when the value is
     * absent. The int fields default to zero instead, which cannot be told apart from a real zero.
     */
    private Double originalValue;

    private Double openBalance;

    private int number;

    private int orderingNumber;

    private int representativeCode;

    private Boolean open;

    private Boolean overdue;

    /**
     * Dates are strings whose format is not checked here, so comparing them as text orders them
     * correctly only when every value uses the same fixed-width, year-first layout.
     */
    private String issueDate;

    private String dueDate;

    private Double currentOpenBalance;

    private Double paidValue;

    /**
     * paymentType and paymentPlanCode are raw ints with no range check. paymentPlanName is stored
     * separately, so the plan code and name are not kept in step.
     */
    private int paymentType;

    private int paymentPlanCode;

    private String paymentPlanName;

    private int overdueDays;

    private String expirationDate;

    private Boolean allowsRenegotiation;

    public Double getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(Double originalValue) {
        this.originalValue = originalValue;
    }

    public Double getOpenBalance() {
        return openBalance;
    }

    public void setOpenBalance(Double openBalance) {
        this.openBalance = openBalance;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOrderingNumber() {
        return orderingNumber;
    }

    public void setOrderingNumber(int orderingNumber) {
        this.orderingNumber = orderingNumber;
    }


    public int getRepresentativeCode() {
        return representativeCode;
    }

    public void setRepresentativeCode(int representativeCode) {
        this.representativeCode = representativeCode;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }


    public Boolean getOverdue() {
        return overdue;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Double getCurrentOpenBalance() {
        return currentOpenBalance;
    }

    public void setCurrentOpenBalance(Double currentOpenBalance) {
        this.currentOpenBalance = currentOpenBalance;
    }

    public Double getPaidValue() {
        return paidValue;
    }

    public void setPaidValue(Double paidValue) {
        this.paidValue = paidValue;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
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

    /**
     * overdueDays accepts any int, including zero and negatives, and nothing here updates it as
     * time passes.
     */
    public int getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(int overdueDays) {
        this.overdueDays = overdueDays;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Boolean getAllowsRenegotiation() {
        return allowsRenegotiation;
    }

    public void setAllowsRenegotiation(Boolean allowsRenegotiation) {
        this.allowsRenegotiation = allowsRenegotiation;
    }

}
