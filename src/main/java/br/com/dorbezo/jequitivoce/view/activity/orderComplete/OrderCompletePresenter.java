/*
 * Coordinates the order-complete screen. It reads the session's current order for display. For the
 * boleto, it shows progress and asks OrderCompleteModel for the URL. Then it hides progress and
 * either opens the URL or shows the error under a "Aviso" title.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderComplete;

import br.com.dorbezo.jequitivoce.modelo.Sessao;

public class OrderCompletePresenter implements IOrderComplete.Presenter {

    IOrderComplete.View view;

    IOrderComplete.Model model;

    public OrderCompletePresenter(IOrderComplete.View view) {
        this.view = view;
        this.model = new OrderCompleteModel();

        // This runs inside the constructor, so the view's text fields must already be bound when
        // the presenter is created.
        view.showOrderId();
    }

    @Override
    public void getOrderStatus() {
        view.setTextViewStatus(Sessao.getInstance().getCurrentOrder().getOrderBusinessStatus());
    }


    @Override
    public void getURLBoleto(int orderId) {

        // Progress is shown before the request, and both callback branches hide it first, so the
        // blocking dialog always closes.
        view.showProgress();

        model.getURLBoleto(orderId, new IOrderComplete.Model.OnGetURLBoletoCallback() {
            @Override
            public void onSuccess(String url) {
                view.hideProgress();
                view.openURLBoleto(url);
            }

            @Override
            public void onFail(String erro) {
                view.hideProgress();
                view.showMessage(erro, "OK", "Aviso");
            }
        });
    }
}
