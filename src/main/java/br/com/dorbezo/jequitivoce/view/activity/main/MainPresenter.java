/*
 * Presenter for the main screen. At start it syncs the leader's sellers, and it shows how many
 * messages are unread. loadMessageVoce downloads messages through CNotificacaoModel. Its
 * completion, onLoadMessageVoceSucess, calls loadMessageLocal, which reads status-0 messages from
 * the local store, and onSucess turns that list into a count for showUnreadMessages. The view
 * doubles as the Context for every model and repository.
 */
package br.com.dorbezo.jequitivoce.view.activity.main;

import android.content.Context;

import br.com.dorbezo.jequitivoce.database.repositorio.MensagemRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.dataSync.DataSyncPresenter;
import br.com.dorbezo.jequitivoce.view.activity.dataSync.interfaces.IDataSync;
import br.com.dorbezo.jequitivoce.view.activity.main.interfaces.IMainPresenter;
import br.com.dorbezo.jequitivoce.view.activity.main.interfaces.IMainView;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.CNotificacaoModel;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces.ICNotificacaoModel;

import java.util.ArrayList;

public class MainPresenter implements IMainPresenter, ICNotificacaoModel.OnNotificaoModelCallback, IDataSync.IView {

    private IMainView view;

    public MainPresenter(IMainView view) {
        this.view = view;
    }

    // the leader's sellers, for the seller picker (Gera needs the login's token)
    @Override
    public void onViewCreated() {
        if (Sessao.getInstance().getAccessToken() != null) {
            // A new DataSyncPresenter is created on each call, with this class as its view.
            new DataSyncPresenter(this).syncSellers();
        }
    }

    @Override
    public void showSyncSellersResult(Boolean result) {
    }

    // fetches the new "Mensagem Você" notifications into the local store (the home tab shows the unread count)
    @Override
    public void loadMessageVoce() {
        new CNotificacaoModel(getContext(), this).loadMensagenVoce();
    }

    @Override
    public void loadMessageLocal() {
        // Status 0 selects unread messages, the same value as the "não lidas" tab on the
        // notification screen, so the list size is the unread count.
        new CNotificacaoModel(getContext(), this).loadMensagens(0, new MensagemRepositorio(getContext()));
    }

    @Override
    public Context getContext() {
        // Throws ClassCastException if the view implementation is not a Context.
        return (Context) view;
    }

    @Override
    public void onSucess(ArrayList<Mensagem> listaMensagem) {
        view.showUnreadMessages(listaMensagem.size());
    }

    @Override
    public void onUpdateSucess() {
    }

    @Override
    public void onLoadMessageVoceSucess(ArrayList<Mensagem> listaMensagem) {
        // The downloaded list is ignored; the count is re-read from local storage so it also
        // includes messages stored earlier.
        loadMessageLocal();
    }
}
