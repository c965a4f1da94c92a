/*
 * Groups the view, presenter and model contracts of the calculator screen. The model answers
 * through OnCalculateCallback, which the presenter supplies with each call.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.calculator;

import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface ICalculator {

    interface IModel {

        interface OnCalculateCallback {
            /**
             * Results are passed as strings, so a non-numeric value such as "-" can reach the
             * view.
             */
            void OnCalculateSuccess(String result);

            void OnCalculateError(String message);
        }

        void calculate(Long atividade, int inicio, Long receita, Long ativas, int regiao, IModel.OnCalculateCallback callback);
    }

    interface IPresenter {
        void calculate(Long atividade, int inicio, Long receita, Long ativas, int regiao);
    }

    interface IView extends IBaseView {
        void showProgess();

        void hideProgress();

        void showCalculateResult(String value);
    }
}
