/*
 * Presenter contract for the notification screen: load local messages by user status, load the
 * separate message set, and update a message.
 */
package br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Mensagem;

public interface ICNotificaoPresenter {
    void loadMensagensLocal(int statusUsuario);
    void loadMessageVoce();
    void updateMensagem(Mensagem mensagem, int statusUsuario);
}
