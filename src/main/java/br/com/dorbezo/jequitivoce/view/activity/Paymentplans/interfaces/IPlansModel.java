/*
 * Contract for the payment plans data layer: getPlans delivers the plans for an order id through
 * OnGetPlansCallback, and setPlans submits one chosen plan and reports the resulting Order or an
 * error text.
 */
package br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.api.gera.model.order.PaymentPlans;

import java.util.ArrayList;

public interface IPlansModel {
    void getPlans(int orderId, final OnGetPlansCallback callback);
    void setPlans(PaymentPlans paymentPlans, OnSetPlansCallback listener);

    interface OnGetPlansCallback {
        void onSucess(ArrayList<PaymentPlans> paymentPlans);
        void onFailure(String error);
    }
    interface OnSetPlansCallback {
        void onSucess(Order order);
        void onFailure(String error);
    }
}
