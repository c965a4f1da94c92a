/*
 * Tests of the leader's one-to-one chat list in the main screen: the empty notice, starting a
 * conversation through the seller picker, sending a message, no delivery to a list that was
 * replaced, and inbox subscriptions after logging out. Sent messages and channel-group membership
 * are checked through standin.PubNub.historico and grupo. The helpers abreConversas and
 * novaConversa are package-visible and static, so other tests can open the list and start a
 * conversation the same way. A new conversation goes list, then picker, then a result back to
 * main, then the ChatDetailsActivity main starts.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.chat.chatDetails.ChatDetailsActivity;
import br.com.dorbezo.jequitivoce.view.activity.chat.chatList.ChatListFragment;
import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller.SelectOrderSellerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChatLiderTest {

    @Test
    public void semConversasMostraOAviso() {
        Activity main = Telas.entra("111.444.777-35", "ana123");
        Fragment conversas = abreConversas(main);

        assertTrue(Telas.esperaAte(() -> conversas.getView().findViewById(R.id.textViewEmpty).getVisibility() == View.VISIBLE));
        assertTrue(Telas.textos(main).contains("Nenhuma conversa. Toque em + para começar."));
    }

    @Test
    public void novaConversaEnviaEApareceNaLista() {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        Activity conversa = novaConversa(main, abreConversas(main), "Ana Souza");
        assertTrue(Telas.textos(conversa).contains("Ana Souza"));

        Telas.clica(conversa, R.id.buttonSend);
        // An empty send sets an error on the input field instead of sending.
        assertEquals("Digite uma mensagem", String.valueOf(((EditText) conversa.findViewById(R.id.editTextMessage)).getError()));

        Telas.digita(conversa, R.id.editTextMessage, "Oi Ana, tudo bem?");
        Telas.clica(conversa, R.id.buttonSend);
        assertTrue(Telas.esperaAte(() -> Telas.textos(conversa).contains("Oi Ana, tudo bem?")));
        // The history channel name combines the partner's id and the leader's id, and its last
        // entry must carry the message.
        List<String> historico = standin.PubNub.historico("ch-1001-900-history");
        assertTrue(historico.get(historico.size() - 1).contains("\"message\":\"Oi Ana, tudo bem?\""));
        // The partner's presence channel must have been added to the leader's contacts channel
        // group.
        assertTrue(standin.PubNub.grupo("cg-900-contacts").contains("ch-1001-inbound-pnpres"));

        // back on the list (chats/900 in the Firebase database), with the last message
        conversa.finish();
        Fragment conversas = abreConversas(main);
        assertTrue(Telas.esperaAte(() -> Telas.textos(main).contains("Oi Ana, tudo bem?")));
        assertTrue(Telas.textos(main).contains("Ana Souza"));
        // With a conversation present, the empty notice is hidden.
        assertEquals(View.GONE, conversas.getView().findViewById(R.id.textViewEmpty).getVisibility());
    }

    @Test
    public void listaFechadaNaoRecebeMaisMensagens() throws Exception {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        novaConversa(main, abreConversas(main), "Ana Souza").finish();
        ChatListFragment fechada = (ChatListFragment) abreConversas(main);
        assertTrue(Telas.esperaAte(() -> Telas.textos(main).contains("Ana Souza")));
        ChatListFragment aberta = (ChatListFragment) abreConversas(main); // takes the place of the first one
        assertTrue(Telas.esperaAte(() -> Telas.textos(main).contains("Ana Souza")));

        // Ana writes to the leader's inbox, as her app publishes it
        String mensagem = URLEncoder.encode("{\"senderUUID\":1001,\"message\":\"Chegou o catálogo\"}", "UTF-8").replace("+", "%20");
        // A publish request to the leader's inbound channel delivers the message as another app
        // would send it.
        new URL("http://" + Constantes.PUB_NUB_ORIGIN + "/publish/" + Constantes.PUB_NUB_PUBLISH_KEY + "/"
                + Constantes.PUB_NUB_SUBSCRIBE_KEY + "/0/ch-900-inbound/0/" + mensagem).openStream().close();
        assertTrue(Telas.esperaAte(() -> mensagens(aberta).contains("Chegou o catálogo")));
        // The replaced list is checked only after the current one has received the message, so it
        // has had the chance to receive it too.
        assertFalse(mensagens(fechada).contains("Chegou o catálogo"));
    }

    private static List<String> mensagens(ChatListFragment conversas) {
        // Each chat's message list is flattened into one list of texts.
        return conversas.getChats().stream().flatMap(c -> c.getMessage().stream()).map(m -> m.getMessage()).collect(Collectors.toList());
    }

    @Test
    public void quemEntraDepoisNaoOuveACaixaDeQuemSaiu() {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        abreConversas(main);
        // The leader's inbox must be in her group before logging out, so its absence later is
        // meaningful.
        assertTrue(Telas.esperaAte(() -> standin.PubNub.grupo("cg-900-contacts").contains("ch-900-inbound")));
        Telas.clica(main, R.id.logo_user);
        Activity perfil = Telas.segue();
        Telas.clica(perfil, R.id.imgLogout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Telas.espera(100);
        assertTrue(Telas.segue() instanceof LoginActivity);

        Activity outra = Telas.entra("123.456.789-09", "bia123");
        abreConversas(outra);
        assertTrue(Telas.esperaAte(() -> standin.PubNub.grupo("cg-1002-contacts").contains("ch-1002-inbound")));
        // The next user's group has her own inbox but not the previous user's.
        assertFalse(standin.PubNub.grupo("cg-1002-contacts").contains("ch-900-inbound"));
    }

    /** The home's fourth shortcut: the chat list in the main screen. */
    static Fragment abreConversas(Activity main) {
        assertTrue(Telas.esperaAte(() -> main.findViewById(R.id.barra4) != null));
        // The fragment already in the container is remembered, so the wait below needs a new
        // ChatListFragment, not the one left from an earlier call.
        Fragment anterior = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.rl_fragment_container);
        Telas.clica(main, R.id.barra4);
        // A one-element array lets the lambda store the fragment it found, since a lambda cannot
        // assign a local variable.
        Fragment[] lista = new Fragment[1];
        assertTrue(Telas.esperaAte(() -> (lista[0] = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.rl_fragment_container)) instanceof ChatListFragment && lista[0] != anterior && lista[0].getView() != null));
        return lista[0];
    }

    /** "+" on the chat list, the seller picked in the seller picker: the conversation it opens. */
    static Activity novaConversa(Activity main, Fragment conversas, String vendedora) {
        // A non-zero last-sync time means the sellers have been loaded, so the picker has rows to
        // show.
        assertTrue(Telas.esperaAte(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getLong(Constantes.LAST_TIME_SELLERS_SYNC, 0) != 0));
        conversas.getView().findViewById(R.id.imageViewAdd).performClick();
        Activity seletor = Telas.segueAte();
        assertTrue(seletor instanceof SelectOrderSellerActivity);
        RecyclerView lista = seletor.findViewById(R.id.recyclerViewSellers);
        View[] linha = new View[1];
        // Only the rows laid out as children are scanned; if several names match, the last one
        // found is used.
        assertTrue(Telas.esperaAte(() -> {
            for (int i = 0; i < lista.getChildCount(); i++) {
                if (vendedora.equals(((TextView) lista.getChildAt(i).findViewById(R.id.textViewName)).getText().toString())) {
                    linha[0] = lista.getChildAt(i);
                }
            }
            return linha[0] != null;
        }));
        linha[0].findViewById(R.id.container_consultor).performClick();
        ShadowActivity s = shadowOf(seletor);
        // The picker's result code and intent are passed to main by hand through receiveResult,
        // which makes main open the conversation.
        shadowOf(main).receiveResult(seletor.getIntent(), s.getResultCode(), s.getResultIntent());
        Activity conversa = Telas.segueAte();
        assertTrue(conversa instanceof ChatDetailsActivity);
        return conversa;
    }
}
