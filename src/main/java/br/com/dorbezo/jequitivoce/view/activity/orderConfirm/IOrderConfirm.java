/*
 * Contracts for the order-confirmation screen. The presenter loads and closes an order by id
 * through a model that returns each result as an RxJava Single. The presenter also drives the
 * view's progress, the display of the details, and the move to the completion screen.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderConfirm;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import io.reactivex.Single;

public interface IOrderConfirm {

    interface IPresenter{
        void getOrderDetails(int orderId);
        void confirmOrder(int orderId);
    }

    interface IView extends IBaseView{
        void loadOrderDetails(Order order);
        void showProgress();
        void hideProgress();
        void showOrderComplete();
    }

    interface IModel{
        /**
         * Each Single emits the order on success or an error, and makes its call only when
         * subscribed.
         */
        Single<Order> getOrderDetails(int orderId);
        Single<Order> confirmOrder(int orderId);
    }
}
