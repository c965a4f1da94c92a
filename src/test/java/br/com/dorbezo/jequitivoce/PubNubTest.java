/*
 * Checks chat between the leader's app and a second PubNub client that acts as seller 1001's
 * phone. The helper builds that client with the app's keys and origin and adds her inbox channel
 * to her contacts channel group. It subscribes to the group only once that call answers, then
 * waits for the connected status. The test publishes to her history and to the leader's inbox,
 * opens the conversation in the app, and follows presence, typing state, messages both ways and
 * going offline. The client lives in a field so the @After method can destroy it.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;


import com.google.gson.JsonObject;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAddChannelResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertTrue;

/** The leader's app and a seller's phone (a second PubNub client) talking through the PubNub stand-in. */
@RunWith(AppTestRunner.class)
public class PubNubTest {

    private PubNub celular;

    @After
    public void desconecta() {
        // celular stays null when the helper fails before returning, so destroy is called only on
        // a client that was built.
        if (celular != null) {
            celular.destroy();
        }
    }

    @Test
    public void liderEConsultoraTrocamMensagens() throws Exception {
        List<String> recebidas = new CopyOnWriteArrayList<>();
        celular = celularDaConsultora("1001", recebidas);
        // This is written before the leader logs in, so the message can only reach her screen
        // through history.
        escreveALider("Bom dia, Maria!");

        Activity main = Telas.entra("529.982.247-25", "lider123");
        Activity conversa = ChatLiderTest.novaConversa(main, ChatLiderTest.abreConversas(main), "Ana Souza");
        assertTrue(Telas.esperaAte(() -> Telas.textos(conversa).contains("Online")));
        // what she wrote while the leader was away comes from the conversation's PubNub history
        assertTrue(Telas.esperaAte(() -> Telas.textos(conversa).contains("Bom dia, Maria!")));

        // she starts typing to the leader, again about each second: the answer to the conversation's here-now
        // may still be on its way and show "Online" over it
        JsonObject digitando = new JsonObject();
        digitando.addProperty("is_typing", true);
        // A one-element array lets the lambda count its own polls. The state is sent on poll 0 and
        // then on every 20th poll.
        int[] vezes = new int[1];
        assertTrue(Telas.esperaAte(() -> {
            if (vezes[0]++ % 20 == 0) {
                celular.setPresenceState().state(digitando).channels(Collections.singletonList("ch-900-inbound")).async(nada());
            }
            // The loop ends as soon as the typing text shows, however many times the state was
            // sent.
            return Telas.textos(conversa).contains("digitando…");
        }));

        Telas.digita(conversa, R.id.editTextMessage, "Oi Ana, recebeu o catálogo?");
        Telas.clica(conversa, R.id.buttonSend);
        // The leader's message must arrive through the subscribed group; the list holds each
        // message's JSON text.
        assertTrue(Telas.esperaAte(() -> recebidas.toString().contains("Oi Ana, recebeu o catálogo?")));

        escreveALider("Recebi sim, obrigada!");
        assertTrue(Telas.esperaAte(() -> Telas.textos(conversa).contains("Recebi sim, obrigada!")));
        // Online must still be shown after her message, not replaced by it.
        assertTrue(Telas.textos(conversa).contains("Online"));

        // Leaving every channel is what the leader's screen must show as Offline.
        celular.unsubscribeAll();
        assertTrue(Telas.esperaAte(() -> Telas.textos(conversa).contains("Offline")));
    }

    /** Her message, published as the app publishes it: to the conversation's history and to the leader's inbox. */
    private void escreveALider(String texto) throws Exception {
        Map<String, Object> mensagem = new HashMap<>();
        mensagem.put("senderUUID", 1001);
        mensagem.put("message", texto);
        // The history publish is synchronous, so the message is stored before the test goes on;
        // the inbox publish needs no wait.
        celular.publish().channel("ch-1001-900-history").message(mensagem).sync();
        celular.publish().channel("ch-900-inbound").message(mensagem).async(nada());
    }

    /** The seller's phone: subscribed, as the app subscribes, to her contacts group holding her inbox. */
    private static PubNub celularDaConsultora(String codigo, List<String> recebidas) {
        PNConfiguration configuracao = new PNConfiguration();
        configuracao.setSubscribeKey(br.com.dorbezo.jequitivoce.util.Constantes.PUB_NUB_SUBSCRIBE_KEY);
        configuracao.setPublishKey(br.com.dorbezo.jequitivoce.util.Constantes.PUB_NUB_PUBLISH_KEY);
        configuracao.setUuid(codigo + "::android");
        configuracao.setSecure(false);
        configuracao.setOrigin(br.com.dorbezo.jequitivoce.util.Constantes.PUB_NUB_ORIGIN);
        PubNub celular = new PubNub(configuracao);
        boolean[] conectado = new boolean[1];
        celular.addListener(new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {
                // |= keeps the flag true once connected, whatever statuses arrive later.
                conectado[0] |= status.getCategory() == PNStatusCategory.PNConnectedCategory;
            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {
                recebidas.add(message.getMessage().toString());
            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {
            }
        });
        String grupo = "cg-" + codigo + "-contacts";
        celular.addChannelsToChannelGroup().channelGroup(grupo).channels(Collections.singletonList("ch-" + codigo + "-inbound"))
                .async(new PNCallback<PNChannelGroupsAddChannelResult>() {
                    @Override
                    public void onResponse(PNChannelGroupsAddChannelResult result, PNStatus status) {
                        // Subscribing inside the callback means the group already holds the inbox.
                        // withPresence also delivers presence events, which this listener ignores.
                        celular.subscribe().channelGroups(Collections.singletonList(grupo)).withPresence().execute();
                    }
                });
        // The helper returns only a connected client; otherwise the assertion fails the test.
        assertTrue(Telas.esperaAte(() -> conectado[0]));
        return celular;
    }

    /**
     * An empty callback for calls whose result the tests do not check.
     */
    private static <T> PNCallback<T> nada() {
        return new PNCallback<T>() {
            @Override
            public void onResponse(T result, PNStatus status) {
            }
        };
    }
}
