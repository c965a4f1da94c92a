/*
 * Mediates between the seller selection view and SelectOrderSellerModel. Both getSellers and
 * onSearchSeller first ask the model whether seller sync is pending and, if so, only show the sync
 * notice; otherwise they query the model and pass results or errors to the view. Selecting a
 * seller or oneself finishes the view with that Consultor.
 */
package br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller;

import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;

import java.util.List;

public class SelectOrderSellerPresenter implements ISelectOrderSeller.IPresenter {
    ISelectOrderSeller.IView view;
    ISelectOrderSeller.IModel model;

    public SelectOrderSellerPresenter(ISelectOrderSeller.IView view) {
        this.view = view;
        this.model = new SelectOrderSellerModel();
    }

    @Override
    public void getSellers() {
        if (model.IsSyncSellersInProgress()) {
            view.showSellersSyncInProgress();
            return;
        }

        // A null term is passed for the initial load; unlike a search, an empty result here still
        // goes to loadSellers, not to the empty-state view.
        model.getSellers(null, new ISelectOrderSeller.IModel.onGetSellersCallback() {
            @Override
            public void onSuccess(List<Consultor> listConsultor) {
                view.loadSellers(listConsultor);
            }

            @Override
            public void onError(String messageError) {
                view.showMessage(messageError, "OK", "Aviso");
            }
        });
    }

    @Override
    public void onSellerSelected(Consultor consultor) {
        view.finishWithResultSeller(consultor);
    }

    @Override
    public void onSearchSeller(String searchTerm) {
        if (model.IsSyncSellersInProgress()) {
            view.showSellersSyncInProgress();
            return;
        }

        model.getSellers(searchTerm, new ISelectOrderSeller.IModel.onGetSellersCallback() {
            @Override
            public void onSuccess(List<Consultor> listConsultor) {
                // An empty search result shows the empty-state text instead of an empty list.
                if (listConsultor.size() > 0)
                    view.loadSellers(listConsultor);
                else
                    view.showTextViewEmpty();
            }

            @Override
            public void onError(String messageError) {
                view.showMessage(messageError, "OK", "Aviso");
            }
        });
    }

    @Override
    public void onMySelfSelected() {
        // Uses the Consultor held by the Sessao singleton as the result.
        view.finishWithResultSeller(Sessao.getInstance().getConsultor());
    }

}
