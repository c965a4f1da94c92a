/*
 * Robolectric tests of the product catalog on the main screen: a logged-in user opens the products
 * fragment, switches category tabs, sorts, opens a detail, adds to the cart, shares a product, and
 * reads products with no connection. The helpers chain together: produtos taps the products item
 * and finds the ProductsMainFragment, aba selects a tab and polls until that page has finished
 * loading, item reads a row of the page's RecyclerView, and adiciona drives the quantity dialog.
 * Data arrives asynchronously, so each step waits through Telas.esperaAte polling and short fixed
 * Telas.espera pauses. Cart checks read the shared Cart2 singleton directly.
 */
package br.com.dorbezo.jequitivoce;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.detail.DetailProductActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.productsMain.ProductsMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CatalogoTest {

    /**
     * Returns null if no ProductsMainFragment is attached after the tap; callers call getView on
     * the result straight away.
     */
    private static ProductsMainFragment produtos(MainActivity main) {
        TelaPrincipalTest.toca(main, R.id.products);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductsMainFragment) return (ProductsMainFragment) f;
        }
        return null;
    }

    // selects a category tab and waits for its list (or its empty text)
    private static View aba(ProductsMainFragment produtos, int i) {
        TabLayout abas = produtos.getView().findViewById(R.id.tabs);
        // Tabs are built from categories that load asynchronously, so getTabAt(i) is only called
        // once at least i + 1 tabs exist.
        Telas.esperaAte(() -> abas.getTabCount() > i);
        abas.getTabAt(i).select();
        ViewPager paginas = produtos.getView().findViewById(R.id.viewpager);
        // The page fragment for position i has no view until the pager has created it; waiting
        // here avoids a null view below.
        Telas.esperaAte(() -> ((FragmentPagerAdapter) paginas.getAdapter()).getItem(i).getView() != null);
        View aba = ((FragmentPagerAdapter) paginas.getAdapter()).getItem(i).getView();
        // Loading counts as finished when either the product count or the empty label is shown,
        // which covers empty categories such as tab 4 in the first test.
        Telas.esperaAte(() -> aba.findViewById(R.id.textViewProductsCount).getVisibility() == View.VISIBLE
                || aba.findViewById(R.id.textViewEmpty).getVisibility() == View.VISIBLE);
        // A further fixed pause gives the list time to bind its rows before item reads them.
        Telas.espera(200);
        return aba;
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View item(View aba, int posicao) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so posicao
        // must be a row on screen.
        return ((RecyclerView) aba.findViewById(R.id.recycleViewProducts)).findViewHolderForAdapterPosition(posicao).itemView;
    }

    /**
     * cliquesMais is the number of "+" taps before confirming; adiciona(main, perfumaria, 0, 1)
     * leads to a stored quantity of 2 in the second test.
     */
    private static void adiciona(MainActivity main, View aba, int posicao, int cliquesMais) {
        item(aba, posicao).findViewById(R.id.btnAddCart).performClick();
        TelaPrincipalTest.responde(main, quantidade -> {
            for (int i = 0; i < cliquesMais; i++) Telas.clica(quantidade, R.id.buttonAdd);
            Telas.clica(quantidade, R.id.buttonConfirm);
        });
        // The pause lets the toast and the toolbar badge update before the caller asserts on them.
        Telas.espera(300);
    }

    @Test
    public void categoriasViramAbasComSeusProdutosOrdenadosPorPreco() {
        MainActivity main = TelaPrincipalTest.entra();
        ProductsMainFragment produtos = produtos(main);
        View perfumaria = aba(produtos, 0);
        TabLayout abas = produtos.getView().findViewById(R.id.tabs);
        // Five tabs are expected. Tab 4 is the one checked below for the empty label.
        assertEquals(5, abas.getTabCount());
        assertEquals("Perfumaria", abas.getTabAt(0).getText());
        // "Cabelo" and "Cabelos" are one tab
        assertEquals("Cabelo", abas.getTabAt(2).getText());
        assertEquals("Corpo e Banho", abas.getTabAt(3).getText());
        assertEquals("2 Produtos", texto(perfumaria, R.id.textViewProductsCount));
        assertEquals("1 Produtos", texto(aba(produtos, 2), R.id.textViewProductsCount));
        assertEquals(View.VISIBLE, aba(produtos, 4).findViewById(R.id.textViewEmpty).getVisibility());

        // Tab 0 is selected again after tabs 2 and 4 were shown, so the sort button and rows
        // belong to the page now on screen.
        perfumaria = aba(produtos, 0);
        for (int opcao : new int[]{1, 0}) {
            perfumaria.findViewById(R.id.buttonSort).performClick();
            TelaPrincipalTest.responde(main, filtro -> {
                ListView lista = filtro.findViewById(R.id.listViewSort);
                // The sort list item is clicked with both position and id equal to opcao.
                lista.performItemClick(null, opcao, opcao);
            });
            Telas.espera(200);
            // "Maior Preço" first, then "Menor Preço"
            assertEquals(opcao == 1 ? "Deo Colônia Clássica Masculina 100 ml (cod20210)" : "Deo Colônia Ícone Feminina 25 ml (cod20145)",
                    texto(item(perfumaria, 0), R.id.productDesc));
        }

        // After the loop the lowest-price order is in place, so row 0 is the cheaper product,
        // whose description the detail screen must show.
        item(perfumaria, 0).performClick();
        Activity detalhe = Telas.segue();
        assertTrue(detalhe instanceof DetailProductActivity);
        assertTrue(Telas.textos(detalhe).contains("Fragrância floral frutada, delicada e marcante."));
    }

    @Test
    public void adicionaAoCarrinhoConformeOEstoque() {
        MainActivity main = TelaPrincipalTest.entra();
        ProductsMainFragment produtos = produtos(main);
        View perfumaria = aba(produtos, 0);

        // The first add of row 0 stores product 20145 with quantity 2, and the badge shows the
        // number of distinct items, 1.
        adiciona(main, perfumaria, 0, 1);
        assertEquals("Produto adicionado no Carrinho.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", texto(main.findViewById(R.id.toolbar), R.id.textViewCartBadge));
        List<CartItem> itens = Cart2.getInstance().getCartItens();
        assertEquals(20145, itens.get(0).getProductId());
        assertEquals(2, itens.get(0).getProductQuantity());

        // Adding the same row a second time is refused with a message shown on screen.
        adiciona(main, perfumaria, 0, 0);
        assertTrue(Telas.textos(main).contains("Produto já existe no carrinho."));
        // none left of 20210
        adiciona(main, perfumaria, 1, 0);
        assertTrue(Telas.textos(main).contains("Produto sem quantidade disponível."));
        // 30422 is unknown to Gera's stock: added anyway
        adiciona(main, aba(produtos, 1), 1, 0);
        // Only two items end up in the cart: 20145 and the tab-1 product; the repeat and the
        // out-of-stock attempts added nothing.
        assertEquals(2, Cart2.getInstance().getCartItens().size());
        assertEquals("2", texto(main.findViewById(R.id.toolbar), R.id.textViewCartBadge));
    }

    @Test
    public void compartilhaImagemETextoDoProduto() {
        // Storage permissions are granted first, so the product image can be written and attached
        // as EXTRA_STREAM.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = TelaPrincipalTest.entra();
        item(aba(produtos(main), 0), 0).findViewById(R.id.btnShare).performClick();
        // memory runs short while the image comes: what only the image loader holds goes
        System.gc();

        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity on the next
        // line consumes it.
        assertTrue(Telas.esperaAte(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent escolha = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, which carries the text and the
        // image stream.
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the product name, then its code, then its price.
        assertEquals("Deo Colônia Ícone Feminina 25 ml Cod.20145 R$: 59.9", envio.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(envio.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void semCicloComercialOCarregamentoParaEAvisa() {
        // she is blocked: her commercial data is refused at login, so her cart has no cycle
        MainActivity main = (MainActivity) Telas.entra("123.456.789-09", "bia123");
        ProductsMainFragment produtos = produtos(main);
        // The warning is polled because it appears only after the catalog load has been attempted.
        assertTrue(Telas.esperaAte(() -> Telas.textos(main).contains("Líder não possui Ciclo Comercial ativo.")));
        ViewPager paginas = produtos.getView().findViewById(R.id.viewpager);
        View aba = ((FragmentPagerAdapter) paginas.getAdapter()).getItem(0).getView();
        // A GONE shimmer on the first page shows the loading placeholder was stopped rather than
        // left running.
        assertEquals(View.GONE, aba.findViewById(R.id.shimmer).getVisibility());
    }

    @Test
    public void semConexaoOsProdutosVemDoCacheDaUltimaCarga() {
        MainActivity main = TelaPrincipalTest.entra();
        // The first, online load of tab 3 shows 20 products, and this later serves as the cached
        // data.
        assertEquals("20 Produtos", texto(aba(produtos(main), 3), R.id.textViewProductsCount));

        // the app again, online until its categories are in; then the connection drops
        MainActivity outra = Telas.abre(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ProductsMainFragment produtos = produtos(outra);
        aba(produtos, 0);
        ConnectivityManager conexao = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline, yet tab 3 still shows the same
        // 20 products from the last load.
        shadowOf(conexao).setActiveNetworkInfo(null);
        assertEquals("20 Produtos", texto(aba(produtos, 3), R.id.textViewProductsCount));
    }
}
