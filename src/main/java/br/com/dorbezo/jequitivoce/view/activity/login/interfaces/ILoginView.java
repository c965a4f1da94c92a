/*
 * Screen actions the presenter calls: progress display and navigation to main.
 */
package br.com.dorbezo.jequitivoce.view.activity.login.interfaces;

import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface ILoginView extends IBaseView {

    void showProgess();
    void hideProgress();
    void navigateToMain();
}
