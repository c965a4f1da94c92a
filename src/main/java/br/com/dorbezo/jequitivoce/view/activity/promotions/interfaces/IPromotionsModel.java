/*
 * Declares the promotions model contract. getPromotions loads the promotions for an order id, and
 * setPromotions submits a chosen promotion. Each method reports back through its own callback,
 * which has a success branch and a failure branch carrying a message.
 */
package br.com.dorbezo.jequitivoce.view.activity.promotions.interfaces;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.Promotions;
import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;

public interface IPromotionsModel {

    interface OnGetPromotionsCallback {

        void onSuccess(PromotionsResult promotionsResult);

        void onFail(String message);

    }

    interface OnSetPromotionsCallback {

        void onSuccess(Order order);

        void onFail(String message);
    }

    void getPromotions(int orderId, OnGetPromotionsCallback callBack);

    void setPromotions(Promotions promotions, OnSetPromotionsCallback onSetPromotionsCallback);
}
