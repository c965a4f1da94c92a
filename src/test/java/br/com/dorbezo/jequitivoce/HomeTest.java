/*
 * Tests the main screen's home tab: the consultant's name and phone, the cycle's banners, the
 * launches that fall back to an earlier cycle, the unread badge, the error shown when there is no
 * cycle or no launches, and the shortcuts that open screens or load fragments into
 * rl_fragment_container. Most tests start from TelaPrincipalTest.entra. The cycle test edits the
 * stored cart of seller 900 and then opens a fresh MainActivity so the new cycle is read.
 * noContainer waits before reading the container's fragment.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.chat.ChatActivity;
import br.com.dorbezo.jequitivoce.view.activity.chat.chatList.ChatListFragment;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.CentralNotificacaoMensagemVoceActivity;
import br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller.SelectOrderSellerActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.detail.DetailProductActivity;
import br.com.dorbezo.jequitivoce.view.activity.productsOnSale.ProductsOnSaleActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.DetailProfileActivity;
import br.com.dorbezo.jequitivoce.view.activity.training.trainingList.TrainingListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeTest {

    @Test
    public void inicioMostraConsultoraBannersELancamentosDoCicloAnterior() {
        MainActivity main = TelaPrincipalTest.entra();
        assertTrue(Telas.textos(main).contains("Maria Líder"));
        assertTrue(Telas.textos(main).contains("11987654321"));
        // two highlights in the current cycle (201905)
        assertEquals(2, TelaPrincipalTest.acha(main.findViewById(R.id.banner_view2), ViewPager.class).getAdapter().getCount());

        // no launches in 201905: those of 201904 (Gera Cycles)
        RecyclerView lancamentos = main.findViewById(R.id.recyclerViewLaunches);
        // The adapter stays null until the launches load, so the test checks both the adapter and
        // its count of 2.
        assertTrue(Telas.esperaAte(() -> lancamentos.getAdapter() != null && lancamentos.getAdapter().getItemCount() == 2));
        // A successful load keeps the error text hidden.
        assertEquals(View.GONE, main.findViewById(R.id.textViewLastProductsError).getVisibility());
        assertTrue(Telas.textos(main).contains("Deo Colônia Ícone Feminina 25 ml"));
        assertTrue(Telas.textos(main).contains("Base Líquida Natural 30 ml"));

        // two unread notifications
        assertTrue(Telas.esperaAte(() -> "2".contentEquals(((TextView) main.findViewById(R.id.badge_notification)).getText())));
        // The badge shows only when there are unread notifications.
        assertEquals(View.VISIBLE, main.findViewById(R.id.badge_notification).getVisibility());

        // a new main screen (screen turned) falls back to the same cycle again
        MainActivity outra = Telas.abre(MainActivity.class, new Intent(main, MainActivity.class));
        RecyclerView deNovo = outra.findViewById(R.id.recyclerViewLaunches);
        // The second main screen repeats the fallback on its own and gets the same two launches.
        assertTrue(Telas.esperaAte(() -> deNovo.getAdapter() != null && deNovo.getAdapter().getItemCount() == 2));

        // Position 0 is the first launch, the 25 ml cologne. Its detail title joins the name and
        // "Cod. 20145".
        lancamentos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detalhe = Telas.segue();
        assertTrue(detalhe instanceof DetailProductActivity);
        assertTrue(Telas.textos(detalhe).contains("Deo Colônia Ícone Feminina 25 ml Cod. 20145"));
    }

    @Test
    public void semCicloComercialMostraOBannerFixoEOErroDosLancamentos() {
        // Beatriz is blocked for orders: her cart has no cycle
        Activity main = Telas.entra("123.456.789-09", "bia123");
        // Without a cycle the launches fail, and the error view becomes visible after the attempt.
        assertTrue(Telas.esperaAte(() -> main.findViewById(R.id.textViewLastProductsError).getVisibility() == View.VISIBLE));
        assertTrue(Telas.textos(main).contains("Não foi possível carregar os lançamentos."));
        assertEquals(View.GONE, main.findViewById(R.id.banner_view2).getVisibility());
        // The banner pager is hidden and the fixed image banner shows in its place.
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgBanner).getVisibility());
    }

    @Test
    public void primeiroCicloOuCicloDesconhecidoMostramOErroDosLancamentos() {
        MainActivity main = TelaPrincipalTest.entra();
        // no launches in 201901, the first cycle Gera has (it answers that cycle alone), nor in 201812, unknown to it (404)
        for (int ciclo : new int[]{201901, 201812}) {
            // Seller 900 is Maria's Jequiti code, per LoginTest, and its stored cart holds the
            // cycle the home screen uses.
            CarrinhoRepositorio carrinhos = new CarrinhoRepositorio(main);
            Cart cart = carrinhos.getCart(900);
            cart.setCycleCode(ciclo);
            carrinhos.updateCart(cart);
            // Only a new main screen reads the changed cycle, so each loop run opens one and waits
            // for the launches error.
            MainActivity outra = Telas.abre(MainActivity.class, new Intent(main, MainActivity.class));
            assertTrue(Telas.esperaAte(() -> outra.findViewById(R.id.textViewLastProductsError).getVisibility() == View.VISIBLE));
        }
    }

    @Test
    public void atalhosAbremSuasTelas() {
        MainActivity main = TelaPrincipalTest.entra();
        Telas.clica(main, R.id.barra1);
        assertTrue(Telas.segue() instanceof ProductsOnSaleActivity);
        Telas.clica(main, R.id.rl_open_chat);
        assertTrue(Telas.segue() instanceof ChatActivity);
        Telas.clica(main, R.id.rl_notificacao);
        assertTrue(Telas.segue() instanceof CentralNotificacaoMensagemVoceActivity);
        Telas.clica(main, R.id.rl_meus_dados);
        assertTrue(Telas.segue() instanceof DetailProfileActivity);
        Telas.clica(main, R.id.circulo);
        assertTrue(Telas.segue() instanceof SelectOrderSellerActivity);
        Telas.clica(main, R.id.imgBanner);
        // The fixed banner opens the site by an ACTION_VIEW intent on the application, not by a
        // screen of the app.
        Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Constantes.URL_SITE, site.getDataString());

        Telas.clica(main, R.id.barra2);
        // barra2 and barra3 load the same fragment class, told apart by trainingContentType.
        assertEquals("treinamentos", ((TrainingListFragment) noContainer(main)).trainingContentType);
        Telas.clica(main, R.id.barra3);
        assertEquals("material-apoio", ((TrainingListFragment) noContainer(main)).trainingContentType);
        // While a fragment is in the container, the tab pager is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.viewpager).getVisibility());

        Telas.clica(main, R.id.barra4);
        assertTrue(noContainer(main) instanceof ChatListFragment);
        // The chat list also hides the toolbar.
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());

        // a bottom bar tap goes back to the tabs
        TelaPrincipalTest.toca(main, R.id.navigation_home);
        // Going back to the tabs hides the container again and restores the pager and the toolbar.
        assertEquals(View.GONE, main.findViewById(R.id.rl_fragment_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
    }

    private static Fragment noContainer(MainActivity main) {
        // Waits 200 ms after the click so its fragment transaction has run before the lookup.
        Telas.espera(200);
        return main.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_container);
    }
}
