/*
 * Tests the main screen: bottom bar pages, chat and drawer, the side menu's screens and web pages,
 * the top bar's name, cart, profile and search, a destroyed screen's toolbar, and the copy of a
 * profile picture stored under an old name. It also holds package-scope static helpers. entra logs
 * in the leader, toca taps and waits past the screen's delay, and acha finds a view by type.
 * responde answers a screen started for a result, and busca submits a search. Results are handed
 * back by hand through shadowOf(...).receiveResult.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.blog.BlogActivity;
import br.com.dorbezo.jequitivoce.view.activity.cart.CartActivity;
import br.com.dorbezo.jequitivoce.view.activity.chat.ChatActivity;
import br.com.dorbezo.jequitivoce.view.activity.helpCenter.HelpCenterActivity;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.CentralNotificacaoMensagemVoceActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.ProfileActivity;
import br.com.dorbezo.jequitivoce.view.activity.search.SearchActivity;
import br.com.dorbezo.jequitivoce.view.activity.sobre.SobreActivity;
import br.com.dorbezo.jequitivoce.view.activity.timeline.TimeLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class TelaPrincipalTest {

    // the leader logs in and reaches the main screen
    static MainActivity entra() {
        return (MainActivity) Telas.entra("529.982.247-25", "lider123");
    }

    // a tap on a bottom bar item (the screen acts 300 ms later)
    static void toca(Activity tela, int item) {
        tela.findViewById(item).performClick();
        // 400 ms covers the 300 ms delay noted above with a margin.
        Telas.espera(400);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T acha(View raiz, Class<T> tipo) {
        // The search is depth-first: first the root, then each child subtree in order. The first
        // match in layout order is returned, or null when there is none.
        if (tipo.isInstance(raiz)) return (T) raiz;
        if (raiz instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) {
                T achado = acha(((ViewGroup) raiz).getChildAt(i), tipo);
                if (achado != null) return achado;
            }
        }
        return null;
    }

    // opens the screen the app started for a result, lets the user act on it, and hands its result back
    static void responde(Activity chamador, Consumer<Activity> acao) {
        // The intent is read from the application shadow, so this takes the earliest start not yet
        // read.
        Intent pedido = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity tela = Telas.abre(pedido);
        acao.accept(tela);
        // The answer is keyed by the original request and carries the code and data the opened
        // screen set.
        shadowOf(chamador).receiveResult(pedido, shadowOf(tela).getResultCode(), shadowOf(tela).getResultIntent());
        Telas.espera(300);
    }

    static void busca(MainActivity main, String codigo) {
        ((SearchView) main.findViewById(R.id.searchView)).setQuery(codigo, true);
        // Passing true submits the query, and the wait lets the screen act on it.
        Telas.espera(100);
    }

    private static Activity itemDoMenu(MainActivity main, int posicao) {
        // The ListView is searched inside the drawer, so lists elsewhere in the window are not
        // picked up. For a position p the click goes to row p + 1, so position 0 becomes row 1.
        ListView lista = acha(acha(main.getWindow().getDecorView(), DrawerLayout.class), ListView.class);
        // the header is row 0
        lista.performItemClick(lista.getAdapter().getView(posicao + 1, null, lista), posicao + 1, posicao + 1);
        return Telas.segue();
    }

    @Test
    public void barraInferiorTrocaAsPaginasAbreOChatEOMenu() {
        MainActivity main = entra();
        android.support.v4.view.ViewPager paginas = main.findViewById(R.id.viewpager);

        toca(main, R.id.products);
        // Products is page 1, orders page 2 and home page 0.
        assertEquals(1, paginas.getCurrentItem());
        toca(main, R.id.orders);
        assertEquals(2, paginas.getCurrentItem());
        toca(main, R.id.navigation_home);
        assertEquals(0, paginas.getCurrentItem());
        toca(main, R.id.menuItemChat);
        assertTrue(Telas.segue() instanceof ChatActivity);
        DrawerLayout menu = acha(main.getWindow().getDecorView(), DrawerLayout.class);
        boolean[] abrindo = new boolean[1];
        menu.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int estado) {
                // STATE_SETTLING is reported once the drawer starts moving, so the flag records
                // that opening began.
                abrindo[0] |= estado == DrawerLayout.STATE_SETTLING;
            }
        });
        toca(main, R.id.navigation_options);
        // Robolectric does not draw, so the drawer's slide never ends: it has started opening
        assertTrue(abrindo[0] || menu.isDrawerVisible(Gravity.RIGHT));
    }

    @Test
    public void menuLateralAbreSuasCincoTelas() {
        MainActivity main = entra();
        // Each item is clicked on the same main screen, and Telas.segue returns the screen that
        // item started.
        assertTrue(itemDoMenu(main, Constantes.BLOG) instanceof BlogActivity);
        assertTrue(itemDoMenu(main, Constantes.TIMELINE) instanceof TimeLineActivity);
        assertTrue(itemDoMenu(main, Constantes.CENTRAL_AJUDA) instanceof HelpCenterActivity);
        assertTrue(itemDoMenu(main, Constantes.CENTRAL_NOTIFICACAO) instanceof CentralNotificacaoMensagemVoceActivity);
        assertTrue(itemDoMenu(main, Constantes.SOBRE) instanceof SobreActivity);
    }

    @Test
    public void blogAjudaESobreMostramSuasPaginas() throws Exception {
        MainActivity main = entra();
        Activity blog = itemDoMenu(main, Constantes.BLOG);
        assertTrue(Telas.textos(blog).contains("Blog"));
        // The WebView must have been asked for the configured URL. The live page is also fetched
        // to check its content.
        assertEquals(Constantes.URL_BLOG, shadowOf((WebView) blog.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(pagina(Constantes.URL_BLOG).contains("Blog Jequiti"));

        Activity ajuda = itemDoMenu(main, Constantes.CENTRAL_AJUDA);
        assertTrue(Telas.textos(ajuda).contains("Central de Ajuda"));
        assertEquals(Constantes.URL_CENTRAL_AJUDA, shadowOf((WebView) ajuda.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(pagina(Constantes.URL_CENTRAL_AJUDA).contains("Perguntas frequentes"));

        Activity sobre = itemDoMenu(main, Constantes.SOBRE);
        assertTrue(String.join(" ", Telas.textos(sobre)).contains("Jequiti"));
        // The first ImageButton in the toolbar is taken as its back button, and tapping it must
        // finish the screen.
        acha(sobre.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertTrue(sobre.isFinishing());
    }

    private static String pagina(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only the start of input, so next() returns the whole page
            // as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void barraDeTopoMostraVendedoraAbreCarrinhoPerfilEBusca() {
        MainActivity main = entra();
        Toolbar barra = main.findViewById(R.id.toolbar);
        // The toolbar shows the logged-in leader's name.
        assertEquals("Maria Líder", ((TextView) barra.findViewById(R.id.textUserName)).getText().toString());
        // No cart badge is shown right after login.
        assertEquals(View.GONE, barra.findViewById(R.id.textViewCartBadge).getVisibility());

        barra.findViewById(R.id.imageViewCart).performClick();
        assertTrue(Telas.segue() instanceof CartActivity);
        barra.findViewById(R.id.logo_user).performClick();
        assertTrue(Telas.segue() instanceof ProfileActivity);
        busca(main, "30311");
        // The submitted search must start SearchActivity with the code in the searchValue extra.
        Intent busca = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), busca.getComponent().getClassName());
        assertEquals("30311", busca.getStringExtra("searchValue"));
    }

    @Test
    public void barraDeTopoDeUmaTelaFechadaNaoMudaMais() {
        MainActivity main = entra();
        // A second main screen gets its own controller so it can be destroyed.
        ActivityController<MainActivity> outra = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup();
        TextView vendedora = outra.get().findViewById(R.id.toolbar).findViewById(R.id.textUserName);
        // The name is set asynchronously, hence the wait.
        assertTrue(Telas.esperaAte(() -> "Maria Líder".contentEquals(vendedora.getText())));
        outra.pause().stop().destroy();

        Cart2.getInstance().release(); // as the log-out does
        Telas.espera(100);
        // The live screen's name is cleared, while the destroyed one keeps its old text, so a
        // destroyed screen no longer receives updates.
        assertEquals("", ((TextView) main.findViewById(R.id.toolbar).findViewById(R.id.textUserName)).getText().toString());
        assertEquals("Maria Líder", vendedora.getText().toString());
    }

    @Test
    public void fotoForaDoIdentificadorDoAppECopiadaParaEle() throws Exception {
        Telas.entra("111.444.777-35", "ana123");
        File pasta = new File(System.getProperty("java.io.tmpdir"), "firebase-storage/jequitivoce.appspot.com/users");
        // The old picture is named after the consultant's id; the new one after
        // Constantes.IMAGE_IDENTIFIER plus her code, 1001.
        File antiga = new File(pasta, Sessao.getInstance().getConsultor().getId() + ".jpg");
        File nova = new File(pasta, Constantes.IMAGE_IDENTIFIER + "1001.jpg");
        pasta.mkdirs();
        // Deleting the new file first means the wait below can only pass on a copy made during
        // this launch.
        nova.delete();
        try (InputStream png = new URL(Constantes.URL_IMAGENS + "ana.png").openStream()) {
            // A real image is placed under the old name so there is something to copy.
            Files.copy(png, antiga.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        try {
            // The app is reopened through Telas.launcher and must reach MainActivity with her
            // session.
            Telas.abre(Telas.launcher());
            assertTrue(Telas.segueAte() instanceof MainActivity);
            assertTrue(Telas.esperaAte(nova::isFile));
        } finally {
            antiga.delete();
            nova.delete();
        }
    }
}
