/*
 * Groups the view, presenter and model contracts for the CPF check that comes before registration.
 * The model's callback carries either an error message or a boolean, and true lets the view move
 * on to registration.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.validacaoCadastro;

import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface IValidacaoCadastro {

    interface IView extends IBaseView {

        void showProgress();

        void hideProgress();

        void presentCadastrar();
    }

    interface IPresenter {

        void onCreateView();

        void validarCadastro(String texto);
    }

    interface IModel {

        interface OnValidarCPFCallbak {

            void onFail(String message);

            void onSuccess(boolean valid);
        }

        void validarCPF(String cpf, OnValidarCPFCallbak callback);
    }
}
