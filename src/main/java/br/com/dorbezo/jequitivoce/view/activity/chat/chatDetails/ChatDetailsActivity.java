/*
 * Chat screen for one seller conversation. The activity reads a Chat from the intent, sets up the
 * list and input box, then hands the Chat to ChatDetailsPresenter. The presenter pushes history,
 * new messages and presence back through the IChatDetails.IView methods. The messages list is
 * shared with AdapterChatMessages, so each change is followed by an adapter notification and a
 * scroll to the newest item. Sent text and the typing signal go from the input box to the
 * presenter.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatDetails;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterChatMessages;
import br.com.dorbezo.jequitivoce.modelo.Chat;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

// Conversa do lider com uma consultora (PubNub)
public class ChatDetailsActivity extends AppCompatActivity implements IChatDetails.IView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView recyclerView;

    @BindView(R.id.editTextMessage)
    EditText editTextMessage;

    private Chat chat;
    private List<Message> messages = new ArrayList<>();
    private AdapterChatMessages adapter;
    private IChatDetails.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_details);
        ButterKnife.bind(this);
        // The caller must put a Serializable Chat under "chat"; initializeViews and the presenter
        // both read from it.
        chat = (Chat) getIntent().getSerializableExtra("chat");

        // Views come before the presenter because loadChat calls loadMessages right away, and that
        // needs the adapter and the support action bar already set.
        initializeViews();

        presenter = new ChatDetailsPresenter(this);
        presenter.loadChat(chat);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void loadMessages(List<Message> list) {
        // The contents are replaced in place, not by assigning a new list, because the adapter
        // holds this same list instance.
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        scrollToLast();
    }

    @Override
    public void addMessage(Message message) {
        messages.add(message);
        // The new item sits at the last index, so only that row is inserted instead of rebinding
        // the whole list.
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToLast();
    }

    @Override
    public void showOnline(boolean online) {
        getSupportActionBar().setSubtitle(online ? R.string.chat_online : R.string.chat_offline);
    }

    @Override
    public void showTyping() {
        getSupportActionBar().setSubtitle(R.string.chat_typing);
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message, buttonText, title, false);
    }

    @Override
    public void initializeViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(chat.getSellerName());
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());

        adapter = new AdapterChatMessages(messages, Sessao.getInstance().getConsultor().getCodeJequiti());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the input
        // box.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Fires only for text inserted at index 0 that replaces nothing. The first character
            // typed into an empty box (start 0, before 0, count 1) triggers it. The second
            // character (start 1) does not, and neither does clearing after a send (count 0).
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // avisa que esta digitando quando comeca uma nova mensagem
                if (start == 0 && before == 0 && count > 0) {
                    presenter.onTyping();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.buttonSend)
    public void sendOnClick(View view) {
        // The text is trimmed first, so a message of only spaces shows the required error and
        // nothing is sent.
        String text = editTextMessage.getText().toString().trim();
        if (text.isEmpty()) {
            editTextMessage.setError(getString(R.string.required_message_chat));
        } else {
            presenter.sendMessage(text);
            // The box is cleared only after the text goes to the presenter.
            editTextMessage.setText("");
        }
    }

    private void scrollToLast() {
        if (!messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }
}
