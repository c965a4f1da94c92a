/*
 * Logs a consultant in against the Gera API in two chained asynchronous Retrofit calls, and
 * reports every outcome through the OnLoginFinishedCallback given to the constructor. login hands
 * off to getDataConsultor. On success that method stores the first matching Seller in the Sessao
 * singleton, copies it into the Consultor, sets the role to "Líder" and only then calls getTeam. A
 * failure of the first call ends the flow with onValidateCredentialsFailed, while getTeam always
 * ends with onSucess, with or without a team. salvaCadastroLocal is separate: it replaces the
 * consultant's stored row and reports errors through onSaveLocalFailed.
 */
package br.com.dorbezo.jequitivoce.view.activity.login;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.dataSync.DataSyncModel;
import br.com.dorbezo.jequitivoce.view.activity.login.interfaces.ILoginModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel implements ILoginModel {

    /**
     * Related collections requested along with the seller record, passed as the include argument
     * of getSellerData.
     */
    private static final String[] INCLUDE_OPTIONS = {"addresses", "contacts"};

    /**
     * The one listener for every result of this model: credential failures, local save failures
     * and the final success.
     */
    private ILoginModel.OnLoginFinishedCallback callback;

    public LoginModel(ILoginModel.OnLoginFinishedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void salvaCadastroLocal(ConsultorRepositorio repositorio, Consultor consultor) {
        try {
            // apaga os dados gravados antes (o login grava duas vezes)
            repositorio.delete(consultor.getId());
            // Any exception from delete or insert is caught and reported through onSaveLocalFailed
            // with its message appended, so nothing is thrown to the caller.
            repositorio.insert(consultor);
        } catch (Exception e) {
            callback.onSaveLocalFailed("Não foi possível gravar os dados do consultor(a). \nDetalhes: " + e.getMessage(), "Aviso");
        }
    }

    @Override
    public void login(Consultor consultor) {
        getDataConsultor(consultor);
    }

    // Dados do consultor(a) no Gera (token já obtido), depois a sua equipe
    @Override
    public void getDataConsultor(final Consultor consultor) {
        // A null or empty CPF becomes null, so the request never carries an empty document, for
        // example "" gives null and a filled CPF is sent unchanged.
        String document = consultor.getCpf() == null || consultor.getCpf().isEmpty() ? null : consultor.getCpf();
        GeraApi.getClient()
                .getSellerData(consultor.getCodeJequiti(), DataSyncModel.FUNCTION_CODE_CONSULTOR, document, INCLUDE_OPTIONS)
                .enqueue(new Callback<List<Seller>>() {
                    @Override
                    public void onResponse(Call<List<Seller>> call, Response<List<Seller>> response) {
                        // A non-2xx status or a missing body counts as failure; response.message()
                        // appends the HTTP reason phrase to the text.
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onValidateCredentialsFailed("Não foi possível consultar os dados do consultor(a). " + response.message());
                        } else if (response.body().isEmpty()) {
                            callback.onValidateCredentialsFailed("Consultor(a) não encontrado(a).");
                        } else {
                            // Only the first match is used; any further sellers in the list are
                            // ignored.
                            Seller seller = response.body().get(0);
                            Sessao.getInstance().setSeller(seller);
                            DataSyncModel.preencheConsultor(consultor, seller);
                            // Set after preencheConsultor, so this value overrides any role that
                            // call filled in.
                            consultor.setCargo("Líder");
                            // The team is fetched only once the consultant is complete, because
                            // getTeam compares against getCodeJequiti and passes this same object
                            // to onSucess.
                            getTeam(consultor);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Seller>> call, Throwable t) {
                        // Network or conversion errors end the login here with the throwable's
                        // message.
                        callback.onValidateCredentialsFailed(t.getMessage());
                    }
                });
    }

    /**
     * Loads the seller list with the shared function code, commercial situations and page size,
     * and keeps everyone except the leader as the team; onSucess follows whether or not the call
     * succeeds.
     */
    private void getTeam(final Consultor consultor) {
        GeraApi.getClient()
                .getSellers(DataSyncModel.FUNCTION_CODE_CONSULTOR, DataSyncModel.COMERCIAL_SITUATIONS, DataSyncModel.PAGE_SIZE)
                .enqueue(new Callback<List<Seller>>() {
                    @Override
                    public void onResponse(Call<List<Seller>> call, Response<List<Seller>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            List<Consultor> team = new ArrayList<>();
                            for (Seller seller : response.body()) {
                                // Drops the leader's own entry, since the list request is not
                                // filtered by this consultant.
                                if (seller.getCode() != consultor.getCodeJequiti()) {
                                    team.add(DataSyncModel.toConsultor(seller));
                                }
                            }
                            // On an unsuccessful response or null body this line is skipped, so
                            // the team stays as it was, but login still succeeds.
                            consultor.setTeam(team.toArray(new Consultor[team.size()]));
                        }
                        callback.onSucess(consultor);
                    }

                    @Override
                    public void onFailure(Call<List<Seller>> call, Throwable t) {
                        // sem a equipe o login segue; o perfil a consulta depois
                        callback.onSucess(consultor);
                    }
                });
    }
}
