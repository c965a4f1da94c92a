/*
 * Groups the contracts for the delivery options screen: the presenter sits between a view it
 * updates and a model that reports asynchronous results through one callback type per request.
 */
package br.com.dorbezo.jequitivoce.view.activity.deliveryOptions;

import br.com.dorbezo.jequitivoce.api.gera.model.deliveryOptions.DeliveryOption;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.ArrayList;

public interface IDeliveryOptions {
    interface Model {
        void getDeliveryOptions(int orderId, OnGetDeliveryOptionsCallback callback);
        void postOrderDeliveyOption(int orderId, DeliveryOption deliveryOption, OnPostOrderDeliveryOptionsCallback callback);

        /**
         * In DeliveryOptionsModel each request ends in one onSuccess or onFail, and a failure
         * carries a message ready to show.
         */
        interface OnGetDeliveryOptionsCallback {
            void onSuccess(ArrayList<DeliveryOption> deliveryOptions);
            void onFail(String error);
        }

        interface OnPostOrderDeliveryOptionsCallback {
            void onSuccess(Order order);
            void onFail(String error);
        }

    }

    interface Presenter {
        void getDeliveryOptions(int orderId);
        void postOrderDeliveyOption(int orderId, DeliveryOption deliveryOption);
    }

    /**
     * Extends IBaseView, which also carries the showMessage and initializeViews methods the
     * activity implements.
     */
    interface View extends IBaseView {
        void showDeliveryOptions(ArrayList<DeliveryOption> deliveryOptions);
        void openNextActivity();
        void showProgress();
        void hideProgress();
    }
}
