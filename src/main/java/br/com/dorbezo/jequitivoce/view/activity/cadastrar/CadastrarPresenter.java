/*
 * Connects the registration screen to CadastrarModel: it checks connectivity, shows a progress
 * message, starts the model request and turns each callback into view calls for success, data or
 * error.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar;

import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces.ICadastrarModel;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces.ICadastrarPresenter;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces.ICadastrarView;

import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;

public class CadastrarPresenter implements ICadastrarPresenter {

    ICadastrarView view;
    ICadastrarModel model;
    /**
     * Held weakly so the presenter does not keep the activity alive; get() can return null once
     * the activity is collected.
     */
    private WeakReference<CadastrarActivity> context;
    public CadastrarPresenter(ICadastrarView view){
        this.view = view;
        this.model = new CadastrarModel();
        // The view passed in must be a CadastrarActivity, or this cast throws.
        context = new WeakReference<>(((CadastrarActivity) view));

    }

    @Override
    public void createConsultor(Pessoa pessoa) {
        // Without connectivity the request is not started and the view receives no call at all.
        if(UtilComum.hasInternet(context.get())){
            view.showProgress("Enviando dados...");
            model.newConsultor(pessoa, new ICadastrarModel.OnNewConsultorCallback() {
                @Override
                public void onSucess() {
                    view.hideProgress();
                    view.showMessage("Cadastro realizado com sucesso", "OK", "Aviso");
                }

                @Override
                public void onFail(String error) {
                    view.showError(error);
                    view.hideProgress();
                }
            });
        }

    }

    @Override
    public void getValues() {
        if(UtilComum.hasInternet(context.get())){
            view.showProgress("Carregando dados...");
            model.getValues(new ICadastrarModel.OnJQVCCallback() {
                @Override
                public void onSucess(ValoresResult result) {
                    // The pager is built from the fetched values before the progress indicator is
                    // hidden.
                    if(result != null){
                        view.createViewPager(result);
                        view.hideProgress();
                    }
                }

                @Override
                public void onSucess(JsonElement json) {

                }

                @Override
                public void onFail(String error) {
                    // On failure the error is shown first and the progress indicator hidden after
                    // it.
                    view.showError(error);
                    view.hideProgress();
                }
            });
        }
    }
}
