/*
 * Declares the view, presenter and model contracts for syncing sellers: the presenter asks the
 * model for sellers through a callback and reports a Boolean result to the view.
 */
package br.com.dorbezo.jequitivoce.view.activity.dataSync.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;

import java.util.List;

public interface IDataSync {

    interface IView {

        void showSyncSellersResult(Boolean result);
    }

    interface IPresenter {

        void syncSellers();
    }

    interface IModel {

        void getSellers(IGetSellersCallback callback);

        void saveLastSyncDate(Context context);

        interface IGetSellersCallback {

            void onSuccess(List<Seller> dataSellers);

            void onError(String errorMessage);
        }
    }
}
