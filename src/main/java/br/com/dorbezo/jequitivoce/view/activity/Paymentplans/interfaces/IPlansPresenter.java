/*
 * Actions the payment plans screen asks of its presenter: loading plans, applying a promotions
 * result and choosing a payment plan.
 */
package br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces;

import br.com.dorbezo.jequitivoce.api.gera.model.order.PaymentPlans;
import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;

public interface IPlansPresenter {

    void getPlans();
    void setPromotions(PromotionsResult promotionsResult);
    void setPayment(PaymentPlans paymentPlans);


}
