/*
 * Drives the order confirmation screen. It shows the session's current order. It also sends a
 * confirmation through the model on an IO thread and delivers the outcome on the Android main
 * thread. On success it clears the current cart and replaces the session's current order with the
 * returned one, then tells the view the order is complete. On failure it hides progress and shows
 * the error's message.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderConfirm;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.Sessao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderConfirmPresenter implements IOrderConfirm.IPresenter {

    IOrderConfirm.IView view;
    IOrderConfirm.IModel model;

    public OrderConfirmPresenter(IOrderConfirm.IView view){
        this.view = view;
        this.model = new OrderConfirmModel();
    }

    @Override
    public void getOrderDetails(int orderId) {
        // Progress is shown and hidden at once because no request is made here. The orderId
        // argument is not used; the order comes from the session.
        view.showProgress();
        view.hideProgress();
        view.loadOrderDetails(Sessao.getInstance().getCurrentOrder());
    }

    @Override
    public void confirmOrder(int orderId) {
        view.showProgress();

        model.confirmOrder(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Order>() {
                    @Override
                    public void onSuccess(Order value) {

                        // The cart is dropped and the session order replaced before the view is
                        // touched, so both are updated by the time showOrderComplete runs.
                        Cart2.getInstance().removeCurrentCart();
                        Sessao.getInstance().setCurrentOrder(value);

                        view.hideProgress();
                        view.showOrderComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.showMessage(e.getMessage(), "OK", "Aviso");
                    }
                });

    }
}
