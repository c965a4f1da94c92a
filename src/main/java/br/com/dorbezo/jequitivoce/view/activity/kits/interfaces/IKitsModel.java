/*
 * Contract for the kit-ordering data layer. Each operation takes its own callback with a success
 * and a failure method, and failures come back as a message string. The success results differ per
 * step: the kit list, a created Order, an order number, and an Order after items are added.
 */
package br.com.dorbezo.jequitivoce.view.activity.kits.interfaces;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.modelo.Kits;

import java.util.ArrayList;
import java.util.List;

public interface IKitsModel {

    interface OnGetItemsToChooseCallback {
        void onSucess(ArrayList<Kits> response);
        void onFailure(String message);
    }

    interface OnCreateOrderCallback {
        void onSucess(Order order);
        void onFailure(String message);
    }

    interface OnRetriveOrderCallback {
        void onSucess(int orderNumber);
        void onFailure(String message);
    }

    interface OnAddOrderItemsCallback {
        void onSucess(Order order);
        void onFailure(String message);
    }

    void getItemsToChoose(int sellerId, int businessModelCode, OnGetItemsToChooseCallback callback);

    void createOrder(ArrayList<Kits> kits, int representativeCode, int businessModelCode, int accountingAccountCode,
                     int distributionCenterCode, boolean isWithdrawalCenter, boolean startNewCycle,
                     OnCreateOrderCallback callback);

    /**
     * Unlike the other steps, this result is an int order number, not an Order.
     */
    void retrieveOrder(int representativeCode, OnRetriveOrderCallback callback);

    void addOrderItems(int orderId, List<CartItem> item, OnAddOrderItemsCallback callback);
}
