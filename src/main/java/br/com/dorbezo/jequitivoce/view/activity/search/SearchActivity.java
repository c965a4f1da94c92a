/*
 * Product search screen. It reads a code from the "searchValue" intent extra and starts the search
 * right after binding views and creating the presenter. Results appear in a two-column grid, and
 * tapping one opens DetailProductActivity with that Produto. The presenter calls back into
 * showProgess, hideProgress, showNotFound, loadRecycle and showMessage.
 */
package br.com.dorbezo.jequitivoce.view.activity.search;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterSearch;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.products.detail.DetailProductActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SearchActivity extends AppCompatActivity implements ISearch.ISearchView {

    @BindView(R.id.list)
    RecyclerView listSearch;

    @BindView(R.id.textViewNotFound)
    TextView textViewNotFound;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AdapterSearch adapterSearch;
    private ISearch.ISearchPresenter presenter;
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Must run before initializeViews, which uses the bound toolbar.
        ButterKnife.bind(this);
        initializeViews();
        Bundle bundle = getIntent().getExtras();
        // Without extras no search runs and the screen stays empty.
        if (bundle != null) {
            String code = bundle.getString("searchValue");
            presenter.search(code);
        }
    }

    @Override
    public void showMessage(String message, String button, String title) {
        // Ignores the title argument and always uses the app's titleMessageAviso string; false is
        // passed as the dialog's last flag.
        UtilAlert.showMessageDialog(this, message, button, getResources().getString(R.string.titleMessageAviso), false);
    }

    @Override
    public void initializeViews() {
        // One dialog is created here and reused for every showProgess and hideProgress pair.
        mProgressDialog = new ProgressDialog(this);
        presenter = new SearchPresenter(this);

        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(view -> SearchActivity.this.finish());
        toolbar.setTitle("Busca");
    }

    @Override
    public void showNotFound() {
        // Nothing in this class hides the label again once it is shown.
        textViewNotFound.setVisibility(View.VISIBLE);
    }

    public void showProgess() {
        mProgressDialog.setMessage(getResources().getString(R.string.progess_aguarde));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void loadRecycle(List<Produto> productsList){
        // Each call builds a new adapter, replacing any earlier result list.
        adapterSearch = new AdapterSearch(productsList, this);
        adapterSearch.setRecycleViewOnClickListenerHack(listItemClick);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        listSearch.setLayoutManager(layoutManager);

        listSearch.setAdapter(adapterSearch);
        listSearch.setHasFixedSize(true);
    }

    /**
     * Initialised with the activity instance, so it already exists when loadRecycle attaches it.
     * The clicked position is mapped to its Produto through the current adapter.
     */
    private RecycleViewOnclickListener listItemClick = new RecycleViewOnclickListener() {
        @Override
        public void myOnClickListener(View view, int position, int listLenght) {
            Produto produto = adapterSearch.getproductSelected(position);
            Intent intent = new Intent(SearchActivity.this, DetailProductActivity.class);
            intent.putExtra("productDetail", produto);
            startActivity(intent);
        }
    };

}
