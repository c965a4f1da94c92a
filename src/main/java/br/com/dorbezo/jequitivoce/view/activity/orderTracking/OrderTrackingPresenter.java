/*
 * Loads an order for the tracking view. It shows progress, subscribes to the model's Single on an
 * IO thread and delivers the result on the Android main thread. Either outcome first hides the
 * progress dialog, then loads the order or shows the error's message.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderTracking;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderTrackingPresenter implements IOrderTracking.IPresenter {

    IOrderTracking.IView view;
    IOrderTracking.IModel model;

    public OrderTrackingPresenter(IOrderTracking.IView view){
        this.view = view;
        this.model = new OrderTrackingModel();
    }

    @Override
    public void getOrderDetails(int orderId) {
        view.showProgress();

        // observeOn moves the callbacks to the main thread because they touch Android widgets
        // through the view.
        model.getOrderDetails(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Order>() {
                    @Override
                    public void onSuccess(Order order) {
                        view.hideProgress();
                        view.loadOrderDetails(order);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The title and button passed here are ignored by
                        // OrderTrackingActivity.showMessage, which takes its title from a string
                        // resource.
                        view.showMessage(e.getMessage(), "OK", "Aviso");
                    }
                });
    }
}
