/*
 * Screen contract that the order history presenter drives. It exposes loading state and the
 * current list size, and it receives calls to show or hide the loading, empty and progress
 * indicators, render orders or installments, show messages and open a URL.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.api.gera.model.orderHistory.Installment;
import br.com.dorbezo.jequitivoce.modelo.Order;

import java.util.List;

public interface IOrderHistoryView {

    boolean isViewLoading();
    boolean isViewLoaded();
    Context getContextFragment();
    int getCurrentOrdersSize();
    void showMessage(String message);
    void loadRecycle(List<Order> ordersHistory);
    void initializeViews();
    void setViewLoaded(boolean loaded);
    void showLoading();
    void hideLoading();
    void hideEmpty();
    void showEmpty();
    void showProgess(String message);
    void hideProgress();
    void showInstallments(List<Installment> installments);
    void openURL(String url);
}
