/*
 * Shows progress, asks CalculatorModel to calculate, and on either callback hides progress before
 * showing the result or an error dialog.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.calculator;

public class CalculatorPresenter implements ICalculator.IPresenter{

    ICalculator.IView view;
    ICalculator.IModel model;

    public CalculatorPresenter(ICalculator.IView view) {
        this.view = view;
        this.model = new CalculatorModel();
    }

    @Override
    public void calculate(Long atividade, int inicio, Long receita, Long ativas, int regiao) {
        view.showProgess();
        // Both outcomes hide progress first, so the dialog opened by showProgess does not stay
        // open after a reply arrives.
        model.calculate(atividade, inicio, receita, ativas, regiao, new ICalculator.IModel.OnCalculateCallback() {
            @Override
            public void OnCalculateSuccess(String result) {
                view.hideProgress();
                view.showCalculateResult(result);
            }

            @Override
            public void OnCalculateError(String message) {
                view.hideProgress();
                view.showMessage(message, "OK", "Aviso");
            }
        });
    }
}
