/*
 * Links the chat service's observable streams to the local message store. getMessages subscribes
 * to live messages and to history batches, and routes each message through saveMessages.
 * saveMessages rewrites the message's channel to the conversation's history channel, inserts it
 * into the repository and re-emits it on this class's own subject. getHistory returns the stored
 * messages for a contact at once, then asks the service for anything newer than the last stored
 * timetoken. getMessages must run before any message arrives, because saveMessages parses the uuid
 * it sets.
 */
package br.com.dorbezo.jequitivoce.services.pubnub;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;
import br.com.dorbezo.jequitivoce.services.pubnub.database.MessageRepositorio;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public class MessageReceive {

    static MessageReceive instance;
    /**
     * Static and reassigned from the session on every getInstance call, so channel names always
     * use the current session's consultant.
     */
    static Consultor consultor;
    String uuid, historyChannel;
    MessageRepositorio repositorio ;

    public static MessageReceive getInstance() {
        if (instance == null) {
            instance = new MessageReceive();
        }
        consultor = Sessao.getInstance().getConsultor();
        return instance;
    }

    public MessageReceive() {
        repositorio = new MessageRepositorio(MyApplication.getContext());
    }

    final PublishSubject<Message> subjectMessageArrived = PublishSubject.create();


    /**
     * Each call adds two more subscriptions to the service's subjects. Those subjects do not
     * replay, so only messages emitted after this call are seen.
     */
    public  void getMessages(final String uuid){
            this.uuid = uuid;

            PubNubService.getInstance().OnMessageArrived().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(m -> saveMessages(m));

            PubNubService.getInstance().OnHistoryArrived().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messages -> {

                        for (Message message : messages) {
                            saveMessages(message);
                        }
                        // Every message is saved before this check. The check only guards the get
                        // below against an empty batch.
                        if (messages.isEmpty()) {
                            return;
                        }
                        Message last = messages.get(messages.size()-1);
                        // If the newest history message was sent by this user, the conversation is
                        // marked read. Integer.parseInt throws if uuid is not numeric.
                        if(last.getSenderUUID() == Integer.parseInt(uuid)){
                               updateMessagesToRead(last.getChannelId());
                        }
                    });

    }

    /**
     * Returns the cached messages right away. The server fetch runs asynchronously, and its
     * results arrive through OnHistoryArrived to be stored. When the cache is empty, the null
     * timetoken asks for the latest history.
     */
    public ArrayList<Message> getHistory(final Long toSellerId) {

        PubNubService.getInstance().subscribeInChannel(String.valueOf(toSellerId));

        historyChannel = getChannelHistoryName(toSellerId);
        ArrayList<Message> messages = repositorio.getMensagem(historyChannel);
        Long lastTimeToken = null;
        if(!messages.isEmpty()){
            lastTimeToken = messages.get(messages.size()-1).getTimetoken();
        }

        PubNubService.getInstance().getHistory(historyChannel,lastTimeToken);
        return messages;
    }

    public void updateMessagesToRead(String channel){
        repositorio.updateMessagesToRead(channel);
    }

    public Observable<Message> OnMessageArrived(){
        return subjectMessageArrived;
    }

    private void saveMessages(Message message) {
        // A message sent by this user keeps the channel it already carries. A message from someone
        // else is filed under the history channel built from its sender id.
        String historyChannel = message.getSenderUUID() == Integer.parseInt(uuid) ? message.getChannelId() : getChannelHistoryName((long) message.getSenderUUID());
        message.setChannelId(historyChannel);

        repositorio.insert(message);
        subjectMessageArrived.onNext(message);
    }

    public String getChannelHistoryName(Long userUuid) {

        // The order of the two ids depends on the role. For sender 42 and code 7, the leader role
        // gives "42-7", while any other role gives "7-42". The result becomes "ch-42-7-history" or
        // "ch-7-42-history". The role comparison is exact after lowercasing, accent included.
        String channelHistory = consultor.getCargo().toLowerCase().equals("l\u00edder") ?
                userUuid + "-" + consultor.getCodeJequiti() : consultor.getCodeJequiti() + "-" + userUuid;
        return getChannelHistory(channelHistory);
    }

    private String getChannelHistory(String userUuid) {
        return String.format("ch-%s-history", userUuid);
    }


}
