/*
 * Downloads the team's sellers through the GeraApi Retrofit client and stores each one not yet
 * known as a local Consultor. getSellers runs asynchronously and calls onSuccess only after
 * saving, so success means the rows are already stored. saveLastSyncDate records when the sync
 * happened. The static converters map a Seller onto a new Consultor or onto one passed in.
 */
package br.com.dorbezo.jequitivoce.view.activity.dataSync;

import android.content.Context;
import android.preference.PreferenceManager;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.SellerAddress;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.dataSync.interfaces.IDataSync;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataSyncModel implements IDataSync.IModel {

    public static final int FUNCTION_CODE_CONSULTOR = 1;
    public static final int[] COMERCIAL_SITUATIONS = {1, 2};
    public static final int PAGE_SIZE = 1000;

    @Override
    public void getSellers(final IGetSellersCallback callback) {
        GeraApi.getClient()
                .getSellers(FUNCTION_CODE_CONSULTOR, COMERCIAL_SITUATIONS, PAGE_SIZE)
                .enqueue(new Callback<List<Seller>>() {
                    @Override
                    public void onResponse(Call<List<Seller>> call, Response<List<Seller>> response) {
                        // A success status with a null body counts as an error, as does any
                        // non-2xx response.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                saveSellers(response.body());
                                // onSuccess runs only after saveSellers finishes, so a failed
                                // write reaches the caller as onError with the exception message.
                                callback.onSuccess(response.body());
                            } catch (Exception e) {
                                callback.onError("Erro ao gravar as consultoras: " + e.getMessage());
                            }
                        } else {
                            callback.onError("Erro ao sincronizar as consultoras: " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Seller>> call, Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    // Grava cada consultora da equipe ainda não gravada (CARGO 'consultor')
    private void saveSellers(List<Seller> sellers) throws Exception {
        ConsultorRepositorio repositorio = new ConsultorRepositorio(MyApplication.getContext());
        Consultor lider = Sessao.getInstance().getConsultor();
        // The finally block puts the leader back in the session even when an insert throws midway,
        // so a partial save never leaves another seller as the session's consultor.
        try {
            for (Seller seller : sellers) {
                // Skips the logged-in leader's own code and any code already stored; the lookup
                // counts as absent when its code is 0.
                if (seller.getCode() != lider.getCodeJequiti()
                        && repositorio.getConsultorByCodeJequiti(seller.getCode()).getCodeJequiti() == 0) {
                    repositorio.insert(toConsultor(seller));
                }
            }
        } finally {
            // insert() troca o consultor da sessão
            Sessao.getInstance().setConsultor(lider);
        }
    }

    @Override
    public void saveLastSyncDate(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(Constantes.LAST_TIME_SELLERS_SYNC, System.currentTimeMillis())
                .apply();
    }

    public static Consultor toConsultor(Seller seller) {
        Consultor consultor = preencheConsultor(new Consultor(), seller);
        consultor.setCargo("consultor");
        return consultor;
    }

    public static Consultor preencheConsultor(Consultor consultor, Seller seller) {
        // The seller code fills id, idContato and codeJequiti alike, so all three match for synced
        // records.
        consultor.setId(seller.getCode());
        consultor.setIdContato(seller.getCode());
        consultor.setCodeJequiti(seller.getCode());
        consultor.setNome(seller.getName());
        // A null document keeps any CPF already on the passed Consultor instead of clearing it.
        if (seller.getDocument() != null) consultor.setCpf(seller.getDocument());
        consultor.setEmail(seller.getEmail());
        consultor.setCelular(seller.getCellphone());
        consultor.setTelefone(seller.getTelephone());
        consultor.setCodPais("55");
        consultor.setLeaderCode(seller.getLeaderCode());
        consultor.setLeaderName(seller.getLeaderName());
        // Only the first address is used, joined as "street, number complement - neighborhood -
        // city/state - CEP zipCode". A null or empty complement is left out along with its space.
        // With no addresses, endereco keeps whatever it had.
        if (seller.getAdresses() != null && !seller.getAdresses().isEmpty()) {
            SellerAddress a = seller.getAdresses().get(0);
            consultor.setEndereco(a.getStreet() + ", " + a.getNumber()
                    + (a.getComplement() == null || a.getComplement().isEmpty() ? "" : " " + a.getComplement())
                    + " - " + a.getNeighborhood() + " - " + a.getCity() + "/" + a.getState()
                    + " - CEP " + a.getZipCode());
        }
        return consultor;
    }
}
