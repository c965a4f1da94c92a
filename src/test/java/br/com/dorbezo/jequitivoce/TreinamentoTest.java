/*
 * Checks the training and support-material lists reached through the main screen's shortcuts after
 * logging in. abre taps a shortcut and waits until the TrainingListFragment's cycle spinner has
 * items. The tests then read the spinner selections and the list rows, change a spinner and wait
 * for the list to show the new filter's items. respondido reaches the training API's Retrofit
 * through reflection and waits until OkHttp's dispatcher has no running calls, so the first loads
 * are done before a filter changes. Opening a row is followed with Telas.segue and checked through
 * the player's URI or the number of rendered pages.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.view.activity.training.TrainingMediaContentActivity;
import br.com.dorbezo.jequitivoce.view.activity.training.TrainingVideoActivity;
import br.com.dorbezo.jequitivoce.view.activity.training.trainingList.TrainingListFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class TreinamentoTest {

    @Test
    public void treinamentosFiltraEAbreOVideo() throws Exception {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        View tela = abre(main, R.id.barra2);
        // The fragment is hosted in main, so the header text is looked for among main's texts.
        assertTrue(Telas.textos(main).toString(), Telas.textos(main).contains("Vender é uma atividade que exige preparo e dedicação e informação é essencial para isto. Aqui você encontra materiais que irão auxiliar você a se aperfeiçoar e se capacitar mais e mais na sua atividade de consultoria."));
        assertEquals("Ciclo 05/2019", selecionado(tela, R.id.spinnerCycles));
        assertEquals("Vendas", selecionado(tela, R.id.spinnerSubCategories));
        // One training is listed for the initial cycle and subcategory.
        assertTrue(Telas.esperaAte(() -> "Abordagem e atendimento à cliente".equals(nome(tela, 0)) && lista(tela).getAdapter().getItemCount() == 1));
        respondido();

        ((Spinner) tela.findViewById(R.id.spinnerCycles)).setSelection(1);
        // Selecting the second cycle must replace the list with that cycle's single training.
        assertTrue(Telas.esperaAte(() -> "Como montar seu estoque".equals(nome(tela, 0)) && lista(tela).getAdapter().getItemCount() == 1));

        lista(tela).findViewHolderForAdapterPosition(0).itemView.performClick();
        // segue expects the click to have already started the video screen.
        Activity video = Telas.segue();
        assertTrue(video instanceof TrainingVideoActivity);
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoView));
        assertEquals("http://127.0.0.1:8089/jqvc/videos/montar-estoque.mp4", player.getVideoURIString());
        // The player must have been told to start, not only given the URI.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void materialDeApoioAbreOArquivo() throws Exception {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        View tela = abre(main, R.id.barra3);
        assertEquals("Lançamentos", selecionado(tela, R.id.spinnerSubCategories));
        assertTrue(Telas.esperaAte(() -> "Guia de lançamentos do ciclo 05".equals(nome(tela, 0)) && lista(tela).getAdapter().getItemCount() == 1));
        respondido();

        lista(tela).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity pdf = Telas.segue();
        String url = pdf.getIntent().getStringExtra("contentUrl");
        // The test expects the downloaded file at cache/material_<hex of url.hashCode()>/material;
        // e.g. a hash of 255 gives the folder material_ff.
        File arquivo = new File(pdf.getCacheDir(), "material_" + Integer.toHexString(url.hashCode()) + "/material");
        RecyclerView paginasPdf = pdf.findViewById(R.id.recyclerView);
        // Waits until at least one page is listed before the file is read.
        assertTrue(Telas.textos(pdf).toString(), Telas.esperaAte(() -> paginasPdf.getAdapter().getItemCount() > 0));
        // ISO-8859-1 maps every byte to one char, so the regex sees the raw file; the first
        // "/Count n" is taken as the page total, e.g. "/Count 3" requires three pages in the list.
        Matcher total = Pattern.compile("/Count (\\d+)").matcher(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.ISO_8859_1));
        // The URL is the failure message, so a non-PDF link is visible when this fails.
        assertTrue(url, url.endsWith(".pdf") && total.find());
        assertEquals(Integer.parseInt(total.group(1)), paginasPdf.getAdapter().getItemCount());

        ((Spinner) tela.findViewById(R.id.spinnerSubCategories)).setSelection(1);
        // Selecting the second subcategory must put the poster first.
        assertTrue(Telas.esperaAte(() -> "Cartaz da campanha Dia das Mães".equals(nome(tela, 0))));

        lista(tela).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity material = Telas.segue();
        assertTrue(material instanceof TrainingMediaContentActivity);
        assertTrue(Telas.textos(material).contains("Cartaz da campanha Dia das Mães"));
        RecyclerView paginas = material.findViewById(R.id.recyclerView);
        // The poster is shown as exactly one page.
        assertTrue(Telas.textos(material).toString(), Telas.esperaAte(() -> paginas.getAdapter().getItemCount() == 1));
    }

    @Test
    public void semCicloAtualAvisa() {
        // Logs in a second user, for whom the training shortcut shows a warning instead of a list.
        Activity main = Telas.entra("123.456.789-09", "bia123");
        abre(main, R.id.barra2);
        // Looked for in main's texts, which include an open dialog because Telas.textos reads
        // both.
        assertTrue(Telas.esperaAte(() -> Telas.textos(main).contains("Consultora sem ciclo comercial ativo.")));
    }

    /** Taps a home shortcut and returns the training list it shows once its filters came. */
    private static View abre(Activity main, int atalho) {
        Telas.clica(main, atalho);
        // The fragment is looked up once; its view is null until created, which the wait below
        // polls for.
        TrainingListFragment fragment = (TrainingListFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.rl_fragment_container);
        // A non-empty cycle spinner is taken as the sign that the filters have arrived.
        assertTrue(Telas.esperaAte(() -> fragment.getView() != null && ((Spinner) fragment.getView().findViewById(R.id.spinnerCycles)).getCount() > 0));
        return fragment.getView();
    }

    /** Waits until the training API answered every call: each filter's first selection loads the list, in any order. */
    private static void respondido() throws Exception {
        // The field is static, which is why campo.get(null) works below.
        Field campo = JQCVApi.class.getDeclaredField("retrofit");
        campo.setAccessible(true);
        // The call factory is cast to OkHttpClient to reach the dispatcher that counts calls in
        // flight.
        Dispatcher fila = ((OkHttpClient) ((Retrofit) campo.get(null)).callFactory()).dispatcher();
        // Zero running calls also holds before any call starts, which is why callers first wait
        // for the list contents.
        assertTrue(Telas.esperaAte(() -> fila.runningCallsCount() == 0));
    }

    private static RecyclerView lista(View tela) {
        return tela.findViewById(R.id.recyclerView);
    }

    private static String nome(View tela, int posicao) {
        RecyclerView.ViewHolder item = lista(tela).findViewHolderForAdapterPosition(posicao);
        // Returns null for a position that is not laid out, so wait conditions may call it early.
        return item == null ? null : ((TextView) item.itemView.findViewById(R.id.textViewName)).getText().toString();
    }

    private static String selecionado(View tela, int spinner) {
        // String.valueOf gives "null" for a missing selection instead of throwing, and otherwise
        // the item's toString, e.g. "Ciclo 05/2019".
        return String.valueOf(((Spinner) tela.findViewById(spinner)).getSelectedItem());
    }
}
