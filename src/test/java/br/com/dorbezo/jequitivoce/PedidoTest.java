/*
 * Runs the order flow end to end. Items go into Cart2 for a seller, then the flow passes through
 * cart details, kits, promotions, address, delivery option, payment plan, confirmation and
 * completion. Afterwards the tests read the stored order's JSON from
 * ServidorStandIn.dados().pedidos. pedeDoCarrinho, escolhePrimeiro and entregaEPagamento each pick
 * up the next started screen with Telas.segueAte, so they must be called in flow order. One test
 * closes the order and gets its billet, one resumes an open order that the server refuses for a
 * low value, and one checks that an empty cart is refused.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.useCases.AddCartUseCase;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.cart.detail.CartDetailsActivity;
import br.com.dorbezo.jequitivoce.view.activity.kits.KitsActivity;
import br.com.dorbezo.jequitivoce.view.activity.orderComplete.OrderCompleteActivity;
import br.com.dorbezo.jequitivoce.view.activity.orderConfirm.OrderConfirmActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.ServidorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PedidoTest {

    @Test
    public void fazOPedidoDoCarrinhoAteOBoleto() {
        Telas.entra("529.982.247-25", "lider123");
        poe(900, 20145, "Deo Colônia Ícone Feminina 25 ml", 59.90, 3);
        poe(900, 30311, "Batom Matte Vermelho Paixão", 19.90, 2);
        // Item 20210 later comes back as out of stock and lands in cutItems.
        poe(900, 20210, "Deo Colônia Clássica Masculina 100 ml", 99.90, 1);

        Activity kits = pedeDoCarrinho(900);
        assertTrue(kits instanceof KitsActivity);
        // Each kit option's view id is the kit's code, so 90001 appears once the kits are drawn.
        assertTrue(Telas.esperaAte(() -> kits.findViewById(90001) != null));
        // the kits are offered once a cycle: a row bound again (as when recycled) shows its kit's options once
        RecyclerView grupos = kits.findViewById(R.id.my_recycler_kitsitems);
        // Rebinds row 0 to its own position. The count stays 2, so a rebind does not append the
        // options again.
        grupos.getAdapter().onBindViewHolder(grupos.getChildViewHolder(grupos.getChildAt(0)), 0);
        assertEquals(2, ((ViewGroup) grupos.getChildAt(0).findViewById(R.id.rgITems)).getChildCount());
        Telas.clica(kits, R.id.btnNext);
        // Next with no kit chosen is refused with this message.
        assertTrue(Telas.textos(kits).contains("Selecione um kit de cada grupo para avançar"));
        // one kit, then the other: the last choice counts
        Telas.clica(kits, 90002);
        Telas.clica(kits, 90001);
        // Kit 90001 was chosen last, and it is the one that shows later in the confirmation.
        Telas.clica(kits, R.id.btnNext);

        Activity promocoes = Telas.segueAte();
        RecyclerView brindes = promocoes.findViewById(R.id.my_recycler_promotionsitems);
        assertTrue(Telas.esperaAte(() -> brindes.getChildCount() > 0));
        assertTrue(Telas.textos(promocoes).contains("Brinde Nécessaire"));
        // the first gift's row, recycled for the second gift, drops the promotion's title
        brindes.getAdapter().onBindViewHolder(brindes.getChildViewHolder(brindes.getChildAt(0)), 1);
        // Rebinding row 0 as gift 1 must hide the promotion title, which belongs only to the first
        // gift.
        assertEquals(View.GONE, brindes.getChildAt(0).findViewById(R.id.title).getVisibility());
        Telas.clica(promocoes, R.id.btnNextPromotion);
        // The promotions require 2 gift items before moving on.
        assertTrue(Telas.textos(promocoes).contains("Escolha 2 item(s) conforme descrito nas promoções para prosseguir."));
        brindes.getChildAt(0).findViewById(R.id.btnadd).performClick();
        // Two adds on the first gift's row make the 2 items required.
        brindes.getChildAt(0).findViewById(R.id.btnadd).performClick();
        promocoes.findViewById(R.id.btnNextPromotion).performClick();
        // the address opens only once the gifts chosen are in the order
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        List<Activity> telas = entregaEPagamento();
        // The last screen in the list is the confirmation, added after the payment plan.
        Activity confirma = telas.get(telas.size() - 1);
        assertTrue(confirma instanceof OrderConfirmActivity);
        List<String> textos = Telas.textos(confirma);
        assertTrue(textos.toString(), textos.contains("Praça da Sé, 100 - Apto 12 - Sé - São Paulo/SP - CEP 01001-000"));
        assertTrue(textos.contains("Boleto à vista"));
        assertTrue(textos.contains("Deo Colônia Ícone Feminina 25 ml - Cód: 20145"));
        assertTrue(textos.contains("Revista Jequiti (pacote com 5) - Cód: 90001"));
        // The out-of-stock product stays listed, with a line break and a note.
        assertTrue(textos.contains("Deo Colônia Clássica Masculina 100 ml - Cód: 20210 \n Produto sem estoque"));
        assertTrue(textos.contains("Nécessaire Jequiti - Cód: 91001"));
        assertTrue(textos.contains("Mini Deo Colônia Ícone 10 ml - Cód: 91002"));
        // The total goes through the app's own currency formatter, so the test does not depend on
        // the locale's format.
        assertTrue(textos.contains(UtilComum.formatDoubleAsCurrency(176.45)));

        Telas.clica(confirma, R.id.buttonConfirm);
        Activity fim = Telas.segueAte();
        assertTrue(fim instanceof OrderCompleteActivity);
        // The order number comes from the session's current order, which the completion screen
        // also shows.
        int numero = Sessao.getInstance().getCurrentOrder().getNumber();
        assertTrue(Telas.textos(fim).contains("Número do Pedido " + numero));
        assertTrue(Telas.textos(fim).contains("O seu pedido está aguardando aprovação"));
        Telas.clica(fim, R.id.buttonGetBillet);
        // First installment: number * 10 + 1.
        assertTrue(HistoricoPedidosTest.boletoAberto(fim).endsWith("/gera/boletos/" + (numero * 10 + 1) + ".pdf"));

        // "Finish": each screen hands RESULT_OK back and closes, down to the promotions
        Telas.clica(fim, R.id.buttonFinish);
        // The list becomes promotions, address, delivery, payment, confirmation, completion.
        telas.add(0, promocoes);
        telas.add(fim);
        // Each result is delivered by hand, from the completion screen down to index 1. Every
        // screen must already be finishing, and delivering its result makes the screen before it
        // finish too.
        for (int i = telas.size() - 1; i > 0; i--) {
            assertTrue(telas.get(i).isFinishing());
            ShadowActivity s = shadowOf(telas.get(i));
            // The request intent passed is the finished screen's own intent, and the result code
            // and data are those it set.
            shadowOf(telas.get(i - 1)).receiveResult(telas.get(i).getIntent(), s.getResultCode(), s.getResultIntent());
        }
        assertTrue(promocoes.isFinishing());
        // Finishing the order empties Cart2.
        assertTrue(Cart2.getInstance().getCartItens().isEmpty());

        JsonObject pedido = pedido(numero);
        assertFalse(pedido.get("aberto").getAsBoolean());
        // Four checks follow on the stored order: it is closed with business status 4, it has
        // three items, the out-of-stock one is in cutItems, and the two promotion gifts are in
        // validPromotion.
        assertEquals(4, pedido.getAsJsonObject("businessInformation").get("businessStatusCode").getAsInt());
        assertEquals(3, pedido.getAsJsonArray("items").size());
        assertEquals(1, pedido.getAsJsonArray("cutItems").size());
        assertEquals(2, pedido.getAsJsonArray("validPromotion").size());
        assertEquals(176.45, pedido.getAsJsonObject("businessInformation").get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void retomaOPedidoEmAbertoEOServidorRecusaAbaixoDoMinimo() {
        Telas.entra("529.982.247-25", "lider123");
        // Creates seller 1001's cart through the app's use case and ignores the outcome. The next
        // line waits until the repository holds it.
        new AddCartUseCase().addCart(1001).subscribe(c -> { }, e -> { });
        assertTrue(Telas.esperaAte(() -> new CarrinhoRepositorio(RuntimeEnvironment.getApplication()).getCart(1001) != null));
        poe(1001, 30311, "Batom Matte Vermelho Paixão", 19.90, 1);

        Activity kits = pedeDoCarrinho(1001);
        // Seller 1001 has order 1905001 open, and the kits screen offers to resume it.
        assertTrue(Telas.esperaAte(() -> Telas.textos(kits).contains("Você tem o pedido 1905001 em aberto, deseja continuar com ele?")));
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // btnUm resumes the open order.
        dialogo.findViewById(R.id.btnUm).performClick();
        Telas.segueAte(); // promotions: none reached, straight on to the address

        List<Activity> telas = entregaEPagamento();
        Activity confirma = telas.get(telas.size() - 1);
        // The address shown is the Rio de Janeiro one, not the São Paulo one from the first test.
        assertTrue(Telas.textos(confirma).contains("Avenida Rio Branco, 15 - Centro - Rio de Janeiro/RJ - CEP 20040-020"));
        Telas.clica(confirma, R.id.buttonConfirm);
        // The server's minimum-value refusal stays on the confirmation screen.
        assertTrue(Telas.esperaAte(() -> Telas.textos(confirma).contains("SGI - O pedido não atingiu o valor mínimo de R$ 150,00.")));

        JsonObject pedido = pedido(1905001);
        assertTrue(pedido.get("aberto").getAsBoolean());
        // The order stays open and its first item keeps quantity 3, not the 1 put in the cart.
        assertEquals(3, pedido.getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void carrinhoVazioNaoViraPedido() {
        Telas.entra("529.982.247-25", "lider123");
        Activity detalhes = Telas.abre(CartDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartDetailsActivity.class).putExtra("sellerId", 900));
        Telas.clica(detalhes, R.id.buttonOrder);
        // Seller 900's cart is empty in a fresh test, so ordering is refused with this message.
        assertTrue(Telas.esperaAte(() -> Telas.textos(detalhes).contains("Não há nenhum produto no seu carrinho para fazer o pedido.")));
    }

    // an item in the seller's cart, through the app's cart code
    private static void poe(int vendedora, int codigo, String nome, double preco, int quantidade) {
        // The seller is set before addItem.
        Cart2.getInstance().setCurrentSeller(vendedora);
        CartItem item = new CartItem();
        item.setProductId(codigo);
        item.setProductName(nome);
        // The price goes in as String.valueOf, so 59.90 becomes "59.9".
        item.setProductPrice(String.valueOf(preco));
        item.setProductQuantity(quantidade);
        Cart2.getInstance().addItem(item);
    }

    // the seller's cart details, then "order"; returns the kits screen
    private static Activity pedeDoCarrinho(int vendedora) {
        Activity detalhes = Telas.abre(CartDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartDetailsActivity.class).putExtra("sellerId", vendedora));
        Telas.clica(detalhes, R.id.buttonOrder);
        // Returns the screen that ordering starts, the kits screen.
        return Telas.segueAte();
    }

    // address, delivery option and payment plan: each refused with nothing chosen, then the first chosen; ends at the confirmation
    private static List<Activity> entregaEPagamento() {
        List<Activity> telas = new ArrayList<>();
        // The address screen confirms with btnFinishPedido; the delivery and plan screens use
        // buttonNext.
        telas.add(escolhePrimeiro(R.id.cardView, R.id.btnFinishPedido, "Selecione um endereço para entrega"));
        telas.add(escolhePrimeiro(R.id.cardView, R.id.buttonNext, "Selecione uma opção para entrega."));
        // each plan's radio button has the plan's code as id; 1 = "Boleto à vista"
        telas.add(escolhePrimeiro(1, R.id.buttonNext, "Selecione um plano de pagamento."));
        // The confirmation screen comes after the plan and ends the list.
        telas.add(Telas.segueAte());
        return telas;
    }

    private static Activity escolhePrimeiro(int item, int proximo, String recusa) {
        // Follows to the next screen, then waits for its list to fill before trying anything.
        Activity tela = Telas.segueAte();
        RecyclerView lista = tela.findViewById(R.id.recyclerView);
        assertTrue(Telas.esperaAte(() -> lista.getChildCount() > 0));
        Telas.clica(tela, proximo);
        // Going on with nothing chosen must show this refusal first.
        assertTrue(Telas.textos(tela).contains(recusa));
        // Clicks the view with id item inside the first row. For plans this is the radio whose id
        // is the plan code.
        lista.getChildAt(0).findViewById(item).performClick();
        Telas.clica(tela, proximo);
        // Returns the screen just left, not the next one, so the caller can collect each screen of
        // the flow.
        return tela;
    }

    private static JsonObject pedido(int numero) {
        for (Object o : ServidorStandIn.dados().pedidos) {
            // Each stored order is parsed from its toString as JSON and matched on "number".
            JsonObject pedido = new JsonParser().parse(o.toString()).getAsJsonObject();
            if (pedido.get("number").getAsInt() == numero) return pedido;
        }
        // Throws an AssertionError, so an order missing from the server fails the test instead of
        // returning null.
        throw new AssertionError("pedido " + numero + " não está no servidor");
    }
}
