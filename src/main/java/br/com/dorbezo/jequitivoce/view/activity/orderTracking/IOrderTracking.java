/*
 * Contract for the order tracking screen: the presenter asks the model for an order as a Single,
 * then passes progress changes and the loaded order to the view.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderTracking;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import io.reactivex.Single;

public interface IOrderTracking {

    interface IPresenter{
        void getOrderDetails(int orderId);
    }

    interface IModel{
        Single<Order> getOrderDetails(int orderId);
    }

    interface IView extends IBaseView{
        void loadOrderDetails(Order order);

        void showProgress();
        void hideProgress();
    }

}
