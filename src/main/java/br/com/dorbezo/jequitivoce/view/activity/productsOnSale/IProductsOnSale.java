/*
 * Defines the contracts for the on-sale products screen. The view shows paged products, progress,
 * an empty notice, details and sort choices, and reports its page size. The presenter handles
 * paging, item taps and sorting. The model fetches one page for a commercial cycle code with an
 * optional sort and lists the available sort options.
 */
package br.com.dorbezo.jequitivoce.view.activity.productsOnSale;

import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface IProductsOnSale {
    interface IView extends IBaseView {
        void showProgress();
        void hideProgress();
        /**
         * reset tells the view to drop what it holds before adding this page.
         */
        void loadProdutcs(List<Produto> produtos, int totalPages, boolean reset);
        void showEmpty(int episode);
        void showProductDetail(Produto produto);
        void showFilterView(List<ProductSortOption> options);

        int getPageSize();
    }


    interface IPresenter {
        void getOnSale(int page, ProductSortOption productSortOption);
        void onItemSelected(Produto produto);
        void onFilterClick();
        void onSortSelected(ProductSortOption sortOption);
    }

    interface IModel {
        void getOnSale(int cicloCod, int page, int pageSize,
                       ProductSortOption productSortOption,
                       OnGetOnSaleCallback callback);

        List<ProductSortOption> getSortOptions();

        interface OnGetOnSaleCallback {
            void onSucess(GetProdutosResponse produtos);
            void onFailure(Throwable throwable);
        }
    }
}
