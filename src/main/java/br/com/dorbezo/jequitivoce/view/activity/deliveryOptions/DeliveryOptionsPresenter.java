/*
 * Drives the delivery options screen: it shows progress around each model request, turns each
 * result into view calls, and stores the updated order in Sessao after the option is posted.
 */
package br.com.dorbezo.jequitivoce.view.activity.deliveryOptions;

import br.com.dorbezo.jequitivoce.api.gera.model.deliveryOptions.DeliveryOption;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.Sessao;

import java.util.ArrayList;

public class DeliveryOptionsPresenter implements IDeliveryOptions.Presenter {

    IDeliveryOptions.View view;
    IDeliveryOptions.Model model;

    public DeliveryOptionsPresenter(IDeliveryOptions.View view) {
        this.view = view;
        this.model = new DeliveryOptionsModel();
    }

    @Override
    public void getDeliveryOptions(int orderId) {
        view.showProgress();

        model.getDeliveryOptions(orderId, new IDeliveryOptions.Model.OnGetDeliveryOptionsCallback() {
            @Override
            public void onSuccess(ArrayList<DeliveryOption> deliveryOptions) {
                // Progress is hidden before either outcome is shown.
                view.hideProgress();
                // An empty list is handled like the null list the model sends on a failed status,
                // and both show the same message.
                if (deliveryOptions != null && deliveryOptions.size() > 0) {
                    view.showDeliveryOptions(deliveryOptions);
                } else {
                    view.showMessage("Não foi encontrado nenhuma opção de entrega.","OK", "Aviso");
                }
            }

            @Override
            public void onFail(String error) {
                view.hideProgress();
                view.showMessage(error,"OK", "Aviso");
            }
        });
    }

    @Override
    public void postOrderDeliveyOption(int orderId, DeliveryOption deliveryOption) {

        // Checked before showing progress, so a missing selection never leaves the dialog open.
        if (deliveryOption == null) {
            view.showMessage("Selecione uma opção para entrega.", "OK", "Aviso");
            return;
        }

        view.showProgress();

        model.postOrderDeliveyOption(orderId, deliveryOption, new IDeliveryOptions.Model.OnPostOrderDeliveryOptionsCallback() {
            @Override
            public void onSuccess(Order order) {
                // The session's current order is replaced with the server's response before the
                // next screen opens.
                Sessao.getInstance().setCurrentOrder(order);
                view.hideProgress();
                view.openNextActivity();
            }

            @Override
            public void onFail(String error) {
                view.hideProgress();
                view.showMessage(error,"OK", "Aviso");
            }
        });

    }
}
