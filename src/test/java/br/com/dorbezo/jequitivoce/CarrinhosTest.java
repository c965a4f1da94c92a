/*
 * Robolectric tests of the carts: the cart list, a leader's own cart, adding products by code
 * through the search screen, changing and removing quantities, and the way back to the catalogue.
 * Screens open through clicks, and volta hands each finished screen's result back. ok answers
 * dialogs and returns their message. Stored items are checked through CarrinhoRepositorio for
 * seller 900.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.cart.CartActivity;
import br.com.dorbezo.jequitivoce.view.activity.cart.detail.CartDetailsActivity;
import br.com.dorbezo.jequitivoce.view.activity.cart.detail.productSearch.CartProductSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CarrinhosTest {

    @Test
    public void listaAbreERemoveOsCarrinhos() {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        Activity carrinhos = abreCarrinhos(main);
        // No cart exists yet, so the empty text shows.
        assertEquals(View.VISIBLE, carrinhos.findViewById(R.id.textViewEmpty).getVisibility());

        Activity detalhes = abreOProprio(carrinhos);
        // mais adds a second unit, so two units are stored.
        assertEquals("Produto adicionado no Carrinho", adicionaPorCodigo(detalhes, "20145", true));
        // Two units at 59.90 each make 119.80; the last value is 2000 − 119.80 = 1880.20.
        assertTrue(Telas.textos(detalhes).containsAll(Arrays.asList(moeda(119.80), moeda(150), moeda(2000 - 119.80))));

        carrinhos = abreCarrinhos(main);
        assertTrue(Telas.textos(carrinhos).containsAll(Arrays.asList("Maria Líder", "2 unid", moeda(119.80))));
        linha(carrinhos, R.id.recyclerView).performClick();
        // The row opens the cart of seller 900.
        assertEquals(900, Telas.segue().getIntent().getIntExtra("sellerId", 0));

        linha(carrinhos, R.id.recyclerView).findViewById(R.id.buttonRemove).performClick();
        Telas.espera(100);
        // Removal asks for confirmation, and ok accepts it.
        assertEquals("Deseja remover o carrinho?", ok());
        assertEquals(View.VISIBLE, carrinhos.findViewById(R.id.textViewEmpty).getVisibility());
        assertEquals(0, new CarrinhoRepositorio(main).getCartItens(900).size());
    }

    @Test
    public void detalhesQuantidadesBuscaPorCodigoECatalogo() {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        Activity carrinhos = abreCarrinhos(main);
        Activity detalhes = abreOProprio(carrinhos);

        // An empty code is refused with a dialog.
        Telas.clica(detalhes, R.id.imageViewSearch);
        assertEquals("Informe o código do produto.", ok());
        assertEquals("Nenhum produto encontrado", adicionaPorCodigo(detalhes, "99999", false));
        assertEquals("Produto adicionado no Carrinho", adicionaPorCodigo(detalhes, "30311", false));
        assertTrue(Telas.textos(detalhes).contains("Batom Matte Vermelho Paixão Cod. 30311"));
        // The same code twice is refused, and the cart keeps a single item.
        assertEquals("Produto já existe no carrinho.", adicionaPorCodigo(detalhes, "30311", false));
        assertEquals(1, new CarrinhoRepositorio(main).getCartItens(900).size());

        clicaNaLinha(detalhes, R.id.btnadd);
        // btnadd raises one unit to two: 2 × 19.90 = 39.80.
        assertTrue(Telas.textos(detalhes).contains(moeda(39.80)));
        digitaQuantidade(detalhes, "");
        assertEquals("Informe uma quantidade", ok());
        digitaQuantidade(detalhes, "99999999999");
        // An empty quantity and one past the int range both get the same warning.
        assertEquals("Informe uma quantidade", ok());
        digitaQuantidade(detalhes, "3");
        // 3 × 19.90 = 59.70, also written to the database.
        assertTrue(Telas.textos(detalhes).contains(moeda(59.70)));
        assertEquals(3, new CarrinhoRepositorio(main).getCartItens(900).get(0).getProductQuantity());
        clicaNaLinha(detalhes, R.id.btndelete);
        assertTrue(Telas.textos(detalhes).contains(moeda(39.80)));
        clicaNaLinha(detalhes, R.id.btnRemove);
        assertEquals("Produto removido do Carrinho.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detalhes.findViewById(R.id.textViewCartEmpty).getVisibility());

        Telas.clica(detalhes, R.id.editCatalogo);
        // editCatalogo closes the cart screens; their results go back one at a time until the main
        // screen shows the products tab.
        volta(carrinhos, detalhes);
        volta(main, carrinhos);
        assertEquals(R.id.products, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }

    private static Activity abreCarrinhos(Activity main) {
        main.findViewById(R.id.imageViewCart).performClick();
        Activity carrinhos = Telas.segueAte();
        assertTrue(carrinhos instanceof CartActivity);
        return carrinhos;
    }

    private static Activity abreOProprio(Activity carrinhos) {
        Telas.clica(carrinhos, R.id.imageViewAddCart);
        Activity detalhes = Telas.segueAte();
        assertTrue(detalhes instanceof CartDetailsActivity);
        assertTrue(Telas.textos(detalhes).contains("Maria Líder"));
        return detalhes;
    }

    // searches a code from the cart; adds the product found (one more unit when mais)
    private static String adicionaPorCodigo(Activity detalhes, String codigo, boolean mais) {
        // Clears earlier dialogs so the one checked below belongs to this search.
        ShadowAlertDialog.reset();
        Telas.digita(detalhes, R.id.editTextSearch, codigo);
        Telas.clica(detalhes, R.id.imageViewSearch);
        Activity busca = Telas.segueAte();
        assertTrue(busca instanceof CartProductSearchActivity);
        // Waits for either a dialog or the add button of a found product; the wait's result is not
        // asserted.
        Telas.esperaAte(() -> ShadowAlertDialog.getLatestAlertDialog() != null || busca.findViewById(R.id.btnAddToCart).getVisibility() == View.VISIBLE);
        // With no dialog yet, the product was found and is added; the add itself raises the dialog
        // that ok answers.
        if (ShadowAlertDialog.getLatestAlertDialog() == null) {
            if (mais) Telas.clica(busca, R.id.buttonAdd);
            Telas.clica(busca, R.id.btnAddToCart);
        }
        String mensagem = ok();
        // If the search screen did not close itself, back closes it.
        if (!busca.isFinishing()) busca.onBackPressed();
        volta(detalhes, busca);
        return mensagem;
    }

    private static void digitaQuantidade(Activity detalhes, String quantidade) {
        // onEditorAction with DONE runs the field's done handling as the keyboard would.
        EditText campo = linha(detalhes, R.id.recyclerViewItens).findViewById(R.id.txtqtd);
        campo.setText(quantidade);
        campo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Telas.espera(100);
    }

    private static void clicaNaLinha(Activity detalhes, int id) {
        linha(detalhes, R.id.recyclerViewItens).findViewById(id).performClick();
        Telas.espera(100);
    }

    private static View linha(Activity tela, int lista) {
        // getChildAt(0) is the first row on screen, which is the first item while the list is
        // unscrolled.
        return ((RecyclerView) tela.findViewById(lista)).getChildAt(0);
    }

    private static String moeda(double valor) {
        // The app's own formatter keeps the expected amounts in the exact format the screens use.
        return UtilComum.formatDoubleAsCurrency(valor);
    }

    // the open dialog's message, after its OK
    private static String ok() {
        // Needs a dialog shown since the last reset; with none, the next line throws.
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        Telas.espera(100);
        return shadowOf(dialogo).getMessage().toString();
    }

    /** Delivers the finished screen's result to the one that started it. */
    private static void volta(Activity origem, Activity tela) {
        ShadowActivity s = shadowOf(tela);
        // receiveResult matches the request by the intent that started tela and passes its result
        // code and data to origem.
        shadowOf(origem).receiveResult(tela.getIntent(), s.getResultCode(), s.getResultIntent());
        Telas.espera(100);
    }
}
