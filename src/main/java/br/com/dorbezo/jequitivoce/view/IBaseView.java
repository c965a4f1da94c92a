/*
 * Contract a screen implements to show a titled message with one button and to set up its views.
 */
package br.com.dorbezo.jequitivoce.view;

public interface IBaseView {

    void showMessage(String message, String buttonText, String title);

    void initializeViews();
}
