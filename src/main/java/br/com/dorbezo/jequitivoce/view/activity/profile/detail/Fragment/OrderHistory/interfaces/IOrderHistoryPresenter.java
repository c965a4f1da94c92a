/*
 * Presenter contract for the order history screen: view setup, loading history by status list, and
 * billet and link lookups by number.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.interfaces;

import java.util.ArrayList;

public interface IOrderHistoryPresenter {
    void getHistory(ArrayList<Integer> listStatus);
    void onCreateView();
    void getBilletFromApi(int orderId, int representativeCode);
    void getLink(int number);
}
