/*
 * Screen that shows training material as a list of documents. It binds the views, sets the toolbar
 * title from the "contentTitle" extra and adds a back arrow that finishes. A new
 * TrainingMediaContentPresenter then loads the pages from the "contentUrl" extra. Results arrive
 * through showPages or showMessage, each after hideProgress.
 */
package br.com.dorbezo.jequitivoce.view.activity.training;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterDocumento;
import br.com.dorbezo.jequitivoce.modelo.PDFDocumento;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

// Material de apoio: extras "contentUrl" e "contentTitle"
public class TrainingMediaContentActivity extends AppCompatActivity implements ITrainingMediaContent.IView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Handed to AdapterDocumento in initializeViews; showPages clears and refills this same list
     * before notifying the adapter.
     */
    private ArrayList<PDFDocumento> pages = new ArrayList<>();
    private AdapterDocumento adapterDocumento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_media_content);
        ButterKnife.bind(this);
        // Must run before loading, because showPages and the progress calls rely on the adapter
        // and the bound views.
        initializeViews();

        // A missing "contentUrl" extra passes null to the presenter.
        new TrainingMediaContentPresenter(this).loadContent(getIntent().getStringExtra("contentUrl"));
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
    public void showPages(List<PDFDocumento> list) {
        // Clearing first means each call replaces the shown pages rather than appending to them.
        pages.clear();
        pages.addAll(list);
        adapterDocumento.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message, buttonText, title, false);
    }

    @Override
    public void initializeViews() {
        setSupportActionBar(toolbar);
        // getSupportActionBar() refers to the toolbar set just above; a missing "contentTitle"
        // extra sets a null title.
        getSupportActionBar().setTitle(getIntent().getStringExtra("contentTitle"));
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());

        adapterDocumento = new AdapterDocumento(this, pages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterDocumento);
    }
}
