/*
 * Screen that lists "Mensagem Você" messages in three tabs, where the tab position is used
 * directly as the read-status filter. onCreate binds the views and builds the presenter and tabs,
 * then shows the local list for the selected tab, then starts the remote download. When the
 * download ends, the presenter calls refresh, which reloads the current tab. Tapping a message
 * shows it in a dialog and marks it read, and the update's callback reloads the list.
 */
package br.com.dorbezo.jequitivoce.view.activity.notificacao;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterMensagemVoce;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces.ICNotificacaoView;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces.ICNotificaoPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class CentralNotificacaoMensagemVoceActivity extends AppCompatActivity implements ICNotificacaoView {

    // CLIENTE_LIDA; as abas são 0 = não lidas, 1 = lidas, 2 = todas
    private static final int LIDA = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabsNotificacao)
    TabLayout tabs;
    @BindView(R.id.recyclerViewMensagens)
    RecyclerView recyclerView;
    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private ICNotificaoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central_notificacao);
        ButterKnife.bind(this);
        // Must run before whichAbaIsSelected, because it creates the presenter and the tabs that
        // method uses.
        initializeViews();
        // Shows the stored messages first, so the list is filled while the download runs.
        whichAbaIsSelected();
        presenter.loadMessageVoce();
    }

    @Override
    public void initializeViews() {
        // Created here, after the view is bound, because the presenter casts this activity to a
        // Context to build its repository.
        presenter = new CNotificacaoPresenter(this);

        toolbar.setTitle(R.string.title_notificacoes);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(view -> finish());

        // The order of these calls sets the status values: non-read at 0, read at 1, all at 2.
        tabs.addTab(tabs.newTab().setText(R.string.label_aba_nao_lidas));
        tabs.addTab(tabs.newTab().setText(R.string.label_aba_lidas));
        tabs.addTab(tabs.newTab().setText(R.string.label_aba_todas));
        // Only a change of tab reloads; reselecting the current tab does nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                whichAbaIsSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void whichAbaIsSelected() {
        // For example, the "lidas" tab at position 1 calls loadMensagensLocal(1).
        presenter.loadMensagensLocal(tabs.getSelectedTabPosition());
    }

    @Override
    public void loadRecyclerView(ArrayList<Mensagem> listaMensagem) {
        // A new adapter on each load replaces the previous one.
        AdapterMensagemVoce adapter = new AdapterMensagemVoce(listaMensagem);
        // The listener captures this list, so position indexes the same data the adapter shows.
        adapter.setRecycleViewOnClickListenerHack((view, position, value) -> openMensagem(listaMensagem.get(position)));
        recyclerView.setAdapter(adapter);
        // The empty text is visible only when the loaded list has no items.
        textViewEmpty.setVisibility(listaMensagem.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // Abrir a mensagem a marca como lida
    private void openMensagem(Mensagem mensagem) {
        new AlertDialog.Builder(this)
                .setTitle(mensagem.getDataEnvio())
                .setMessage(mensagem.getMensagem())
                .setPositiveButton(R.string.msg_title_OK, null)
                .show();
        // Only unread messages are written. For example, a message at 0 on the first tab is set to
        // 1, the update callback calls refresh, and the message leaves that tab; reopening it
        // later triggers no write.
        if (mensagem.getClienteLida() != LIDA) {
            presenter.updateMensagem(mensagem, LIDA);
        }
    }

    @Override
    public void refresh() {
        // Reloads whichever tab is currently selected.
        whichAbaIsSelected();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message, buttonText, title, false);
    }
}
