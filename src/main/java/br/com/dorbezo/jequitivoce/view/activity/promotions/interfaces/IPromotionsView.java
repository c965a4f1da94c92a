/*
 * View contract for the promotions screen. It extends the base view with a progress indicator, a
 * message dialog that takes a backActivity flag, loading of the offered and acquired promotion
 * lists, and opening the address screen.
 */
package br.com.dorbezo.jequitivoce.view.activity.promotions.interfaces;

import br.com.dorbezo.jequitivoce.api.gera.model.promotions.PromotionsAdapter;
import br.com.dorbezo.jequitivoce.modelo.Promotions;
import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface IPromotionsView extends IBaseView {
    void showProgress();

    void hideProgress();

    void showMessage(String message, String buttonTitle, String title, boolean backActivity);

    void loadRecycle(PromotionsResult promotionsResult, List<PromotionsAdapter> promotionsAdapters);

    void loadRecycleAcquired(List<Promotions> promotionsAdapters);

    void openAddressView();

}
