/*
 * Drives the news timeline through Telas as a logged-in user and checks what the screens show
 * against the rows in ServidorStandIn's data. Each test starts with abreTimeline, which logs in,
 * finds the drawer list by walking the view tree, clicks its "Timeline de comunicação" entry and
 * waits for three news cards. Likes and comments are checked both on screen and in those rows,
 * which doServidor copies out as JSON while holding the monitor of ServidorStandIn.dados(). The
 * last test rebinds a card by hand to see that a news item without an image clears the reused
 * ImageView.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.adapter.AdapterNews;
import br.com.dorbezo.jequitivoce.view.activity.timeline.TimeLineActivity;
import br.com.dorbezo.jequitivoce.view.activity.timeline.comments.TimeLineCommentsActivity;
import br.com.dorbezo.jequitivoce.view.activity.timeline.likes.TimeLineLikesActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ServidorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class TimeLineTest {

    /**
     * Must equal the whole text of one TextView, since Telas.textos adds each view's text as a
     * single entry, title and body joined by the newline.
     */
    private static final String CAMPANHA = "Campanha Dia das Mães\nBata a meta do ciclo 05 e ganhe um kit exclusivo.";

    @Test
    public void noticiasCurtirQuemCurtiuEDescurtir() {
        Activity timeline = abreTimeline();
        List<String> textos = Telas.textos(timeline);
        assertTrue(textos.toString(), textos.contains(CAMPANHA));
        // The count is read from the server rows rather than fixed, and news 11 is expected on the
        // first card, as the later card(timeline, 0) taps rely on.
        int curtidas = curtidasDa(11);
        assertTrue(textos.toString(), textos.contains(curtidas + " Curtidas"));

        View card = card(timeline, 0);
        // Clicked directly, without Telas.espera, so the looper runs only inside the esperaAte
        // below.
        card.findViewById(R.id.btnLikes).performClick();
        // Polls both the rows and the label because either can lag the click; e.g. starting from 2
        // likes it waits for 3 rows for news 11 and the text "3 Curtidas".
        assertTrue(Telas.esperaAte(() -> curtidasDa(11) == curtidas + 1
                && ((TextView) card(timeline, 0).findViewById(R.id.textViewLikeCount)).getText().toString().equals((curtidas + 1) + " Curtidas")));
        // The card is looked up again instead of reusing card, so the check still holds if the
        // list has rebound its holders.
        assertEquals(timeline.getResources().getColor(R.color.colorBlue), ((Button) card(timeline, 0).findViewById(R.id.btnLikes)).getCurrentTextColor());
        assertEquals("Maria Líder", curtidaDe(900, 11).get("Nome").getAsString());

        card(timeline, 0).findViewById(R.id.textViewLikeCount).performClick();
        // segue, not segueAte: the tap itself must have started the likes screen, otherwise likes
        // is null and the next assertion fails.
        Activity likes = Telas.segue();
        assertTrue(likes instanceof TimeLineLikesActivity);
        // The list must now hold the user's own like next to the two others.
        assertTrue(Telas.esperaAte(() -> Telas.textos(likes).containsAll(Arrays.asList("Ana Souza", "Beatriz Lima", "Maria Líder"))));

        // A second tap on the same button undoes the like, so both the rows for news 11 and the
        // label must return to the starting count.
        card(timeline, 0).findViewById(R.id.btnLikes).performClick();
        assertTrue(Telas.esperaAte(() -> curtidasDa(11) == curtidas
                && ((TextView) card(timeline, 0).findViewById(R.id.textViewLikeCount)).getText().toString().equals(curtidas + " Curtidas")));
        // Only a change away from colorBlue is asserted; the unliked color itself is not fixed
        // anywhere.
        assertTrue(((Button) card(timeline, 0).findViewById(R.id.btnLikes)).getCurrentTextColor() != timeline.getResources().getColor(R.color.colorBlue));
    }

    @Test
    public void comentariosListaEAdiciona() {
        Activity timeline = abreTimeline();
        card(timeline, 0).findViewById(R.id.btnComments).performClick();
        Activity comentarios = Telas.segue();
        assertTrue(comentarios instanceof TimeLineCommentsActivity);
        RecyclerView lista = comentarios.findViewById(R.id.listComments);
        // Holders are read only after the first comment is on screen, because the list fills after
        // the screen opens.
        assertTrue(Telas.esperaAte(() -> Telas.textos(comentarios).contains("Qual é o kit?")));
        // newest at the bottom
        assertEquals("Qual é o kit?", texto(lista, 0));
        assertEquals("Já estou na metade da meta!", texto(lista, 1));

        // With the field empty the click only sets an error on it; the item count of 3 asserted
        // later shows nothing was added.
        Telas.clica(comentarios, R.id.butAddComment);
        assertEquals("Digite um comentário", ((EditText) comentarios.findViewById(R.id.textWriteComment)).getError().toString());

        Telas.digita(comentarios, R.id.textWriteComment, "Quero muito esse kit!");
        Telas.clica(comentarios, R.id.butAddComment);
        // The new comment makes three items and is expected at position 0.
        assertTrue(Telas.esperaAte(() -> lista.getAdapter().getItemCount() == 3 && "Quero muito esse kit!".equals(texto(lista, 0))));
        List<JsonObject> salvos = doServidor(ServidorStandIn.dados().comentarios);
        // The saved comment is taken as the last row of the comment list.
        JsonObject salvo = salvos.get(salvos.size() - 1);
        assertEquals("Quero muito esse kit!", salvo.get("Descricao").getAsString());
        // Stored with the logged-in user's name and the id of the news on the first card.
        assertEquals("Maria Líder", salvo.get("Nome").getAsString());
        assertEquals(11, salvo.get("IdNoticia").getAsInt());
    }

    @Test
    public void noticiaSemImagemNaoMostraAImagemDeOutra() {
        Activity timeline = abreTimeline();
        ImageView imagem = card(timeline, 0).findViewById(R.id.imgNews);
        // Waits for the first card's picture so there is a drawable that must later be cleared.
        assertTrue(Telas.esperaAte(() -> imagem.getDrawable() != null));
        RecyclerView lista = timeline.findViewById(R.id.my_recycler_news);
        AdapterNews adapter = (AdapterNews) lista.getAdapter();
        // Empties the image of the news item at adapter position 2 in the adapter's own data.
        adapter.getNewsSelected(2).setImage("");
        // the first card, recycled for a news item without image
        adapter.onBindViewHolder((AdapterNews.DataObjectAdapter) lista.findViewHolderForAdapterPosition(0), 2);
        // The same ImageView object is checked: binding an item with an empty image must leave it
        // without a drawable instead of keeping the earlier picture.
        assertNull(imagem.getDrawable());
    }

    /** Logs in and opens "Timeline de comunicação" from the main screen's drawer. */
    private static Activity abreTimeline() {
        // The dots in this CPF make Telas.entra open the login screen with the "cpf" extra.
        Activity main = Telas.entra("529.982.247-25", "lider123");
        // The first ListView found in the main screen's view tree is taken as the drawer menu.
        ListView menu = menu(main.getWindow().getDecorView());
        for (int i = 0; i < menu.getCount(); i++) {
            // Each row is built through the adapter, so rows not laid out can still be matched by
            // their text.
            View item = menu.getAdapter().getView(i, null, menu);
            if (textos(item).contains("Timeline de comunicação")) {
                // The loop does not stop at a match, so every entry with this text gets clicked.
                menu.performItemClick(item, i, menu.getItemIdAtPosition(i));
            }
        }
        Activity timeline = Telas.segueAte();
        assertTrue(timeline instanceof TimeLineActivity);
        RecyclerView lista = timeline.findViewById(R.id.my_recycler_news);
        // Needs three news items and at least one laid-out child, since card() reads laid-out
        // holders.
        assertTrue(Telas.esperaAte(() -> lista.getAdapter().getItemCount() == 3 && lista.getChildCount() > 0));
        return timeline;
    }

    private static View card(Activity timeline, int posicao) {
        RecyclerView lista = timeline.findViewById(R.id.my_recycler_news);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // then throws NullPointerException; callers wait for the list first.
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    private static String texto(RecyclerView lista, int posicao) {
        RecyclerView.ViewHolder item = lista.findViewHolderForAdapterPosition(posicao);
        // Returns null for a position that is not laid out, so esperaAte conditions can call it
        // before the list fills.
        return item == null ? null : ((TextView) item.itemView.findViewById(R.id.textMessage)).getText().toString();
    }

    /**
     * Counts like rows for one news id; e.g. rows for news 11, 11 and 12 give 2 for 11.
     */
    private static int curtidasDa(int idNoticia) {
        int n = 0;
        for (JsonObject c : doServidor(ServidorStandIn.dados().curtidas)) {
            if (c.get("IdNoticia").getAsInt() == idNoticia) n++;
        }
        return n;
    }

    /**
     * First like row matching both the contact id and the news id, or null when there is none.
     */
    private static JsonObject curtidaDe(int idContato, int idNoticia) {
        for (JsonObject c : doServidor(ServidorStandIn.dados().curtidas)) {
            if (c.get("IdNoticia").getAsInt() == idNoticia && c.get("IdContato").getAsInt() == idContato) return c;
        }
        return null;
    }

    /** The stand-in's rows (its Gson lives outside the sandbox), read as JSON. */
    private static List<JsonObject> doServidor(List<?> linhas) {
        List<JsonObject> lista = new ArrayList<>();
        // Each row's toString is parsed while holding the monitor of dados(), so code that changes
        // the lists while synchronized on that object waits until the copy is finished.
        synchronized (ServidorStandIn.dados()) {
            for (Object linha : linhas) lista.add(new JsonParser().parse(linha.toString()).getAsJsonObject());
        }
        return lista;
    }

    /**
     * Depth-first search that returns the first ListView found, or null.
     */
    private static ListView menu(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView achado = menu(((android.view.ViewGroup) view).getChildAt(i));
                if (achado != null) return achado;
            }
        }
        return null;
    }

    /**
     * Unlike Telas.textos, this collects every TextView's text under the view, visible or not, and
     * adds no hints, including an empty string for an empty view.
     */
    private static List<String> textos(View view) {
        List<String> textos = new ArrayList<>();
        if (view instanceof TextView) textos.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                textos.addAll(textos(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return textos;
    }
}
