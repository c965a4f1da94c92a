/*
 * Screen operations the kits presenter drives: progress, filling the kit list, the retrieved-order
 * dialog, leaving for promotions, and a two-button message.
 */
package br.com.dorbezo.jequitivoce.view.activity.kits.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Kits;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.ArrayList;

public interface IKitsView extends IBaseView {
    void showProgress();
    void hideProgress();
    void loadRecycle(ArrayList<Kits> kits);
    void showOrderRetrievedDialog(int orderNumber);
    void finishAndNavigateToPromotions();
    void showMessageFinishAfter(String message, String positive, String negative);
}
