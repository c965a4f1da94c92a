/*
 * View contract that adds showing and hiding a progress indicator to the base view.
 */
package br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.interfaces;

import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface IrecuperarSenhaView extends IBaseView {
    void showProgress();
    void hideProgress();
}
