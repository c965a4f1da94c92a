/*
 * Connects DataFragment with DataModel. updateData checks connectivity, shows progress and sends
 * the edited Consultor. When the server accepts the change, it updates the session Consultor's
 * email and phone and the local database, then shows a success message. Failures hide the progress
 * dialog and show the model's message. The constructor requires the view to be a DataFragment,
 * which is also kept through a WeakReference for getting a Context.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data;

import android.content.Context;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.interfaces.IDataModel;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.interfaces.IDataPresenter;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.interfaces.IDataView;

import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public class DataPresenter implements IDataPresenter {
    private IDataView view;
    private IDataModel model;
    private WeakReference<DataFragment> context;

    public DataPresenter(IDataView view){
        this.view = view;
        this.model = new DataModel();
        // This cast throws ClassCastException for any IDataView that is not a DataFragment.
        context = new WeakReference<>((DataFragment) this.view);
    }

    @Override
    public void updateData(final Consultor consultor) {
        // Without a connection, no progress dialog is shown and the model is never called.
        if(UtilComum.hasInternet(context.get().getContext())){
            view.showProgess();
            model.updateDataConsultor(consultor, new IDataModel.OnLoginFinishedCallback() {
                @Override
                public void onSucess(Response<JsonElement> response) {
                    // A successful HTTP response with an empty body falls through to the
                    // error-body check below.
                    if(response.body() != null){
                        view.hideProgress();
                        // The session is changed only here, after the server accepted the data;
                        // the fragment works on a copy until then.
                        Sessao.getInstance().getConsultor().setEmail(consultor.getEmail());
                        Sessao.getInstance().getConsultor().setCelular(consultor.getCelular());
                        model.updateCadastroLocal(consultor,new ConsultorRepositorio(context.get().getContext()));
                        view.showMessage("Dados atualizados com sucesso");
                    }else {
                        try{
                            view.hideProgress();
                            // The update counts as accepted when there is no error body or when
                            // the body mentions "obrigatório" in any letter case. Any other body
                            // text is shown to the user as it is.
                            if(response.errorBody() == null || response.errorBody().string().toLowerCase().contains("obrigatório")){
                                Sessao.getInstance().getConsultor().setEmail(consultor.getEmail());
                                Sessao.getInstance().getConsultor().setCelular(consultor.getCelular());
                                model.updateCadastroLocal(consultor,new ConsultorRepositorio(context.get().getContext()));
                                view.showMessage("Dados atualizados com sucesso");
                            }else{
                                view.showMessage(response.errorBody().string());
                            }

                        }catch (Exception e){}
                    }
                }

                @Override
                public void onFail(String message) {
                    // onFail always hides the dialog that was opened before the request.
                    view.hideProgress();
                    view.showMessage(message);
                }
            });
        }else {
            view.showMessage(context.get().getContext().getResources().getString(R.string.msg_sem_internet));
        }
    }

    @Override
    public Context getContext() {
        // Reads the fragment's Context through the weak reference.
        return context.get().getContext();
    }

    @Override
    public void autenticate(Consultor consultor) {

    }

    @Override
    public void updateContactTokenLocal(String registrationToken) {

    }
}
