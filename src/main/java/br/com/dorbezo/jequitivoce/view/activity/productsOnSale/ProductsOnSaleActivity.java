/*
 * Shows on-sale products in a two-column grid that loads further pages as the user nears the end,
 * with pull-to-refresh, a sort chooser and a filter bar that slides away on scroll. The activity
 * requests the first page on create, the next page from the scroll listener and page one again on
 * refresh, and it exposes loadProdutcs, showEmpty, showMessage and the progress methods for
 * results. The scroll listener and loadProdutcs keep the paging state in currentPage, totalPages,
 * isLoading and isLastPage consistent. The chosen sort is kept in productSortOption so every later
 * request uses it.
 */
package br.com.dorbezo.jequitivoce.view.activity.productsOnSale;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterProductsOnSale;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.HidingScrollListener;
import br.com.dorbezo.jequitivoce.view.activity.products.detail.DetailProductActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory.filter.ProductFilterDialogActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ProductsOnSaleActivity extends AppCompatActivity implements IProductsOnSale.IView {
    private IProductsOnSale.IPresenter presenter;
    /**
     * Passed to the adapter in initializeViews and added to by loadProdutcs; it is final, so that
     * reference never changes.
     */
    private final List<Produto> produtos = new ArrayList<>();
    private AdapterProductsOnSale adapterProductsOnSale;
    private ProgressDialog mProgressDialog;
    /**
     * True from the scroll listener's next-page request until loadProdutcs receives a page; while
     * it is set, no further page is requested.
     */
    private boolean isLoading = false;
    /**
     * Set once no page remains beyond totalPages, which stops further paging until a reset.
     */
    private boolean isLastPage = false;
    /**
     * Counts from 1; the scroll listener raises it before each request, and a reset sets it back
     * to 1.
     */
    private int currentPage = 1;
    private int totalPages = 0;
    private final int PAGE_SIZE = 20;
    private ProductSortOption productSortOption;

    private static final int REQUEST_CODE_ORDER_VIEW = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layoutFilter)
    RelativeLayout layoutFilter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    public ProductsOnSaleActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_on_sale);
        // Views must be bound before initializeViews and any load, since both use the bound
        // fields.
        ButterKnife.bind(this);

        initializeViews();

        // initializeViews runs first so the adapter exists when the first page arrives;
        // productSortOption is still null here, meaning no sort.
        presenter = new ProductsOnSalePresenter(this);
        presenter.getOnSale(currentPage, productSortOption);
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused. Back and outside touches cannot dismiss it, so only
        // hideProgress closes it.
        if(mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getResources().getString(R.string.progess_aguarde));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }

        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Also stops the pull-to-refresh spinner, since the same call ends both a normal load and
        // a refresh.
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void loadProdutcs(List<Produto> produtos, int totalPages, boolean reset) {
        this.totalPages = totalPages;

        // The footer added when the next page was requested is removed before new items are
        // appended. Clearing the flag lets the scroll listener ask for the following page.
        if (isLoading) {
            isLoading = false;
            adapterProductsOnSale.removeLoadingFooter();
        }

        // A reset restarts paging at page 1 and clears the adapter before the new page is added.
        if(reset) {
            currentPage = 1;
            isLastPage = false;
            adapterProductsOnSale.clear();
        }

        this.produtos.addAll(produtos);
        adapterProductsOnSale.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(int episode) {
        textViewEmpty.setText("Não existe produtos em promoção para o episódio " + episode);
        textViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProductDetail(Produto produto) {
        Intent intent = new Intent(this, DetailProductActivity.class);

        intent.putExtra("productDetail", produto);
        startActivity(intent);
    }

    @Override
    public void showFilterView(List<ProductSortOption> productSortOptions) {
        Intent orderView = new Intent(this, ProductFilterDialogActivity.class);
        // The list is sent as an array, which ProductFilterDialogActivity reads back under the
        // same "options" key.
        orderView.putExtra("options", productSortOptions.toArray(new ProductSortOption[productSortOptions.size()]));
        startActivityForResult(orderView, REQUEST_CODE_ORDER_VIEW);
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void showMessage(String message, String buttonTitle, String subject) {
        // The dialog title always comes from the titleMessageAviso resource; the subject argument
        // is not used.
        UtilAlert.showMessageDialog(this, message, buttonTitle,
                getResources().getString(R.string.titleMessageAviso), false);
    }

    @Override
    public void initializeViews() {
        // a refresh loads the list again from its first page
        swipeContainer.setOnRefreshListener(() -> {
            presenter.getOnSale(1, productSortOption);
        });

        swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        textViewEmpty.setVisibility(View.GONE);

        adapterProductsOnSale = new AdapterProductsOnSale(produtos, this);
        adapterProductsOnSale.setRecycleViewOnClickListenerHack((view, position, id) -> {
            presenter.onItemSelected(produtos.get(position));
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(adapterProductsOnSale);
        recyclerView.setHasFixedSize(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();


                // Example: with 20 items and position 18 as the last fully visible one, 20 <= 20
                // triggers the next page, while at position 17 it waits. Nothing is checked after
                // isLastPage is set or while a page is loading.
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                if (!isLastPage && !isLoading) {
                    if ((totalItemCount) <= (lastVisibleItemPosition + 2)) {
                        // Past the last page the server reported, isLastPage is set instead of
                        // sending a request, so further scrolling does no paging work.
                        if (currentPage+1 <= totalPages) {
                            currentPage++;
                            isLoading = true;
                            presenter.getOnSale(currentPage, productSortOption);
                            adapterProductsOnSale.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // Slides the filter bar up by its own height, so it sits just above its normal
                // place; onShow brings it back to zero.
                layoutFilter.animate().translationY(-layoutFilter.getHeight()).setInterpolator(new AccelerateInterpolator(2));
                Log.d("onHide", String.valueOf(-layoutFilter.getHeight()));
            }

            @Override
            public void onShow() {
                layoutFilter.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
                Log.d("onShow", String.valueOf(layoutFilter.getHeight()));
            }
        });

        setSupportActionBar(toolbar);
        TextView titleToolbar = toolbar.findViewById(R.id.titleTolbar);
        titleToolbar.setVisibility(View.VISIBLE);
        titleToolbar.setText("Promoções");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_button));
        toolbar.setNavigationOnClickListener(v -> ProductsOnSaleActivity.this.finish());
    }

    @OnClick(R.id.buttonSort)
    public void sortOnClick(View v) {
        presenter.onFilterClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ORDER_VIEW) {
            if (resultCode == RESULT_OK) {

                // The chosen option is kept in the field so later pages and refreshes request the
                // same order, and it is then passed to the presenter.
                if (data.hasExtra("option")) {
                    productSortOption = (ProductSortOption) data.getSerializableExtra("option");
                    presenter.onSortSelected(productSortOption);
                }
            }
        }
    }
}
