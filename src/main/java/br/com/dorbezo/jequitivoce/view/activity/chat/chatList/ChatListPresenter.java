/*
 * Drives the chat list between the view and the model, using the session consultant's code as the
 * user id. Its constructor subscribes to incoming messages, appends each one to the view's chats
 * whose seller id appears in the message's channel id, and reloads the list on the main thread.
 * getChats loads stored chats, fills each with its message history and chooses between the list
 * and the empty state. newChat stores a chat and then opens it, and onDestroy must be called to
 * dispose the subscription.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatList;

import br.com.dorbezo.jequitivoce.modelo.Chat;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.services.pubnub.MessageReceive;
import br.com.dorbezo.jequitivoce.services.pubnub.PubNubService;
import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatListPresenter implements IChatList.IPresenter {

    IChatList.IView view;
    IChatList.IModel model;
    Disposable disposable;

    public ChatListPresenter(IChatList.IView view){
        this.view = view;

        model = new ChatListModel();

        // Events are observed on the main thread because the handler updates the view.
        disposable = MessageReceive
                .getInstance()
                .OnMessageArrived()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    List<Chat> chats = view.getChats();

                    for(Chat c : chats) {
                        // Matching is a substring test; for example, seller id 12 matches any
                        // channel id that contains "12".
                        if(message.getChannelId().contains(String.valueOf(c.getSellerId()))) {
                            c.getMessage().add(message);
                        }

                        view.loadChats(chats);
                    }
                });
    }

    @Override
    public void initPubnub() {
        PubNubService.getInstance().initPubNub(String.valueOf(Sessao.getInstance().getConsultor().getCodeJequiti()));
    }

    @Override
    public void getChats() {
        // The empty text is hidden during loading so it does not show under the progress dialog.
        view.showProgress();
        view.hideEmpty();

        model.getChats(Sessao.getInstance().getConsultor().getCodeJequiti(),
                new IChatList.IModel.IGetChatsCallback() {
            @Override
            public void onSuccess(List<Chat> chats) {
                view.hideProgress();
                view.hideEmpty();

                // A null or empty result shows the empty state instead of the list.
                if(chats != null && chats.size() > 0) {

                    for(Chat c : chats) {
                        ArrayList<Message> messages = MessageReceive
                                .getInstance()
                                .getHistory(c.getSellerId());

                        // Chats with no stored history keep whatever messages they came with from
                        // the database.
                        if(!messages.isEmpty()) {
                            c.setMessage(messages);
                        }

                        view.loadChats(chats);
                    }

                    view.loadChats(chats);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(String message) {
                view.hideProgress();

                // Errors show a dialog titled "Aviso" with an "OK" button and leave the list as it
                // was.
                view.showMessage(message, "OK", "Aviso");
            }
        });
    }

    @Override
    public void onChatItemSelected(Chat chat) {
        view.openChatDetails(chat);
    }

    @Override
    public void newChat(Chat chat) {
       // The session consultant's code is the owner id, so the chat is stored under chats/<that
       // code>.
       model.addChat(Sessao.getInstance().getConsultor().getCodeJequiti(), chat,
                new IChatList.IModel.IAddChatCallback() {
                    @Override
                    public void onSuccess(Chat chat) {
                        // Opens the details screen with the Chat handed back by the model.
                        view.openChatDetails(chat);
                    }

                    @Override
                    public void onError(String message) {
                        view.showMessage(message, "OK", "Aviso");
                    }
                });
    }

    @Override
    public void onAddChat() {
        view.openSelectSellers();
    }

    @Override
    public void onDestroy() {
        // Stops message events from reaching a destroyed view.
        disposable.dispose();
    }
}
