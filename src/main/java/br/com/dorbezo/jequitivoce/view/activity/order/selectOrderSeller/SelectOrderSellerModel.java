/*
 * Supplies sellers for the selection screen from the local ConsultorRepositorio, and reports
 * whether seller sync is still pending from a timestamp in default SharedPreferences.
 */
package br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.util.Constantes;

public class SelectOrderSellerModel implements ISelectOrderSeller.IModel {
    @Override
    public void getSellers(String searchTerm, ISelectOrderSeller.IModel.onGetSellersCallback callback) {
        ConsultorRepositorio repositorio = new ConsultorRepositorio(MyApplication.getContext());
        // The callback is invoked synchronously on the caller's thread; any exception from the
        // search becomes onError with a fixed message.
        try {
            callback.onSuccess(repositorio.searchConsultor(searchTerm));
        } catch (Exception ex) {
            callback.onError("Erro ao consultar consultores");
        }
    }

    @Override
    public boolean IsSyncSellersInProgress() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        // A missing key reads as 0, so sync counts as in progress until a nonzero time is stored
        // under LAST_TIME_SELLERS_SYNC.
        return sharedPreferences.getLong(Constantes.LAST_TIME_SELLERS_SYNC, 0) == 0;
    }
}
