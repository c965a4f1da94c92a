/*
 * Tests the seller picker opened from the main screen's circle button. Logging in starts a seller
 * sync, whose end shows in the LAST_TIME_SELLERS_SYNC preference. The picker then counts and
 * searches the leader's team, and choosing a seller or "my cart" returns a result to the main
 * screen, which opens that cart. Robolectric does not pass results between activities by itself,
 * so volta copies the finished screen's result code and intent into the screen that started it.
 * Other tests cover a seller the back end blocks and a picker left waiting because the sync
 * failed.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.cart.detail.CartDetailsActivity;
import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller.SelectOrderSellerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import standin.ServidorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SelecaoVendedoraTest {

    @Test
    public void sincronizaBuscaEAbreOCarrinhoDaVendedora() throws Exception {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        // The preference defaults to 0, so a positive value means a sync has finished and stored
        // its time.
        assertTrue(Telas.esperaAte(() -> PreferenceManager.getDefaultSharedPreferences(main)
                .getLong(Constantes.LAST_TIME_SELLERS_SYNC, 0) > 0));
        // The synced seller 1001 must be readable from the local database.
        assertEquals("Ana Souza", new ConsultorRepositorio(main).getConsultorByCodeJequiti(1001).getNome());

        Activity seletor = abreSeletor(main);
        // her team on the back end (a sign-up earlier in this run joins it)
        long equipe = ServidorStandIn.dados().consultoras.stream().filter(c -> c.leaderCode == 900).count();
        // The counter text starts with a space, so the match includes it.
        assertTrue(Telas.textos(seletor).contains(" " + equipe + " Consultoras"));
        busca(seletor, "1002");
        assertTrue(Telas.textos(seletor).contains("Beatriz Lima"));
        busca(seletor, "Zuleica");
        // A name no seller has leaves the list empty and shows the empty view.
        assertEquals(View.VISIBLE, seletor.findViewById(R.id.textViewEmpty).getVisibility());
        busca(seletor, "Ana");
        // Searching by name narrows the count to the one match.
        assertTrue(Telas.textos(seletor).containsAll(Arrays.asList(" 1 Consultoras", "Ana Souza")));

        escolhe(main, seletor, R.id.container_consultor);
        Activity carrinho = Telas.segueAte();
        assertTrue(carrinho instanceof CartDetailsActivity && Telas.textos(carrinho).contains("Ana Souza"));
        // The cart saved for 1001 must carry these cycle and structure codes.
        assertEquals(201905, new CarrinhoRepositorio(main).getCart(1001).getCycleCode());
        assertEquals(Arrays.asList(1210, 121, 12), new CarrinhoRepositorio(main).getCart(1001).getCommercialStructureCodes());
        assertEquals(Arrays.asList(3304557), new CarrinhoRepositorio(main).getCart(1001).getGeographicalStructureCodes());

        // "Catálogo": a product added from the catalogue goes into this seller's cart
        Telas.clica(carrinho, R.id.editCatalogo);
        // The cart's result goes back to the main screen, which must then show the product list.
        volta(main, carrinho);
        assertTrue(Telas.esperaAte(() -> main.findViewById(R.id.recycleViewProducts) != null
                && ((RecyclerView) main.findViewById(R.id.recycleViewProducts)).getChildCount() > 0));
        ((RecyclerView) main.findViewById(R.id.recycleViewProducts)).getChildAt(0).findViewById(R.id.btnAddCart).performClick();
        // The add button on the first product opens a quantity screen; confirming there and
        // returning its result adds the item.
        Activity quantidade = Telas.segueAte();
        Telas.clica(quantidade, R.id.buttonConfirm);
        volta(main, quantidade);
        // The item must land in the cart of 1001, the seller picked earlier, not in the leader's.
        assertTrue(Telas.esperaAte(() -> new CarrinhoRepositorio(main).getCartItens(1001).size() == 1));
        main.findViewById(R.id.imageViewCart).performClick();
        // The toolbar cart still opens the chosen seller's cart.
        assertTrue(Telas.textos(Telas.segueAte()).contains("Ana Souza"));
    }

    @Test
    public void meuCarrinhoEVendedoraBloqueada() {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        // Choosing buttonMyCart opens the leader's own cart.
        escolhe(main, abreSeletor(main), R.id.buttonMyCart);
        Activity carrinho = Telas.segueAte();
        assertTrue(carrinho instanceof CartDetailsActivity && Telas.textos(carrinho).contains("Maria Líder"));

        Activity seletor = abreSeletor(main);
        busca(seletor, "1002");
        escolhe(main, seletor, R.id.container_consultor);
        // Seller 1002 is refused, with the back end's message shown on the main screen.
        assertTrue(Telas.esperaAte(() -> Telas.textos(main)
                .contains("SGI - Revendedor(a) 1002 bloqueado(a) para pedidos: há títulos vencidos.")));
        // No cart screen is started for a blocked seller.
        assertEquals(null, Telas.segue());
    }

    @Test
    public void semSincronizacaoOSeletorAguarda() {
        // no connection when the main screen opens: the sync fails and the picker keeps waiting
        Activity login = Telas.abre(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Telas.digita(login, R.id.edtLogin, "900");
        Telas.digita(login, R.id.edtSenha, "lider123");
        Telas.clica(login, R.id.btnEntrar);
        Intent[] proxima = new Intent[1];
        // The started intent is recorded but not opened yet. The short-circuit keeps the first
        // non-null intent from being overwritten by a later empty read.
        assertTrue(Telas.esperaAte(() -> proxima[0] != null
                || (proxima[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo rede = cm.getActiveNetworkInfo();
        // There is no network while the main screen opens, so its sync fails. The old network info
        // is restored afterwards so that only this sync is affected.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = Telas.abre(proxima[0]);
        Telas.espera(500);
        shadowOf(cm).setActiveNetworkInfo(rede);

        Activity seletor = abreSeletor(main);
        // Without a finished sync the picker shows its loading text, and a search finds no one.
        assertEquals(View.VISIBLE, seletor.findViewById(R.id.textViewLoading).getVisibility());
        busca(seletor, "Ana");
        assertTrue(seletor.findViewById(R.id.textViewLoading).isShown() && !Telas.textos(seletor).contains("Ana Souza"));
    }

    private static Activity abreSeletor(Activity main) {
        main.findViewById(R.id.circulo).performClick();
        Activity seletor = Telas.segueAte();
        assertTrue(seletor instanceof SelectOrderSellerActivity);
        return seletor;
    }

    // taps the first seller (or "my cart") and hands the choice back to the home
    private static void escolhe(Activity main, Activity seletor, int id) {
        // The first row stands for the first seller. buttonMyCart sits on the picker itself, not
        // in a row, so it is looked up on the screen.
        View linha = ((RecyclerView) seletor.findViewById(R.id.recyclerViewSellers)).getChildAt(0);
        (id == R.id.buttonMyCart ? seletor.findViewById(id) : linha.findViewById(id)).performClick();
        volta(main, seletor);
    }

    private static void busca(Activity seletor, String termo) {
        Telas.digita(seletor, R.id.editTextSearch, termo);
        Telas.clica(seletor, R.id.imageViewSearch);
    }

    /** Delivers the finished screen's result to the one that started it. */
    private static void volta(Activity origem, Activity tela) {
        ShadowActivity s = shadowOf(tela);
        // The result is keyed by the finished screen's own intent, the one its starter sent.
        shadowOf(origem).receiveResult(tela.getIntent(), s.getResultCode(), s.getResultIntent());
        // A short wait lets the starter handle the result.
        Telas.espera(100);
    }
}
