/*
 * Shows the session consultant's chat list and hands user actions to a presenter, which reports
 * back through the view methods here. onCreateView binds the views and calls initializeViews,
 * which starts the messaging connection, installs the adapter over the shared chats list and asks
 * the presenter for the chats. Tapping a row opens the chat details. The add icon opens a seller
 * picker, and a picked seller comes back through onActivityResult as a new chat for the presenter
 * to store. The presenter is created with the fragment and released in onDestroy.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatList;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterChatList;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.modelo.Chat;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.chat.chatDetails.ChatDetailsActivity;
import br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller.SelectOrderSellerActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ChatListFragment extends Fragment implements IChatList.IView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageViewAdd)
    ImageView imageViewAdd;

    /**
     * The list the adapter was built with; loadChats replaces it, and getChats returns it so the
     * presenter can add incoming messages to the same Chat objects.
     */
    private List<Chat> chats = new ArrayList<>();
    private AdapterChatList adapter;
    private ProgressDialog progress;
    /**
     * Created while the fragment itself is constructed, so the presenter's constructor subscribes
     * to incoming messages before onCreateView runs; the subscription lasts until onDestroy.
     */
    IChatList.IPresenter presenter = new ChatListPresenter(this);

    /**
     * Matched in onActivityResult to recognise the seller picker's result.
     */
    private static final int REQUEST_SELECT_ORDER_SELLER = 10;

    public ChatListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
        // Binding has to happen before initializeViews, which uses recyclerView.
        ButterKnife.bind(this, view);


        initializeViews();

        return view;

    }

    @Override
    public List<Chat> getChats() {
        return chats;
    }

    @Override
    public void loadChats(List<Chat> chats) {
        // Replaces the reference and the adapter's dataset together, so getChats and the adapter
        // keep pointing at the same list.
        this.chats = chats;
        adapter.setmDataset(chats);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        textViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        textViewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void openChatDetails(Chat chat) {
        Intent intent = new Intent(getContext(), ChatDetailsActivity.class);
        intent.putExtra("chat", chat);
        startActivity(intent);
    }

    @Override
    public void openSelectSellers() {
        Intent intent = new Intent(getContext(), SelectOrderSellerActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_ORDER_SELLER);
    }

    @Override
    public void showProgress() {
        // One dialog is reused across calls; only the first call creates it.
        if (progress == null) {
            progress = new ProgressDialog(getContext());
        }

        progress.setMessage("Carregando...");
        progress.show();

    }

    @Override
    public void hideProgress() {
        // The null check covers a hideProgress call that comes before any showProgress.
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void showMessage(String message, String positiveButton, String title) {

        UtilAlert.showMessageDialog(getContext(), message, positiveButton, title, false);
    }


    @Override
    public void initializeViews() {
        // Messaging is started for the session user before the chats are requested at the end of
        // this method.
        presenter.initPubnub();

        // The adapter must exist before presenter.getChats runs, because that call's callback
        // calls loadChats on it.
        adapter = new AdapterChatList(chats, getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that item changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setRecycleViewOnClickListenerHack(new RecycleViewOnclickListener() {
            @Override
            public void myOnClickListener(View view, int position, int viewid) {
                // Maps the clicked position back to its Chat through the adapter.
                Chat chat = adapter.getSelected(position);

                presenter.onChatItemSelected(chat);
            }
        });
        presenter.getChats();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUEST_SELECT_ORDER_SELLER
                && resultCode == Activity.RESULT_OK) {

            // The seller picker returns the chosen consultant as a serializable extra under
            // "consultor".
            Consultor consultor = (Consultor) data.getSerializableExtra("consultor");
            Chat chat = setChat(consultor);
            presenter.newChat(chat);
        }

    }

    /**
     * Builds an unsaved chat that holds only the seller's code and name; for example, a consultant
     * with code 42 gives a Chat with sellerId 42.
     */
    private Chat setChat(Consultor consultor) {
        Chat chat = new Chat();
        chat.setSellerId(consultor.getCodeJequiti());
        chat.setSellerName(consultor.getNome());
        return chat;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposes the message subscription before the fragment goes away.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.imageViewAdd)
    public void onAddClick(View view) {
        presenter.onAddChat();
    }
}
