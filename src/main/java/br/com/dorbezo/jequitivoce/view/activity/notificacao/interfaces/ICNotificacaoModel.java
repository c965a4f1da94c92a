/*
 * Declares the notification model contract: load messages for a user status from a
 * MensagemRepositorio, load a separate set via loadMensagenVoce, and update a message, with
 * results reported through OnNotificaoModelCallback.
 */
package br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces;

import br.com.dorbezo.jequitivoce.database.repositorio.MensagemRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;

import java.util.ArrayList;

public interface ICNotificacaoModel{
    void loadMensagens(int statusUsuario, MensagemRepositorio rep);
    void loadMensagenVoce();
    void updateMensagem(Mensagem mensagem, MensagemRepositorio rep, int statusUsuario);

    interface OnNotificaoModelCallback{
        void onSucess(ArrayList<Mensagem> listaMensagem);
        void onUpdateSucess();
        void onLoadMessageVoceSucess(ArrayList<Mensagem> listaMensagem);
    }
}
