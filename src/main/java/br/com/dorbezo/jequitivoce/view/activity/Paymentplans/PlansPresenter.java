/*
 * Presenter of the payment plan screen. It loads the plans for the session's current order into
 * the view, or shows a message and closes the screen when there are none or the call fails. A
 * chosen plan that isn't blocked is posted through the model, and the returned Order replaces the
 * session's current order before the confirmation screen opens. Each network call shows progress
 * first and hides it in every callback path.
 */
package br.com.dorbezo.jequitivoce.view.activity.Paymentplans;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.api.gera.model.order.PaymentPlans;
import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces.IPlansModel;
import br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces.IPlansPresenter;
import br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces.IPlansView;

import java.util.ArrayList;

public class PlansPresenter implements IPlansPresenter {

    IPlansView view;
    IPlansModel model;

    public PlansPresenter(IPlansView view) {
        this.view = view;
        // The presenter creates its own PlansModel, so the model can't be swapped from outside.
        this.model = new PlansModel();
    }

    @Override
    public void getPlans() {
        view.showProgress("Carregando planos de pagamento");

        model.getPlans(Sessao.getInstance().getCurrentOrder().getNumber(), new IPlansModel.OnGetPlansCallback() {
            @Override
            public void onSucess(ArrayList<PaymentPlans> paymentPlans) {
                view.hideProgress();
                // A null or empty list ends the screen the same way as a failure.
                if (paymentPlans != null && paymentPlans.size() > 0) {
                    view.loadRecycle(paymentPlans);
                } else {
                    // Arguments go as title, message and button text.
                    view.showMessageWithFinishAfter("Aviso", "Não foi encontrado nenhum plano de pagamento.", "OK");
                }
            }

            @Override
            public void onFailure(String error) {
                view.hideProgress();
                view.showMessageWithFinishAfter("Aviso", error, "OK");
            }
        });
    }

    /**
     * Deliberately empty.
     */
    @Override
    public void setPromotions(PromotionsResult promotionsResult) {
        // promotions are chosen before the delivery address; nothing to do here
    }

    @Override
    public void setPayment(PaymentPlans paymentPlans) {
        // Blocked plans are refused locally, before any request is made.
        if (paymentPlans.isBlocked()) {
            view.showMessage("Este plano de pagamento está bloqueado.", "OK", "Aviso");
            return;
        }

        view.showProgress("Aguarde...");

        model.setPlans(paymentPlans, new IPlansModel.OnSetPlansCallback() {
            @Override
            public void onSucess(Order order) {
                // The session is updated before navigation, so the confirmation screen reads the
                // order returned by the server.
                Sessao.getInstance().setCurrentOrder(order);
                view.hideProgress();
                view.openOrderConfirm();
            }

            @Override
            public void onFailure(String error) {
                view.hideProgress();
                // Unlike a loading failure, a failure to set the plan leaves the screen open so
                // another plan can be chosen.
                view.showMessage(error, "OK", "Aviso");
            }
        });
    }
}
