/*
 * Tests the order history: the main screen's orders tab and the profile screen opened with extra
 * "orders" = 1 each list orders, and from a row the tests open its billet, its tracking screen and
 * the installment choice, then check the status filter, the delivery time and the error for an
 * order the server lacks. Each test logs in with the same CPF and password first. The helpers
 * linha and boletoAberto poll through Telas.esperaAte and assert it succeeded, so a row or billet
 * that never appears fails the test there. boletoAberto is also used by PedidoTest.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.adapter.AdapterOrderReceive;
import br.com.dorbezo.jequitivoce.view.activity.orderTracking.OrderTrackingActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.DetailProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HistoricoPedidosTest {

    @Test
    public void abaDePedidosMostraOBoletoEORastreio() {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        Telas.clica(main, R.id.orders);
        Telas.espera(400);
        // linha returns only after the list is filled, so the texts read next already include the
        // loaded orders.
        View pedido = linha(main, "1904001");
        List<String> textos = Telas.textos(main);
        // The joined texts are the failure message, so a failing run shows everything the screen
        // had.
        assertTrue(textos.toString(), textos.contains("Entregue") && textos.contains("02/04/2019") && textos.contains("Maria Líder"));

        pedido.findViewById(R.id.btnBarCode).performClick();
        // The billet name is the order number times ten plus the installment, as PedidoTest also
        // builds it: 1904001 * 10 + 1 = 19040011.
        assertTrue(boletoAberto(main).endsWith("/gera/boletos/19040011.pdf"));

        pedido.findViewById(R.id.edt_order).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the details item, which does what tapping that
        // menu item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_details));
        Activity rastreio = Telas.segueAte();
        assertTrue(rastreio instanceof OrderTrackingActivity);
        // The tracking screen fills in after a load, so the test waits for the order header before
        // reading the other texts.
        assertTrue(Telas.esperaAte(() -> Telas.textos(rastreio).contains("PEDIDO 1904001")));
        textos = Telas.textos(rastreio);
        assertTrue(textos.toString(), textos.contains("Situação: Entregue"));
        assertTrue(textos.contains("Praça da Sé, 100 - Apto 12 - Sé - São Paulo/SP - CEP 01001-000"));
        assertTrue(textos.contains("Boleto à vista"));
        assertTrue(textos.contains("Batom Matte Vermelho Paixão - Cód: 30311"));
        assertTrue(textos.contains("Nécessaire Jequiti - Cód: 91001"));
        // "Entregue" is checked both as the status and as a step of the timeline.
        assertTrue(textos.contains("Pedido Criado") && textos.contains("Em Transporte") && textos.contains("Entregue"));
    }

    @Test
    public void pedidosDoPerfilComBoletoParceladoEFiltroSemPedidos() {
        Telas.entra("529.982.247-25", "lider123");
        Activity perfil = Telas.abre(DetailProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailProfileActivity.class).putExtra("orders", 1));
        // The profile screen holds the same history list that linha searches, with id
        // my_recycler_ordereceive.
        View pedido = linha(perfil, "1904002");

        pedido.findViewById(R.id.btnBarCode).performClick();
        // The installment dialog is ready once its "2ª parcela" option shows among the screen's
        // texts.
        assertTrue(Telas.esperaAte(() -> Telas.textos(perfil).contains("2ª parcela")));
        RadioGroup parcelas = ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup);
        parcelas.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNextPedido).performClick();
        // Choosing radio index 1, the second installment, gives 1904002 * 10 + 2 = 19040022.
        assertTrue(boletoAberto(perfil).endsWith("/gera/boletos/19040022.pdf"));
        // asked again and sent without choosing: the first installment, not the one chosen before
        pedido.findViewById(R.id.btnBarCode).performClick();
        assertTrue(Telas.esperaAte(() -> Telas.textos(perfil).contains("2ª parcela")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNextPedido).performClick();
        // With no choice made, the first installment is sent: 1904002 * 10 + 1 = 19040021.
        assertTrue(boletoAberto(perfil).endsWith("/gera/boletos/19040021.pdf"));

        // status filter "Em transporte": none
        Spinner filtro = perfil.findViewById(R.id.spinner);
        // Position 5 of the spinner's drop-down adapter; its label is checked first, so a change
        // in the option order fails here and not at the empty-list check.
        View opcao = filtro.getAdapter().getDropDownView(5, null, filtro);
        assertEquals("Em transporte", ((TextView) opcao.findViewById(R.id.text)).getText().toString());
        ((CheckBox) opcao.findViewById(R.id.checkbox)).performClick();
        // An empty result shows the textViewEmpty view.
        assertTrue(Telas.esperaAte(() -> perfil.findViewById(R.id.textViewEmpty).getVisibility() == View.VISIBLE));
        assertTrue(Telas.textos(perfil).contains("Nenhum pedido encontrado."));
    }

    @Test
    public void rastreioMostraAHoraEm24Horas() throws Exception {
        Telas.entra("529.982.247-25", "lider123");
        Activity rastreio = Telas.abre(OrderTrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderTrackingActivity.class).putExtra("id", 1904001));
        assertTrue(Telas.esperaAte(() -> Telas.textos(rastreio).contains("PEDIDO 1904001")));
        // delivered on 09/04/2019 at 16:30 in Brasília, shown in the device's zone
        Date entregue = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse("2019-04-09T16:30:00-0300");
        assertTrue(Telas.textos(rastreio).toString(), Telas.textos(rastreio).contains(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(entregue)));
    }

    @Test
    public void rastreioDePedidoQueOServidorNaoTemAvisa() {
        Telas.entra("529.982.247-25", "lider123");
        Activity rastreio = Telas.abre(OrderTrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderTrackingActivity.class).putExtra("id", 1));
        assertTrue(Telas.esperaAte(() -> Telas.textos(rastreio).contains("HTTP 404 Not Found")));
    }

    // the history row of that order, once the list is loaded
    private static View linha(Activity tela, String numero) {
        // Searches the RecyclerView by order number. Scrolling makes the matching row laid out,
        // and the scan of the visible children then finds it.
        RecyclerView lista = tela.findViewById(R.id.my_recycler_ordereceive);
        // A one-slot array, because the lambda cannot assign a local variable.
        View[] linha = new View[1];
        assertTrue(Telas.esperaAte(() -> {
            AdapterOrderReceive adapter = (AdapterOrderReceive) lista.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Finds the adapter position whose order code matches and scrolls there. If
                // several match, the last one is kept.
                if (String.valueOf(adapter.getOrderSelected(i).getCode()).equals(numero)) lista.scrollToPosition(i);
            }
            for (int i = 0; i < lista.getChildCount(); i++) {
                TextView id = lista.getChildAt(i).findViewById(R.id.orderID);
                // Compares the row's orderID text. A later matching child overwrites an earlier
                // one.
                if (id.getText().toString().equals(numero)) linha[0] = lista.getChildAt(i);
            }
            return linha[0] != null;
        }));
        return linha[0];
    }

    // the address of the billet the app opened (from an activity or a fragment)
    static String boletoAberto(Activity tela) {
        // The URL goes through a one-slot array for the lambda.
        String[] url = new String[1];
        assertTrue(Telas.esperaAte(() -> {
            ShadowActivity.IntentForResult r = shadowOf(tela).getNextStartedActivityForResult();
            // Checks both the application's next started activity and the activity's next
            // started-for-result. A billet opened from a fragment may arrive by either path. Each
            // poll takes the next queued intent, so intents that are not ACTION_VIEW are passed
            // over.
            for (Intent i : new Intent[]{shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), r == null ? null : r.intent}) {
                // If both intents are ACTION_VIEW, the for-result one wins because it comes second
                // in the array.
                if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) url[0] = i.getDataString();
            }
            return url[0] != null;
        }));
        return url[0];
    }
}
