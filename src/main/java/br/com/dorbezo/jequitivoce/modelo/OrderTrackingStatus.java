/*
 * Pairs a status name with its Date, both set only in the constructor. The Date is returned by
 * reference, so changing it through the getter changes this object.
 */
package br.com.dorbezo.jequitivoce.modelo;

import java.util.Date;

public class OrderTrackingStatus {
    private String statusName;
    private Date statusDate;

    public OrderTrackingStatus(String statusName, Date statusDate) {
        this.statusName = statusName;
        this.statusDate = statusDate;
    }

    public String getStatusName() {
        return statusName;
    }

    public Date getStatusDate() {
        return statusDate;
    }
}
