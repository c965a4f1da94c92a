/*
 * Tracks an order's status as a code and description, timestamps for creation, approval, picking,
 * being on course and delivery, a list of pending entries and a flag for waiting on credit card
 * information. Values are stored as given; nothing here enforces the order of the timestamps or
 * updates the code when a date is set.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

import java.util.Date;
import java.util.List;

public class OrderBusinessStatus {

    private int code;
    private String description;
    private Date dateCreated;
    /**
     * Each timestamp stays null until set, so a null date marks a step that has not been recorded;
     * the getters return the mutable Date object itself.
     */
    private Date dateAproved;
    private Date datePicking;
    private Date dateOnCourse;
    private Date dateDelivered;
    /**
     * The explicit null is the same as the default, so getOrderPendings returns null, not an empty
     * list, until a list is set.
     */
    private List<OrderPending> orderPendings = null;
    /**
     * Unlike the other is-prefixed fields, the setter's parameter has the same name as the field,
     * so the assignment needs this. to reach the field.
     */
    private boolean isPendingWaitingCreditCardInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateAproved() {
        return dateAproved;
    }

    public void setDateAproved(Date dateAproved) {
        this.dateAproved = dateAproved;
    }

    public Date getDatePicking() {
        return datePicking;
    }

    public void setDatePicking(Date datePicking) {
        this.datePicking = datePicking;
    }

    public Date getDateOnCourse() {
        return dateOnCourse;
    }

    public void setDateOnCourse(Date dateOnCourse) {
        this.dateOnCourse = dateOnCourse;
    }

    public Date getDateDelivered() {
        return dateDelivered;
    }

    public void setDateDelivered(Date dateDelivered) {
        this.dateDelivered = dateDelivered;
    }

    public List<OrderPending> getOrderPendings() {
        return orderPendings;
    }

    public void setOrderPendings(List<OrderPending> orderPendings) {
        this.orderPendings = orderPendings;
    }

    public boolean isIsPendingWaitingCreditCardInfo() {
        return isPendingWaitingCreditCardInfo;
    }

    public void setIsPendingWaitingCreditCardInfo(boolean isPendingWaitingCreditCardInfo) {
        this.isPendingWaitingCreditCardInfo = isPendingWaitingCreditCardInfo;
    }
}
