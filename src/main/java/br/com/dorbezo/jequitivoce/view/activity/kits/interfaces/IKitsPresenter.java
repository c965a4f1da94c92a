/*
 * Presenter actions for the kits screen: load kits, create an order, answer the retrieved-order
 * dialog.
 */
package br.com.dorbezo.jequitivoce.view.activity.kits.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Kits;

import java.util.ArrayList;

public interface IKitsPresenter {
    void getItems();
    void createOrder(ArrayList<Kits> kits);
    void onRetrieveOrderDialogClicked(boolean shouldContinue, int orderId);
}
