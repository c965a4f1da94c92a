/*
 * Aggregates one order: its number, items, delivery address and delivery information, status,
 * business information and structure, valid promotions, totals, payment plans and cut items. It is
 * the root object that the other order classes hang from; each setter stores the reference it
 * receives and each getter returns that same reference, so the object graph is shared with whoever
 * built it.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

import br.com.dorbezo.jequitivoce.api.gera.model.deliveryAddress.DeliveryAddress;

import java.util.ArrayList;

public class Order {
    /**
     * number starts at 0 and every reference field starts null, including the three lists, so an
     * order with nothing set returns null rather than an empty list and callers must check before
     * iterating.
     */
    private int number;
    /**
     * The field is declared as ArrayList rather than List, so setItems accepts only ArrayList
     * instances.
     */
    private ArrayList<OrderItem> items;
    private DeliveryAddress deliveryAddress;
    private DeliveryInformation deliveryInformation;
    private OrderBusinessStatus orderBusinessStatus;
    private BusinessInformation businessInformation;
    /**
     * Holds Gift elements.
     */
    private ArrayList<Gift> validPromotion;
    private BusinessStructure businessStructure;
    private Totals totals;
    private PaymentPlans paymentPlans;
    /**
     * Kept apart from items; nothing here moves entries between the two lists.
     */
    private ArrayList<CutItem> cutItems;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Returns the live list, so adding or removing through it changes this order's items.
     */
    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public DeliveryInformation getDeliveryInformation() {
        return deliveryInformation;
    }

    public void setDeliveryInformation(DeliveryInformation deliveryInformation) {
        this.deliveryInformation = deliveryInformation;
    }

    public OrderBusinessStatus getOrderBusinessStatus() {
        return orderBusinessStatus;
    }

    public void setOrderBusinessStatus(OrderBusinessStatus orderBusinessStatus) {
        this.orderBusinessStatus = orderBusinessStatus;
    }

    public BusinessInformation getBusinessInformation() {
        return businessInformation;
    }

    public void setBusinessInformation(BusinessInformation businessInformation) {
        this.businessInformation = businessInformation;
    }

    public ArrayList<Gift> getValidPromotion() {
        return validPromotion;
    }

    public void setValidPromotion(ArrayList<Gift> validPromotion) {
        this.validPromotion = validPromotion;
    }

    public BusinessStructure getBusinessStructure() {
        return businessStructure;
    }

    public void setBusinessStructure(BusinessStructure businessStructure) {
        this.businessStructure = businessStructure;
    }

    public Totals getTotals() {
        return totals;
    }

    public void setTotals(Totals totals) {
        this.totals = totals;
    }

    public PaymentPlans getPaymentPlans() {
        return paymentPlans;
    }

    public void setPaymentPlans(PaymentPlans paymentPlans) {
        this.paymentPlans = paymentPlans;
    }

    public ArrayList<CutItem> getCutItems() {
        return cutItems;
    }

    public void setCutItems(ArrayList<CutItem> cutItems) {
        this.cutItems = cutItems;
    }
}
