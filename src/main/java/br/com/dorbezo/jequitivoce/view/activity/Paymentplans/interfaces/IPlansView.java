/*
 * Calls the payment plans presenter uses to drive its screen: showing and hiding progress, filling
 * the list with plans, opening order confirmation and showing a message before closing.
 */
package br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces;

import br.com.dorbezo.jequitivoce.api.gera.model.order.PaymentPlans;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.ArrayList;

public interface IPlansView extends IBaseView {
    void hideProgress();

    void loadRecycle(ArrayList<PaymentPlans> listItem);

    void showProgress(String msg);

    void openOrderConfirm();

    void showMessageWithFinishAfter(String title, String message, String button);
}
