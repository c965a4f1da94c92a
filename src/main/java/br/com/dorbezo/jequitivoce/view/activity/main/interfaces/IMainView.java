/*
 * Operations the main presenter drives on the screen, including progress display and the
 * unread-message count.
 */
package br.com.dorbezo.jequitivoce.view.activity.main.interfaces;

import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface IMainView extends IBaseView {
    void showProgress(String msg);
    void hiderogress();
    void showProducts();
    void showUnreadMessages(int count);
}
