/*
 * Connects one seller conversation to the PubNub services. loadChat subscribes to incoming
 * messages and presence status on an IO thread and delivers them to the view on the main thread,
 * then loads the stored history. loadChat must run first, because it stores the Chat and history
 * channel that sendMessage, onTyping and onDestroy use. onDestroy disposes both subscriptions,
 * unsubscribes the seller channel and drops the view.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatDetails;

import br.com.dorbezo.jequitivoce.modelo.Chat;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.services.pubnub.MessageReceive;
import br.com.dorbezo.jequitivoce.services.pubnub.PubNubService;
import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ChatDetailsPresenter implements IChatDetails.IPresenter {

    private IChatDetails.IView view;
    private Chat chat;
    private String historyChannel;
    /**
     * The logged-in user's code, read once when the presenter is built. It is the sender of
     * outgoing messages and tells own messages apart from incoming ones.
     */
    private int myUuid;
    private CompositeDisposable disposables = new CompositeDisposable();

    public ChatDetailsPresenter(IChatDetails.IView view) {
        this.view = view;
        this.myUuid = Sessao.getInstance().getConsultor().getCodeJequiti();
    }

    @Override
    public void loadChat(Chat chat) {
        this.chat = chat;
        MessageReceive messageReceive = MessageReceive.getInstance();
        historyChannel = messageReceive.getChannelHistoryName(chat.getSellerId());

        disposables.add(messageReceive.OnMessageArrived()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // A message is kept only if this user or this seller sent it and it belongs to
                    // this conversation's history channel.
                    boolean fromThisChat = message.getSenderUUID() == myUuid || message.getSenderUUID() == chat.getSellerId();
                    if (view != null && fromThisChat && historyChannel.equals(message.getChannelId())) {
                        view.addMessage(message);
                        // Only the seller's own messages prove presence, so echoes of this user's
                        // messages don't mark the seller online.
                        if (message.getSenderUUID() != myUuid) {
                            view.showOnline(true);
                        }
                    }
                }));

        disposables.add(PubNubService.getInstance().OnStatusChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // A "state-change" status means typing. Any other status sets online only when
                    // it is "join", so for example "leave" shows offline.
                    if (view != null && "state-change".equals(status)) {
                        view.showTyping();
                    } else if (view != null) {
                        view.showOnline("join".equals(status));
                    }
                }));

        view.loadMessages(messageReceive.getHistory(chat.getSellerId()));
    }

    @Override
    public void sendMessage(String text) {
        Message message = new Message(myUuid, text);
        PubNubService.getInstance().publishMessage(message, String.valueOf(chat.getSellerId()), historyChannel);
    }

    @Override
    public void onTyping() {
        PubNubService.getInstance().setPresence(String.valueOf(chat.getSellerId()));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        PubNubService.getInstance().unSubscribeInChannel(String.valueOf(chat.getSellerId()));
        view = null;
    }
}
