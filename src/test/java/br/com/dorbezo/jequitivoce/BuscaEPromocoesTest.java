/*
 * Robolectric tests of the product search, the paged promotions list with pull-to-refresh and
 * sorting, and the address of the GeraVitrineApi client. Each screen test logs in through
 * TelaPrincipalTest.entra and follows the screens opened by clicks with the Telas helpers.
 * Adapters are waited on until they fill before any row is read.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.api.geraVitrine.GeraVitrineApi;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.detail.DetailProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class BuscaEPromocoesTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * wait or scroll before reading.
     */
    private static String texto(RecyclerView lista, int posicao, int id) {
        return ((TextView) lista.findViewHolderForAdapterPosition(posicao).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void buscaPorCodigoMostraOProdutoOuQueNaoAchou() {
        MainActivity main = TelaPrincipalTest.entra();
        TelaPrincipalTest.busca(main, "30311");
        Activity busca = Telas.segue();
        RecyclerView lista = busca.findViewById(R.id.list);
        // Code 30311 must match exactly one product.
        assertTrue(Telas.esperaAte(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 1));
        Telas.espera(100);
        assertEquals("Batom Matte Vermelho Paixão (cod30311)", texto(lista, 0, R.id.textProductName));
        lista.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Telas.segue() instanceof DetailProductActivity);

        TelaPrincipalTest.busca(main, "99999");
        Activity nada = Telas.segue();
        // An unknown code shows the not-found text instead of a list.
        assertTrue(Telas.esperaAte(() -> nada.findViewById(R.id.textViewNotFound).getVisibility() == View.VISIBLE));

        // a code past the largest int
        TelaPrincipalTest.busca(main, "99999999999");
        Activity longo = Telas.segue();
        assertTrue(Telas.esperaAte(() -> longo.findViewById(R.id.textViewNotFound).getVisibility() == View.VISIBLE));
    }

    @Test
    public void promocoesPaginadasComDescontoEOrdenadasPorPreco() throws Exception {
        MainActivity main = TelaPrincipalTest.entra();
        Telas.clica(main, R.id.barra1);
        Activity promocoes = Telas.segue();
        assertTrue(Telas.textos(promocoes).contains("Promoções"));
        RecyclerView lista = promocoes.findViewById(R.id.recyclerView);
        assertTrue(Telas.esperaAte(() -> lista.getAdapter().getItemCount() == 20));
        Telas.espera(100);
        // 79,90 for 59,90
        assertEquals("Deo Colônia Ícone Feminina 25 ml", texto(lista, 0, R.id.textProductName));
        assertEquals("25%", texto(lista, 0, R.id.textViewDiscount));

        // 22 on sale, 20 a page: the rest comes at the end of the list
        lista.scrollToPosition(19);
        // Reaching position 19, the last row of the first page, fetches page two, which holds the
        // remaining 2.
        assertTrue(Telas.esperaAte(() -> lista.getAdapter().getItemCount() == 22));

        // pulled down at the top: the first page again, and the spinner stops
        lista.scrollToPosition(0);
        Telas.espera(100);
        SwipeRefreshLayout puxar = promocoes.findViewById(R.id.swipeContainer);
        // A drag from y 10 to 410 in 50-pixel steps, long enough to start the refresh that the
        // assert below checks.
        puxar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 410; y += 50) {
            puxar.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        puxar.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 100, 410, 0));
        assertTrue(puxar.isRefreshing());
        // its spinner's animation ends as it is drawn, which Robolectric doesn't do: the end is called as drawing would
        Method fimDaAnimacao = View.class.getDeclaredMethod("onAnimationEnd");
        fimDaAnimacao.setAccessible(true);
        // The spinner is whichever child of the layout is not the list.
        fimDaAnimacao.invoke(puxar.getChildAt(0) == lista ? puxar.getChildAt(1) : puxar.getChildAt(0));
        assertTrue(Telas.esperaAte(() -> !puxar.isRefreshing()));
        Telas.espera(100);
        // The refresh drops the second page, leaving only the first 20.
        assertEquals(20, lista.getAdapter().getItemCount());

        Telas.clica(promocoes, R.id.buttonSort);
        // Chooses the first option in the sort dialog's list.
        TelaPrincipalTest.responde(promocoes, filtro -> ((ListView) filtro.findViewById(R.id.listViewSort)).performItemClick(null, 0, 0));
        assertTrue(Telas.esperaAte(() -> lista.getAdapter().getItemCount() == 20));
        lista.scrollToPosition(0);
        Telas.espera(100);
        // After the new order, the first row holds a different product than before.
        assertEquals("Sabonete Líquido Erva-Doce", texto(lista, 0, R.id.textProductName));
    }

    @Test
    public void clienteDoGeraVitrineApontaParaSeuEndereco() {
        // The request is only built, never sent; its URL is the client's base plus the relative
        // path, so the base must equal Constantes.URL_GERA_VITRINE.
        assertEquals(Constantes.URL_GERA_VITRINE + "productStructures",
                GeraVitrineApi.getClient().getProductStructures().request().url().toString());
    }
}
