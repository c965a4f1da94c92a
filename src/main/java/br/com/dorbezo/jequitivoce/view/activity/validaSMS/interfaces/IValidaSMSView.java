/*
 * Screen operations the presenter drives: progress, messages, storing the received key and opening
 * the main screen.
 */
package br.com.dorbezo.jequitivoce.view.activity.validaSMS.interfaces;

public interface IValidaSMSView {
    void showProgress();
    void hideProgress();
    void showMessage(String message, String title, String buttonTitle);
    void onRequestSMSOnServerSucess(int codSmsRecebido);
    void navigateToMain();
}
