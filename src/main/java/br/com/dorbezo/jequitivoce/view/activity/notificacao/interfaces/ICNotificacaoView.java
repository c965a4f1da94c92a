/*
 * View contract for the notification screen: loading indicator control, tab selection handling,
 * filling the list with messages and a refresh, on top of IBaseView.
 */
package br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.ArrayList;

public interface ICNotificacaoView extends IBaseView {
    void showLoading();
    void hideLoading();
    void whichAbaIsSelected();
    void loadRecyclerView(ArrayList<Mensagem> listaMensagem);
    void refresh();
}
