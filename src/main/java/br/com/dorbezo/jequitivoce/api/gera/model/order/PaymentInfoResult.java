/*
 * Installment count and installment value; the class has no accessors.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

public class PaymentInfoResult {
    private int installmentsQuantity;
    private double installmentValue;
}
