/*
 * Wraps one PubNub client for the chat as a lazy singleton. initPubNub builds the client for a
 * user, which registers push on the user's inbound channel, attaches the listeners, adds the
 * inbound channel to a contacts channel group and subscribes to that group with presence. Incoming
 * messages, history batches and presence changes are exposed as three RxJava subjects that
 * MessageReceive and the screens subscribe to. The isPresence flag is shared across callbacks:
 * hereNow results and presence events write it, and it becomes the read flag of every message this
 * class emits. Every method except disconnect dereferences the client, so initPubNub must be
 * called first.
 */
package br.com.dorbezo.jequitivoce.services.pubnub;

import android.util.Log;

import br.com.dorbezo.jequitivoce.modelo.Notification;
import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.endpoints.pubsub.Publish;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAddChannelResult;
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsRemoveChannelResult;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.history.PNHistoryResult;
import com.pubnub.api.models.consumer.presence.PNHereNowChannelData;
import com.pubnub.api.models.consumer.presence.PNHereNowOccupantData;
import com.pubnub.api.models.consumer.presence.PNHereNowResult;
import com.pubnub.api.models.consumer.presence.PNSetStateResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubNubService extends PNCallback {

    private static PubNubService instance;
    /**
     * Written by hereNow and presence callbacks on SDK threads and read when stamping messages. It
     * holds only the last value seen, not a per-contact value.
     */
    private Boolean isPresence = false;

    /**
     * Static and public, and rebuilt by initPubNub to hold just the current user's inbound channel
     * before push registration and group creation read it.
     */
    public static final List<String> subscribeChannels = new ArrayList<>();
    private PubNub pubnub;
    private String uuid;
    /**
     * These PublishSubjects do not replay, so a subscriber gets only the events emitted after it
     * subscribes.
     */
    final PublishSubject<String> subjectStatusChange = PublishSubject.create();
    final PublishSubject<Message> subjectMessageArrived = PublishSubject.create();
    final PublishSubject<ArrayList<Message>> subjectHistoryArrived = PublishSubject.create();

    public static PubNubService getInstance() {
        if (instance == null) {
            instance = new PubNubService();
        }

        return instance;
    }

    public void initPubNub(final String uuid) {
        // For the same user, the existing client is reconnected and nothing is rebuilt. For a
        // different user, the old client is destroyed so its listeners and subscriptions stop.
        if (pubnub != null && uuid.equals(this.uuid)) { pubnub.reconnect(); return; } // ja iniciado (nova tela de conversas)
        if (pubnub != null) pubnub.destroy(); // cliente do usuario anterior
        this.uuid = uuid;

        // Runs before the client is created, so MessageReceive is already subscribed to the
        // subjects before any message or history callback can emit.
        MessageReceive.getInstance().getMessages(this.uuid);

        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setSubscribeKey(Constantes.PUB_NUB_SUBSCRIBE_KEY);
        pnConfiguration.setPublishKey(Constantes.PUB_NUB_PUBLISH_KEY);
        // The "::android" suffix is stripped again in the presence handler when comparing against
        // the plain uuid.
        pnConfiguration.setUuid(this.uuid + "::android");
        pnConfiguration.setSecure(Constantes.PUB_NUB_SECURE);
        pnConfiguration.setOrigin(Constantes.PUB_NUB_ORIGIN);
        pubnub = new PubNub(pnConfiguration);
        pubnub.reconnect();

        // Clearing first keeps channels of a previous user out of push registration and the group.
        subscribeChannels.clear();
        subscribeChannels.add(getInboundChannelName(uuid));

        // Registra a aplicacao para push notification no canal "inbound",
        // adiciona os listeners de mensagens e presenca
        // e cria o grupo de contatos
        subscribeChannels(uuid);
    }

    // Adiciona o canal de presenca do contato ao grupo e consulta se ele esta presente
    public void subscribeInChannel(String toSellerId) {
        // The hereNow query runs inside the group callback, so it starts only after the add
        // request completes, whether or not that request failed.
        this.pubnub.addChannelsToChannelGroup()
                .channelGroup(getContactsChannelGroupName(uuid))
                .channels(Arrays.asList(getPresenceChannelName(toSellerId)))
                .async(new PNCallback<PNChannelGroupsAddChannelResult>() {
                    @Override
                    public void onResponse(PNChannelGroupsAddChannelResult result, PNStatus status) {

                        pubnub.hereNow()
                                .channels(Arrays.asList(getInboundChannelName(toSellerId)))
                                .includeUUIDs(true)
                                .includeState(true)
                                .async(new PNCallback<PNHereNowResult>() {
                                    @Override
                                    public void onResponse(PNHereNowResult result, PNStatus status) {
                                        if (!status.isError()) {
                                            for (PNHereNowChannelData channelData : result.getChannels().values()) {
                                                // Only one channel is queried, so the loop normally
                                                // runs once. With more channels, the last one would
                                                // decide.
                                                isPresence = hasOtherOccupant(channelData.getOccupants());
                                            }
                                            // Emits a status only on success. An error leaves
                                            // isPresence unchanged and emits nothing.
                                            subjectStatusChange.onNext(isPresence ? "join" : "leave");
                                        }

                                    }
                                });
                    }
                });
    }

    // Verifica se ha outro ocupante alem do proprio usuario no canal
    public Boolean hasOtherOccupant(List<PNHereNowOccupantData> occupants) {
        // Uses contains, not equals, so an occupant id like "42::android" counts as user "42". Any
        // id that contains the uuid as a substring is treated the same way. An empty list returns
        // false.
        for (PNHereNowOccupantData occupant : occupants) {
            if (!occupant.getUuid().contains(uuid)) {
                return true;
            }
        }
        return false;
    }

    // Define o estado de presenca do usuario no canal inbound do contato
    public void setPresence(String toSellerId) {
        // Marks this user as typing through presence state on the contact's inbound channel. The
        // presence listener turns this into the contact's typing event, and the result callback
        // ignores the outcome.
        JsonObject userState = new JsonObject();
        userState.addProperty("is_typing", true);
        pubnub.setPresenceState()
                .state(userState)
                .channels(Arrays.asList(getInboundChannelName(toSellerId)))
                .async(new PNCallback<PNSetStateResult>() {
                    @Override
                    public void onResponse(PNSetStateResult result, PNStatus status) {
                    }
                });
    }

    public void unSubscribeInChannel(String toSellerId) {
        // Removes the contact's presence channel from the group that subscribeInChannel added it
        // to. The outcome is ignored.
        this.pubnub.removeChannelsFromChannelGroup()
                .channelGroup(getContactsChannelGroupName(uuid))
                .channels(Arrays.asList(getPresenceChannelName(toSellerId)))
                .async(new PNCallback<PNChannelGroupsRemoveChannelResult>() {
                    @Override
                    public void onResponse(PNChannelGroupsRemoveChannelResult result, PNStatus status) {
                    }
                });

    }

    public void disconnect() {
        if (pubnub != null)
            pubnub.disconnect();
    }

    private void subscribeChannels(String uuid) {
        // This first listener has empty handlers and has no effect on what the second one
        // receives.
        pubnub.addListener(new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {

            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {

            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {

            }
        });

        pubnub.addListener(new SubscribeCallback() {

            @Override
            public void status(PubNub pn, PNStatus status) {
                if (status.getOperation() != null) {
                    switch (status.getOperation()) {
                        // The category switch and the error check take no action. With no break,
                        // both subscribe cases fall through into the empty default.
                        case PNSubscribeOperation:
                        case PNUnsubscribeOperation:
                            switch (status.getCategory()) {
                                case PNConnectedCategory:
                                    break;
                                case PNReconnectedCategory:
                                    break;
                                case PNDisconnectedCategory:
                                    break;
                                case PNUnexpectedDisconnectCategory:
                                    break;
                                case PNAccessDeniedCategory:
                                    break;
                                default:
                                    break;
                            }

                            if (status.isError()) {
                                // Nada a fazer
                            } else {
                                // Nada a fazer
                            }
                        default: {

                        }
                    }
                }
            }

            @Override
            public void message(PubNub pn, PNMessageResult message) {
                Gson gson = new Gson();
                // A payload without senderUUID parses to 0 and is dropped. This includes the
                // pn_gcm push payload that publishMessage also sends to inbound channels.
                Message publishMessage = gson.fromJson(message.getMessage(), Message.class);
                if (publishMessage.getSenderUUID() != 0) {
                    publishMessage.setTimetoken(message.getTimetoken());
                    publishMessage.setChannelId(message.getChannel());
                    // The timestamp is derived from the PubNub timetoken, and the channel recorded
                    // is the one the message arrived on.
                    publishMessage.setTimestamp(UtilComum.unixTimeStampToDateTime(message.getTimetoken()));

                    // The message is marked read when the contact was last known to be present.
                    publishMessage.setRead(isPresence);
                    subjectMessageArrived.onNext(publishMessage);
                }

            }

            @Override
            public void presence(PubNub pn, PNPresenceEventResult presence) {
                // An event from another user on a channel other than this user's inbound is a join
                // or leave. For example, contact 7 joining "ch-7-inbound" while this user is 42
                // sets isPresence to true and emits "join".
                if (!presence.getUuid().replace("::android", "").equals(PubNubService.this.uuid) && !getInboundChannelName(PubNubService.this.uuid).equals(presence.getChannel())) {
                    // Outro usuario entrou ou saiu da conversa:
                    // informa o novo status ao chat

                    String event = presence.getEvent();
                    isPresence = event.equals("join") ? true : false;
                    subjectStatusChange.onNext(event);

                } else if (presence.getState() != null && !presence.getUuid().replace("::android", "").equals(PubNubService.this.uuid)) {
                    subjectStatusChange.onNext(presence.getEvent()); // o contato esta digitando (setPresence no meu canal inbound)
                }
            }
        });

        // Registers this device's Firebase token so pushes published to the inbound channel reach
        // it.
        pubnub.addPushNotificationsOnChannels()
                .pushType(PNPushType.GCM) // Push notification para android
                .channels(subscribeChannels)
                .deviceId(FirebaseInstanceId.getInstance().getToken())
                .async(new PNCallback<PNPushAddChannelResult>() {
                    @Override
                    public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                        Log.d("PUBNUB", "STATUS" + status.getStatusCode());
                    }

                });

        // Cria o grupo de contatos no pubnub e se inscreve nele
        pubnub.addChannelsToChannelGroup()
                .channelGroup(getContactsChannelGroupName(uuid))
                .channels(subscribeChannels)
                .async(new PNCallback<PNChannelGroupsAddChannelResult>() {
                    @Override
                    public void onResponse(PNChannelGroupsAddChannelResult result, PNStatus status) {
                        // The subscribe request is issued from the group callback, whether or not
                        // the add failed, so it is sent after the group add request completes.
                        // withPresence also delivers join and leave events for the group's
                        // channels.
                        pubnub.subscribe()
                                .channelGroups(Arrays.asList(getContactsChannelGroupName(uuid)))
                                .withPresence()
                                .execute();
                    }
                });
    }

    public Observable<Message> OnMessageArrived() {
        return subjectMessageArrived;
    }

    public Observable<ArrayList<Message>> OnHistoryArrived() {
        return subjectHistoryArrived;
    }

    public Observable<String> OnStatusChanged() {
        return subjectStatusChange;
    }

    public void publishMessage(Message message, String toSellerId, String historyChannel) {
        // The same Publish builder is sent twice, first with the push payload and then with the
        // chat message. The second message call replaces the first body.
        Publish publishInbound = pubnub.publish().channel(getInboundChannelName(toSellerId));
        // The history copy is the one getHistory later reads. Its result goes to the empty
        // onResponse below.
        pubnub.publish().message(message).channel(historyChannel).async(this);

        Map<String, Object> pnGcmObj = new HashMap<>();
        pnGcmObj.put("pn_gcm", new Notification(message.getMessage()).toMap());
        publishInbound.message(pnGcmObj).async(this); // Push Notification

        publishInbound.message(message)
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult publishResult, PNStatus status) {
                        try {
                            if (!status.isError()) {
                                // Only the inbound publish updates the local stream: on success,
                                // the message is restamped with the history channel and the server
                                // timetoken, then emitted. A failure emits nothing.
                                message.setChannelId(historyChannel);
                                message.setTimetoken(publishResult.getTimetoken());
                                message.setTimestamp(UtilComum.unixTimeStampToDateTime(publishResult.getTimetoken()));
                                message.setRead(isPresence);
                                subjectMessageArrived.onNext(message);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * A no-op callback for the history and push publishes that pass this object.
     */
    @Override
    public void onResponse(Object result, PNStatus status) {
    }

    // Grupos E Mensagens
    public void addContactToGroup(String ownerUuid, String contactId) {
        // Unlike subscribeInChannel, this method takes the group owner explicitly instead of using
        // the current uuid.
        this.pubnub.addChannelsToChannelGroup()
                .channelGroup(getContactsChannelGroupName(ownerUuid))
                .channels(Arrays.asList(getPresenceChannelName(contactId)))
                .async(new PNCallback<PNChannelGroupsAddChannelResult>() {
                    @Override
                    public void onResponse(PNChannelGroupsAddChannelResult result, PNStatus status) {
                    }
                });

    }

    // Busca o historico de mensagens do servidor
    public void getHistory(final String channel, final Long timeToken) {
        // Pages backwards from timeToken when one is given. With null, the SDK returns the most
        // recent messages.
        pubnub.history()
                .channel(channel)
                .end(timeToken)
                .includeTimetoken(true)
                .async(new PNCallback<PNHistoryResult>() {
                    @Override
                    public void onResponse(PNHistoryResult result, PNStatus status) {
                        ArrayList<Message> list = new ArrayList<Message>();
                        // On error or an empty page, nothing is emitted, so MessageReceive stores
                        // nothing new.
                        if (!status.isError() && result.getMessages().size() > 0) {

                            // Only the first entry is compared, because the message at timeToken
                            // is already stored locally. The match depends on that message coming
                            // first in the page.
                            if (timeToken != null && timeToken.equals(result.getMessages().get(0).getTimetoken())) {// Remove mensagem com o mesmo token
                                result.getMessages().remove(0);
                            }

                            for (int i = 0; i < result.getMessages().size(); i++) {
                                Gson gson = new Gson();
                                Message message = gson.fromJson(result.getMessages().get(i).getEntry(), Message.class);
                                message.setTimetoken(result.getMessages().get(i).getTimetoken());
                                message.setTimestamp(UtilComum.unixTimeStampToDateTime(message.getTimetoken()));
                                // Every history message takes the current isPresence as its read
                                // flag. Each message records the queried channel, not the channel
                                // it was originally sent on.
                                message.setRead(isPresence);
                                message.setChannelId(channel);
                                list.add(message);
                            }
                            subjectHistoryArrived.onNext(list);
                        }
                    }
                });
    }

    // Nomes dos canais e grupos usados no pubnub

    // contatos e grupo de mensagens
    private String getContactsChannelGroupName(String userUuid) {
        // For uuid "42", this gives "cg-42-contacts".
        return String.format("cg-%s-contacts", userUuid);
    }

    // Canal de presenca do canal inbound
    private String getPresenceChannelName(String sellerId) {
        // For seller "7", this gives "ch-7-inbound-pnpres", the presence channel that PubNub pairs
        // with "ch-7-inbound".
        return String.format("ch-%s-inbound-pnpres", sellerId);
    }

    // Canal de entrada de mensagens do usuario
    private String getInboundChannelName(String userUuid) {
        // For uuid "42", this gives "ch-42-inbound". Others publish to this channel to reach the
        // user, and push is registered on it.
        return String.format("ch-%s-inbound", userUuid);
    }


}
