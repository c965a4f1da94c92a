/*
 * Screen that lists the likes of one news item. onCreate binds the views with ButterKnife, sets up
 * an empty adapter, then has a new TimeLineLikesPresenter load the likes for the "newsId" extra.
 * The presenter calls back into showProgress, hideProgress, showLikes and showMessage. Tapping the
 * close text finishes the activity.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.likes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterTimeLineLikes;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.Curtida;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class TimeLineLikesActivity extends AppCompatActivity implements ITimeLineLikes.ITimeLineLikesView {

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.listLikes)
    RecyclerView listLikes;

    @BindView(R.id.textViewFechar)
    TextView textViewFechar;

    private AdapterTimeLineLikes adapterTimeLineLikes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line_likes);
        ButterKnife.bind(this);
        // Needs the bound views and must run before loading starts, because showLikes uses the
        // adapter created there.
        initializeViews();
        // A missing "newsId" extra loads the likes for id 0; the presenter is only referenced
        // through the model callback it registers.
        new TimeLineLikesPresenter(this).loadLikes(getIntent().getIntExtra("newsId", 0));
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
    public void showLikes(List<Curtida> curtidas) {
        // Replaces the adapter's data and redraws the whole list.
        adapterTimeLineLikes.setData(curtidas);
        adapterTimeLineLikes.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message, String messageButton, String title) {
        // The dialog title comes from the titleMessageAviso resource, not from the title argument.
        UtilAlert.showMessageDialog(this, message, messageButton, getResources().getString(R.string.titleMessageAviso), false);
    }

    @Override
    public void initializeViews() {
        adapterTimeLineLikes = new AdapterTimeLineLikes(new ArrayList<>(), this);
        listLikes.setLayoutManager(new LinearLayoutManager(this));
        listLikes.setAdapter(adapterTimeLineLikes);
    }
}
