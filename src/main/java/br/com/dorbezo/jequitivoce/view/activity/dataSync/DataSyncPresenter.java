/*
 * Runs one seller sync through DataSyncModel and reports only pass or fail to the view. On success
 * it stores the sync time first, so the timestamp moves only after the download and the save both
 * succeed.
 */
package br.com.dorbezo.jequitivoce.view.activity.dataSync;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.view.activity.dataSync.interfaces.IDataSync;

import java.util.List;

public class DataSyncPresenter implements IDataSync.IPresenter {

    private IDataSync.IView view;
    private IDataSync.IModel model;

    public DataSyncPresenter(IDataSync.IView view) {
        this.view = view;
        this.model = new DataSyncModel();
    }

    @Override
    public void syncSellers() {
        model.getSellers(new IDataSync.IModel.IGetSellersCallback() {
            @Override
            public void onSuccess(List<Seller> dataSellers) {
                model.saveLastSyncDate(MyApplication.getContext());
                view.showSyncSellersResult(true);
            }

            @Override
            public void onError(String errorMessage) {
                // The model's error text is not passed on; the view receives only false.
                view.showSyncSellersResult(false);
            }
        });
    }
}
