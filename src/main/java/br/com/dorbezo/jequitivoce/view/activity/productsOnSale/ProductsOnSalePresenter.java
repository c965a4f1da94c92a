/*
 * Presenter for the on-sale product list. It asks ProductsOnSaleModel for one page at a time for
 * the current cart's cycle. It then pushes the products, the page count, an empty state or an
 * error dialog to the view. A sort chosen in the filter view restarts the listing at page 1.
 */
package br.com.dorbezo.jequitivoce.view.activity.productsOnSale;

import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;

import java.util.List;

public class ProductsOnSalePresenter implements IProductsOnSale.IPresenter {
    private IProductsOnSale.IView view;
    private IProductsOnSale.IModel model;

    public ProductsOnSalePresenter(IProductsOnSale.IView view) {
        this.view = view;
        this.model = new ProductsOnSaleModel();
    }

    @Override
    public void getOnSale(final int page, ProductSortOption productSortOption) {
        // Only the first page shows the spinner, but later pages still call hideProgress on
        // success or failure.
        if (page == 1) {
            view.showProgress();
        }

        // Read on every call, so each page query uses whatever cart Cart2.getInstance() returns at
        // that moment.
        final int cycleCode = Cart2.getInstance().getCurrentCart().getCycleCode();
        model.getOnSale(cycleCode, page, view.getPageSize(), productSortOption, new IProductsOnSale.IModel.OnGetOnSaleCallback() {
            @Override
            public void onSucess(GetProdutosResponse response) {
                view.hideProgress();
                List<Produto> produtos = response.getResults();
                // Total items divided by page size, rounded up: 45 results with a page size of 20
                // give ceil(2.25) = 3 pages.
                int totalPages = (int) Math.ceil(response.getTotal() / (double) view.getPageSize());

                // The last argument is true only when the first page is being loaded.
                view.loadProdutcs(produtos, totalPages, page == 1);
                if (page == 1 && produtos.isEmpty()) {
                    // the episode is the cycle number within the year (cycle code = year + cycle)
                    view.showEmpty(Integer.parseInt(String.valueOf(cycleCode).substring(4)));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideProgress();
                view.showMessage(throwable.getMessage(), "OK", "Aviso");
            }
        });
    }

    @Override
    public void onItemSelected(Produto produto) {
        view.showProductDetail(produto);
    }

    @Override
    public void onFilterClick() {
        view.showFilterView(model.getSortOptions());
    }

    @Override
    public void onSortSelected(ProductSortOption sortOption) {
        getOnSale(1, sortOption);
    }
}
