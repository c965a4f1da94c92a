/*
 * Groups the view, presenter and model contracts of the seller selection screen. The view forwards
 * searches and picks to IPresenter, which asks IModel for sellers and answers through IView with a
 * list, an empty state, a sync notice or a finished selection.
 */
package br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller;

import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface ISelectOrderSeller {
    interface IPresenter {
        void getSellers();
        void onSellerSelected(Consultor consultor);
        void onSearchSeller(String searchTerm);
        void onMySelfSelected();
    }

    public interface IModel {
        void getSellers(String searchterm, onGetSellersCallback callback);
        /**
         * Callers check this before getSellers; while it returns true the presenter shows a sync
         * notice instead of querying.
         */
        boolean IsSyncSellersInProgress();

        public interface onGetSellersCallback {
            void onSuccess(List<Consultor> listConsultor);
            void onError(String messageError);
        }
    }

    interface IView extends IBaseView{
        void loadSellers(List<Consultor> listConsultor);
        void showSellersSyncInProgress();
        void clearSearch();
        void finishWithResultSeller(Consultor consultor);
        void showTextViewEmpty();

    }

}
