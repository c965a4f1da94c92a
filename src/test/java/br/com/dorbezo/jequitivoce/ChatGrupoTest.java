/*
 * Tests of the group chat screen: the history loads, text and photos are sent, attachments from
 * the desk are opened, and polling survives pause and leave-and-return. pedeChat logs in and
 * captures the intent the bottom-bar item starts, without launching it. chat launches that intent
 * and waits for at least four history rows, which the tests use at positions 0 to 3. Sent messages
 * are checked both on screen and in ServidorStandIn.dados().mensagensChat through guardadas,
 * filtered to contact 900 and group 1. Each test ends with onBackPressed on the chat.
 */
package br.com.dorbezo.jequitivoce;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.view.activity.chat.ChatActivity;
import br.com.dorbezo.jequitivoce.view.activity.chat.ChatDocPreviewActivity;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.util.ImageUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ServidorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChatGrupoTest {

    // the leader logs in and taps the group chat in the bottom bar: the screen it starts, not yet opened
    private static Intent pedeChat() {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        main.findViewById(R.id.menuItemChat).performClick();
        Telas.espera(400);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // the leader logs in and opens the group chat from the bottom bar; the group's history comes in
    private static ChatActivity chat() {
        ChatActivity chat = (ChatActivity) Telas.abre(pedeChat());
        // At least four rows are needed: the protocol header, the desk's greeting, a PDF
        // attachment and an image attachment.
        assertTrue(Telas.esperaAte(() -> lista(chat).getAdapter() != null && lista(chat).getAdapter().getItemCount() >= 4));
        return chat;
    }

    private static RecyclerView lista(Activity chat) {
        return chat.findViewById(R.id.my_recycler_messages);
    }

    // the row at this position, brought into view
    private static View linha(Activity chat, int posicao) {
        lista(chat).scrollToPosition(posicao);
        Telas.espera(100);
        // After scrollToPosition and a short pause the holder exists; for a row still off screen
        // findViewHolderForAdapterPosition would give null.
        return lista(chat).findViewHolderForAdapterPosition(posicao).itemView;
    }

    private static View ultima(Activity chat) {
        // The last row is at getItemCount() - 1; an empty list would ask for -1.
        return linha(chat, lista(chat).getAdapter().getItemCount() - 1);
    }

    private static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    private static int visto(View linha) {
        // The drawable is identified by the resource id Robolectric recorded when creating it,
        // which is compared with R.drawable ids.
        return shadowOf(((ImageView) linha.findViewById(R.id.icon_visto_nao_visto)).getDrawable()).getCreatedFromResId();
    }

    // waits up to s seconds of real time: the chat asks the server every 3 s
    private static boolean aguarda(int s, BooleanSupplier condicao) {
        // The condition is checked about every 50 ms, and its final value is returned, so a
        // condition met right at the deadline still passes; aguarda(6, ...) spans two 3-second
        // polls.
        long fim = System.currentTimeMillis() + s * 1000L;
        while (!condicao.getAsBoolean() && System.currentTimeMillis() < fim) {
            Telas.espera(50);
        }
        return condicao.getAsBoolean();
    }

    // the group chat messages the stand-in holds for the leader (contact 900, group 1)
    private static List<JsonObject> guardadas() {
        List<JsonObject> lista = new ArrayList<>();
        // The stored list is read while holding the dados() lock; saiEVoltaAntesDoHistoricoChegar
        // relies on the same lock to hold back the history.
        synchronized (ServidorStandIn.dados()) {
            for (Object linha : ServidorStandIn.dados().mensagensChat) { // its Gson lives outside the sandbox
                JsonObject m = new JsonParser().parse(linha.toString()).getAsJsonObject();
                // Only messages with IdContato 900 and IdGrupo 1 count as the leader's group chat.
                if (m.get("IdContato").getAsInt() == 900 && m.get("IdGrupo").getAsInt() == 1) lista.add(m);
            }
        }
        return lista;
    }

    // the attach button, then the option (0 = camera, 1 = gallery) in its dialog
    private static void anexa(ChatActivity chat, int opcao) {
        Telas.clica(chat, R.id.action_anexo);
        // The newest dialog holds the options list; opcao is the adapter position tapped.
        RecyclerView opcoes = ShadowDialog.getLatestDialog().findViewById(R.id.lstMenuId);
        opcoes.findViewHolderForAdapterPosition(opcao).itemView.performClick();
        Telas.espera(100);
    }

    // the picture the camera or gallery hands back, then "Sim" to send it
    private static void enviaFoto(ChatActivity chat, Intent pedido, Intent resultado) {
        // receiveResult hands the chat the result as if the camera or gallery had returned it,
        // which opens the confirmation dialog.
        shadowOf(chat).receiveResult(pedido, Activity.RESULT_OK, resultado);
        Dialog confirma = ShadowDialog.getLatestDialog();
        assertTrue(Telas.textos(chat).contains("Deseja enviar esta foto?"));
        ((AlertDialog) confirma).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Telas.espera(100);
    }

    // the photo the gallery or camera app leaves in this file
    private static void foto(File arquivo) throws Exception {
        try (OutputStream o = new FileOutputStream(arquivo)) {
            // A small 40 by 30 bitmap compressed as JPEG at quality 90 gives a real image file to
            // send.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    @Test
    public void historicoTextoEnviadoEVistoDoOperador() {
        ChatActivity chat = chat();
        assertEquals("Protocolo: 20190502 - 02 de Maio de 2019", texto(linha(chat, 0), R.id.txt_numero_protocolo));
        assertEquals("Juliana (Central)", texto(linha(chat, 1), R.id.user_name));
        assertEquals("Olá, Maria! Em que podemos ajudar?", texto(linha(chat, 1), R.id.message));

        String enviada = "Meu pedido do ciclo 05 ainda não chegou";
        Telas.digita(chat, R.id.edtMessage, enviada);
        Telas.clica(chat, R.id.btnSendMessage);
        // The input is cleared right after sending, before the server has the message.
        assertEquals("", ((EditText) chat.findViewById(R.id.edtMessage)).getText().toString());

        // the next poll brings it back, not yet seen by the desk
        assertTrue(aguarda(6, () -> enviada.equals(texto(ultima(chat), R.id.message))));
        assertEquals("Maria Líder", texto(ultima(chat), R.id.user_name));
        assertEquals(R.drawable.ic_action_nao_visto, visto(ultima(chat)));
        // The newest stored message is the one just sent, and its IdOperador is still 0.
        JsonObject guardada = guardadas().get(guardadas().size() - 1);
        assertEquals(enviada, guardada.get("Mensagem").getAsString());
        assertEquals(0, guardada.get("IdOperador").getAsInt());

        // the desk's operator reads it: the tick follows
        assertTrue(aguarda(10, () -> visto(ultima(chat)) == R.drawable.ic_action_visto));
        chat.onBackPressed();
    }

    @Test
    public void textoVazioMostraSeuAvisoENadaEnvia() {
        ChatActivity chat = chat();
        int antes = guardadas().size();
        Telas.clica(chat, R.id.btnSendMessage);
        assertTrue(Telas.textos(chat).contains("Digite uma mensagem"));
        // The half-second pause gives any wrongly sent request time to reach the server before the
        // stored count is compared.
        Telas.espera(500);
        assertEquals(antes, guardadas().size());
        chat.onBackPressed();
    }

    @Test
    public void fotoDaGaleriaEDaCameraSaoEnviadasEMostradas() throws Exception {
        ChatActivity chat = chat();
        int antes = guardadas().size();

        anexa(chat, 1);
        // The gallery is requested through a chooser started for a result.
        Intent galeria = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, galeria.getAction());
        File arquivo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "galeria.jpg");
        foto(arquivo);
        enviaFoto(chat, galeria, new Intent().setData(Uri.fromFile(arquivo)));

        // Camera and storage permissions are granted before the camera option, which needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        anexa(chat, 0);
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toString().endsWith("IMG_CAMERA_1.jpg"));
        // The photo is written to the same file whose URI the camera request passed as
        // EXTRA_OUTPUT, so an empty result intent is enough.
        foto(ImageUtil.getOutputMediaFileForCamera(1));
        enviaFoto(chat, camera, new Intent());

        // both stored as images served back by URL, and shown in the chat
        assertTrue(aguarda(6, () -> lista(chat).getAdapter().getItemCount() == antes + 2
                && linha(chat, antes + 1).findViewById(R.id.img_docu_sended).getVisibility() == View.VISIBLE));
        for (JsonObject m : guardadas().subList(antes, antes + 2)) {
            assertTrue(m.get("Imagem").getAsString().contains("ImageDorbeZo.aspx"));
            try (InputStream in = new URL(m.get("Imagem").getAsString()).openStream()) {
                // The served file must start with byte 0xFF, the first byte of a JPEG.
                assertEquals(0xFF, in.read()); // a JPEG
            }
        }
        assertEquals(View.VISIBLE, linha(chat, antes).findViewById(R.id.img_docu_sended).getVisibility());
        chat.onBackPressed();
    }

    @Test
    public void anexoDaCentralAbrePdfOuImagem() throws Exception {
        ChatActivity chat = chat();
        View pdf = linha(chat, 2);
        assertEquals("tabela-de-precos.pdf", texto(pdf, R.id.message));
        pdf.performClick();
        Intent visualiza = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visualiza.getAction());
        try (InputStream in = new URL(visualiza.getDataString()).openStream()) {
            // A PDF starts with '%', so the first byte confirms the served file.
            assertEquals('%', in.read());
        }

        linha(chat, 3).performClick();
        Activity previa = Telas.segue();
        assertTrue(previa instanceof ChatDocPreviewActivity);
        // The preview screen receives the file URL in the extra keyed by Mensagem.ID_SERIALIZABLE.
        String url = previa.getIntent().getStringExtra(Mensagem.ID_SERIALIZABLE);
        assertTrue(url.endsWith("ArquivoDorbeZo.aspx?arquivo=folheto-ciclo-05.img"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() != -1);
        }
        chat.onBackPressed();
    }

    @Test
    public void pausadoSemPararSegueBuscandoAsMensagens() {
        // An ActivityController gives the test direct control of pause and resume on the chat.
        ActivityController<ChatActivity> tela = Robolectric.buildActivity(ChatActivity.class, pedeChat()).setup();
        ChatActivity chat = tela.get();
        assertTrue(Telas.esperaAte(() -> lista(chat).getAdapter() != null && lista(chat).getAdapter().getItemCount() >= 4));
        tela.pause(); // e.g. the camera permission dialog
        Telas.espera(100);
        tela.resume();

        String enviada = "Voltei, alguma novidade?";
        Telas.digita(chat, R.id.edtMessage, enviada);
        Telas.clica(chat, R.id.btnSendMessage);
        // The sent text coming back through polling shows the poll kept running after pause and
        // resume.
        assertTrue(aguarda(6, () -> enviada.equals(texto(ultima(chat), R.id.message))));
        chat.onBackPressed();
    }

    @Test
    public void saiEVoltaAntesDoHistoricoChegar() {
        Intent pedido = pedeChat();
        ActivityController<ChatActivity> tela;
        synchronized (ServidorStandIn.dados()) { // the history comes after she has left and come back
            // The whole lifecycle round trip runs while the lock is held, and the history can
            // arrive only once it is released, to the resumed activity.
            tela = Robolectric.buildActivity(ChatActivity.class, pedido).setup().pause().stop().restart().start().resume();
        }
        ChatActivity chat = tela.get();
        assertTrue(Telas.esperaAte(() -> lista(chat).getAdapter() != null && lista(chat).getAdapter().getItemCount() >= 4));
        chat.onBackPressed();
    }
}
