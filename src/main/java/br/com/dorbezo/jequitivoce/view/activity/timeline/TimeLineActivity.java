/*
 * Displays the news timeline as the view side of a presenter pair. It binds its views, builds the
 * list adapter, creates TimelinePresenter and asks it for the first page. The presenter calls back
 * into the ITimeLineView methods to toggle the progress bar, hand over news, reload or show an
 * alert. Taps on list items are dispatched by the tapped view's id to a like request, the comments
 * screen or the likes screen. Returning from the comments screen triggers a fresh load.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterNews;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.Noticia;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.timeline.comments.TimeLineCommentsActivity;
import br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces.ITimeLinePresenter;
import br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces.ITimeLineView;
import br.com.dorbezo.jequitivoce.view.activity.timeline.likes.TimeLineLikesActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class TimeLineActivity extends AppCompatActivity implements ITimeLineView {

    /**
     * Identifies the comments screen when its result comes back in onActivityResult.
     */
    private static final int REQUEST_CODE_COMMENTS = 1;

    @BindView(R.id.toolbar)
    Toolbar mtoolbar;

    @BindView(R.id.barProgress)
    ProgressBar progress;

    @BindView(R.id.my_recycler_news)
    RecyclerView recyclerView;

    private ITimeLinePresenter presenter;
    private AdapterNews adapterNews;
    /**
     * Starts empty and only serves as the adapter's initial list; later data arrives through
     * loadNoticias.
     */
    private ArrayList<Noticia> noticias = new ArrayList<>();

    /**
     * Compares the tapped view's id with three cases. The comments button and the comment count
     * both open the comments screen, while the like count opens the list of likes.
     */
    private RecycleViewOnclickListener menuOpcaoOnItemClick = new RecycleViewOnclickListener() {
        @Override
        public void myOnClickListener(View view, int position, int idOperacao) {
            Noticia newsSelected = adapterNews.getNewsSelected(position);

            if (view.getId() == R.id.btnLikes) {
                presenter.curtirNoticia(newsSelected);
            }

            if (view.getId() == R.id.btnComments || view.getId() == R.id.textViewCommentCount) {
                Intent intent = new Intent(TimeLineActivity.this, TimeLineCommentsActivity.class);
                intent.putExtra("newsId", newsSelected.getIdNoticia());
                // Started for a result so that coming back reloads the news.
                startActivityForResult(intent, REQUEST_CODE_COMMENTS);
            }

            if (view.getId() == R.id.textViewLikeCount) {
                Intent intent = new Intent(TimeLineActivity.this, TimeLineLikesActivity.class);
                intent.putExtra("newsId", newsSelected.getIdNoticia());
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);
        ButterKnife.bind(this);

        // Must run before the presenter is created, because listarNoticias immediately calls
        // showProgress and later callbacks use the adapter.
        initializeViews();

        presenter = new TimelinePresenter(this);
        presenter.listarNoticias(0);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void loadNoticias(List<Noticia> noticias) {
        adapterNews.setData(noticias);
        adapterNews.notifyDataSetChanged();
    }

    @Override
    public void reloadNoticias() {
        // Always reloads from the start, offset 0.
        presenter.listarNoticias(0);
    }

    @Override
    public void showMessage(String msg, String typeMsg, String title) {
        UtilAlert.showMessageDialog(this, msg, typeMsg, title, false);
    }

    @Override
    public void initializeViews() {
        setSupportActionBar(mtoolbar);
        mtoolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_button));

        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapterNews = new AdapterNews(noticias, this);
        adapterNews.setRecycleViewOnClickListenerHack(menuOpcaoOnItemClick);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapterNews);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the comments screen closes regardless of resultCode or whether data is
        // null.
        switch (requestCode) {
            case REQUEST_CODE_COMMENTS:
                presenter.listarNoticias(0);
        }
    }
}
