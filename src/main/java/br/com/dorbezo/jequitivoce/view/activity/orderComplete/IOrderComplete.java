/*
 * Declares the view, presenter and model contracts for the order-complete screen. The presenter
 * tells the view to show the order number and status. It fetches the boleto URL through the model,
 * which answers later through OnGetURLBoletoCallback with either a URL or an error message.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderComplete;

import br.com.dorbezo.jequitivoce.api.gera.model.order.OrderBusinessStatus;
import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface IOrderComplete {

    interface View extends IBaseView{
        void showProgress();
        void hideProgress();
        void setTextViewStatus(OrderBusinessStatus orderBusinessStatus);
        void showOrderId();

        void openURLBoleto(String url);
    }

    interface Presenter{
        void getOrderStatus();
        void getURLBoleto(int orderId);
    }

    interface Model{
        void getURLBoleto(int orderId, OnGetURLBoletoCallback onGetURLBoletoCallback);

        /**
         * Only one of the two methods is called per request: onSuccess with the URL, or onFail
         * with text that is ready to show.
         */
        interface OnGetURLBoletoCallback{

            void onSuccess(String url);
            void onFail(String erro);
        }

    }

}
