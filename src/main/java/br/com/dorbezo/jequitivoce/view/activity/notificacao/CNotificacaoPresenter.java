/*
 * Presenter for the notification screen; it connects ICNotificacaoView to CNotificacaoModel and is
 * the model's callback. One repository, built from the view's Context, is passed into every model
 * call. Finishing a download or an update both lead to view.refresh, so the list on screen is
 * always reloaded from local storage, never taken from the download.
 */
package br.com.dorbezo.jequitivoce.view.activity.notificacao;

import android.content.Context;

import br.com.dorbezo.jequitivoce.database.repositorio.MensagemRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces.ICNotificacaoModel;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces.ICNotificacaoView;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces.ICNotificaoPresenter;

import java.util.ArrayList;

public class CNotificacaoPresenter implements ICNotificaoPresenter, ICNotificacaoModel.OnNotificaoModelCallback {

    private ICNotificacaoView view;
    private ICNotificacaoModel model;
    private MensagemRepositorio rep;

    public CNotificacaoPresenter(ICNotificacaoView view) {
        this.view = view;
        // Both casts require the view to be a Context; otherwise construction throws
        // ClassCastException.
        this.model = new CNotificacaoModel((Context) view, this);
        this.rep = new MensagemRepositorio((Context) view);
    }

    @Override
    public void loadMensagensLocal(int statusUsuario) {
        model.loadMensagens(statusUsuario, rep);
    }

    @Override
    public void loadMessageVoce() {
        // The spinner is shown before the download and hidden in onLoadMessageVoceSucess, which
        // the model also calls on failure.
        view.showLoading();
        model.loadMensagenVoce();
    }

    @Override
    public void updateMensagem(Mensagem mensagem, int statusUsuario) {
        model.updateMensagem(mensagem, rep, statusUsuario);
    }

    @Override
    public void onSucess(ArrayList<Mensagem> listaMensagem) {
        view.loadRecyclerView(listaMensagem);
    }

    @Override
    public void onUpdateSucess() {
        view.refresh();
    }

    @Override
    public void onLoadMessageVoceSucess(ArrayList<Mensagem> listaMensagem) {
        view.hideLoading();
        view.refresh();
    }
}
