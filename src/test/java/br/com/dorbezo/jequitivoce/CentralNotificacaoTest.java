/*
 * Tests of the notification center: the unread count on the home shortcut and on the drawer item,
 * the message lists per tab, marking a message read by opening it, and the notice shown when there
 * are none. The helper linhas returns -1 while the list has no adapter, so "not loaded yet" can be
 * told apart from an empty list. The badge helpers return "" for a hidden badge, so a wait for "2"
 * or "1" cannot pass on stale text. BOAS_VINDAS and EQUIPE are the two message texts the first
 * test expects.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.database.repositorio.MensagemRepositorio;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.CentralNotificacaoMensagemVoceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CentralNotificacaoTest {

    private static final String BOAS_VINDAS = "Bem-vinda ao ciclo 05! Confira os lançamentos de Dia das Mães.";
    private static final String EQUIPE = "Sua equipe tem 1 consultora com título vencido. Fale com a Beatriz.";

    private static int linhas(Activity central) {
        RecyclerView lista = central.findViewById(R.id.recyclerViewMensagens);
        return lista.getAdapter() == null ? -1 : lista.getAdapter().getItemCount();
    }

    private static void aba(Activity central, int posicao) {
        ((TabLayout) central.findViewById(R.id.tabsNotificacao)).getTabAt(posicao).select();
        // The short pause lets the selected tab refresh its list before linhas counts it.
        Telas.espera(100);
    }

    // the unread count on the home's notification shortcut ("" when hidden)
    private static String noInicio(MainActivity main) {
        TextView badge = main.findViewById(R.id.badge_notification);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    // the badge of the drawer's "Notificações" item (the header is row 0)
    private static String noMenu(MainActivity main) {
        ListView menu = TelaPrincipalTest.acha(TelaPrincipalTest.acha(main.getWindow().getDecorView(), DrawerLayout.class), ListView.class);
        // The row is built fresh from the drawer adapter at CENTRAL_NOTIFICACAO plus one, so it
        // reflects the adapter's current badge value and does not depend on an on-screen row.
        TextView badge = menu.getAdapter().getView(Constantes.CENTRAL_NOTIFICACAO + 1, null, menu).findViewById(com.mikepenz.materialdrawer.R.id.badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void mensagensPorAbaAbrirUmaAMarcaComoLidaEOsContadoresSeguem() {
        Telas.entra("529.982.247-25", "lider123");
        // A MainActivity built through an ActivityController lets the test pause and resume it
        // later to force a recount.
        ActivityController<MainActivity> inicio = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = inicio.get();
        // the two notifications the server holds for her come into the local store, unread
        assertTrue(Telas.esperaAte(() -> "2".equals(noInicio(main)) && "2".equals(noMenu(main))));

        Telas.clica(main, R.id.rl_notificacao);
        Activity central = Telas.segue();
        assertTrue(central instanceof CentralNotificacaoMensagemVoceActivity);
        assertTrue(Telas.esperaAte(() -> linhas(central) == 2));
        assertTrue(Telas.textos(central).contains(BOAS_VINDAS));
        assertTrue(Telas.textos(central).contains(EQUIPE));

        RecyclerView lista = central.findViewById(R.id.recyclerViewMensagens);
        // Opening row 0, the welcome message, shows a dialog with its date; after it closes, tab 0
        // keeps only the other message, tab 1 holds the opened one, and tab 2 holds both.
        lista.findViewHolderForAdapterPosition(0).itemView.performClick();
        Telas.espera(100);
        assertTrue(Telas.textos(central).contains("02/05/2019 09:30"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, linhas(central));
        assertTrue(Telas.textos(central).contains(EQUIPE));
        aba(central, 1);
        assertEquals(1, linhas(central));
        assertTrue(Telas.textos(central).contains(BOAS_VINDAS));
        aba(central, 2);
        assertEquals(2, linhas(central));
        // The local MensagemRepositorio, queried with 1, holds one row after the message was
        // opened.
        assertEquals(1, new MensagemRepositorio(central).getMensagem(1).size());

        // back on the main screen
        central.finish();
        // The pause and resume make the main screen recount, and both badges drop from 2 to 1.
        inicio.pause().resume();
        assertTrue(Telas.esperaAte(() -> "1".equals(noInicio(main)) && "1".equals(noMenu(main))));
    }

    @Test
    public void semMensagensMostraOAviso() {
        Activity main = Telas.entra("111.444.777-35", "ana123");
        Telas.clica(main, R.id.rl_notificacao);
        Activity central = Telas.segue();
        // Waiting for the progress bar to be gone and for 0 rows (not -1) ensures the load
        // finished with nothing before checking the notice.
        assertTrue(Telas.esperaAte(() -> central.findViewById(R.id.progressBar).getVisibility() == View.GONE && linhas(central) == 0));
        assertTrue(Telas.textos(central).contains("Nenhuma mensagem"));
    }
}
