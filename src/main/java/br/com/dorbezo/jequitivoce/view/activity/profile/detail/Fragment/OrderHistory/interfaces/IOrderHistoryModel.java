/*
 * Declares the asynchronous data source for order history, with three requests: orders filtered by
 * a list of status codes, installments for an order and representative, and a link by number. Each
 * request reports back through its own callback, whose success method carries the result and whose
 * failure method carries a message string.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.interfaces;

import br.com.dorbezo.jequitivoce.api.gera.model.orderHistory.Installment;
import br.com.dorbezo.jequitivoce.modelo.Order;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public interface IOrderHistoryModel {

    void getHistory(ArrayList<Integer> listStatus, OnHistoryCallback callback);
    void getBillet(int orderId, int representativeCode, OnBilletCallback billetCallback);
    void getLink(int number, OnLinkCallback linkCallback);

    interface OnHistoryCallback {
        void onSucess(List<Order> ordersHistory);
        void onFail(String message);
    }

    interface OnBilletCallback {
        void onSucess(List<Installment> installments);
        void onFail(String message);
    }

    interface OnLinkCallback {
        void onSucess(JsonElement link);
        void onFail(String message);
    }
}
