/*
 * Connects the CPF check screen to ValidacaoCadastroModel. It validates the CPF locally first and
 * only then asks the model whether the CPF is free, showing a progress dialog while the request
 * runs.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.validacaoCadastro;

import br.com.dorbezo.jequitivoce.util.UtilComum;

public class ValidacaoCadastroPresenter implements IValidacaoCadastro.IPresenter {

    IValidacaoCadastro.IView        view;
    IValidacaoCadastro.IModel       model;

    public ValidacaoCadastroPresenter(IValidacaoCadastro.IView view) {
        this.view = view;
        model = new ValidacaoCadastroModel();
    }

    @Override
    public void onCreateView() {
        view.initializeViews();
    }

    @Override
    public void validarCadastro(String cpf) {
        // The empty check short-circuits before UtilComum.validaCPF runs, so an empty field goes
        // straight to the invalid-CPF message without a network call.
        if(!cpf.isEmpty() && UtilComum.validaCPF(cpf)){
            view.showProgress();
            model.validarCPF(cpf, new IValidacaoCadastro.IModel.OnValidarCPFCallbak() {
                @Override
                public void onSuccess(boolean valid) {
                    // Progress is hidden on both outcomes before any dialog or navigation, so the
                    // spinner does not outlive the request.
                    view.hideProgress();
                    if(valid){
                        view.presentCadastrar();
                    }else{
                        view.showMessage("Já existe um consultor(a) para o CPF informado. \n Favor entrar em contato com o Call Center através do 0800 000 00 00.", "OK", "Aviso");
                    }
                }

                @Override
                public void onFail(String message) {
                    view.hideProgress();
                    view.showMessage(message,"OK","Aviso");
                }
            });
        }else{
            view.showMessage("Informe um CPF válido","OK","Aviso");
        }
    }
}
