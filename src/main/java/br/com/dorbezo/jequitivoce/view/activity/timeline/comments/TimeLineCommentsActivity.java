/*
 * Shows the comments of one news item and lets the user post a new one. onCreate reads the news id
 * from the intent, binds the views, builds the adapter and asks a presenter for the list. The
 * presenter then calls showProgress, hideProgress and showComments, which replaces the list, sorts
 * it newest first and refreshes the adapter. The send button passes non-empty text to the
 * presenter, which reloads the whole list after a successful insert.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.comments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterTimeLineCommments;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.Comentario;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TimeLineCommentsActivity extends AppCompatActivity implements ITimeLineComments.ITimeLineCommentsView {

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.listComments)
    RecyclerView listComments;

    @BindView(R.id.textWriteComment)
    EditText textWriteComment;

    @BindView(R.id.textViewFechar)
    TextView textViewFechar;

    /**
     * Starts empty so initializeViews can build the adapter before any data arrives; showComments
     * later swaps in the presenter's list.
     */
    private List<Comentario> comentarios = new ArrayList<>();
    private AdapterTimeLineCommments adapterTimeLineCommments;

    /**
     * Filled from the "newsId" extra, and Bundle.getInt yields 0 when that key is absent from a
     * non-null bundle.
     */
    private Integer newsId;
    private ITimeLineComments.ITimeLineCommentsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line_comments);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            newsId = b.getInt("newsId");
        }
        // Must follow setContentView, because ButterKnife finds the annotated views in the
        // inflated layout. It must also come before initializeViews, which uses listComments.
        ButterKnife.bind(this);
        initializeViews();
        // The presenter is created only after the views exist, because loadComments calls
        // showProgress at once.
        presenter = new TimeLineCommentsPresenter(this);
        presenter.loadComments(newsId);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @OnClick(R.id.textViewFechar)
    public void dismis() {
        finish();
    }

    @Override
    public void showComments(List<Comentario> comentarios) {
        this.comentarios = comentarios;
        // Passing false gives newest-first order. The sort happens in place, so the list handed
        // over by the presenter is itself reordered.
        sortByDate(this.comentarios, false);
        adapterTimeLineCommments.setmDataset(this.comentarios);
        adapterTimeLineCommments.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message, String messageButton, String title) {
        UtilAlert.showMessageDialog(this, message, messageButton, getResources().getString(R.string.titleMessageAviso), false);
    }

    @Override
    public void initializeViews() {
        adapterTimeLineCommments = new AdapterTimeLineCommments(this.comentarios, this);
        // With reverseLayout set to true, item 0 sits at the bottom, so the newest comment ends up
        // at the bottom of the screen, next to the input field.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        listComments.setLayoutManager(linearLayoutManager);
        listComments.setAdapter(adapterTimeLineCommments);
    }

    @OnClick(R.id.butAddComment)
    public void addCommentOnClick() {
        // Only a completely empty field is rejected, so text made of spaces is still sent. The
        // field is cleared as soon as the request is handed to the presenter, before the server
        // answers.
        if (!textWriteComment.getText().toString().isEmpty()) {
            presenter.addComment(newsId, textWriteComment.getText().toString());
            textWriteComment.setText("");
        } else {
            textWriteComment.setError("Digite um comentário");
        }

    }

    /**
     * Parses each dataInicio with the pattern "dd/MM/yyyy HH:mm:ss" and compares the resulting
     * Dates. A plain string comparison would order by day before month and year. If either string
     * fails to parse, the pair counts as equal.
     */
    private void sortByDate(List<Comentario> arrayList, final boolean ascending) {
        Collections.sort(arrayList, new Comparator<Comentario>() {
            public int compare(Comentario comentario1, Comentario comentario2) {
                Date dataInicio1 = null;
                Date dataInicio2 = null;

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                try {
                    dataInicio1 = sdf.parse(comentario1.getDataInicio());
                    dataInicio2 = sdf.parse(comentario2.getDataInicio());
                } catch (Exception e) {
                    return 0;
                }

                if (ascending) {
                    return dataInicio1.compareTo(dataInicio2);
                } else {
                    // Swapping the operands reverses the order without negating the result.
                    return dataInicio2.compareTo(dataInicio1);
                }
            }
        });
    }
}
