/*
 * Contract that ties the products-by-category screen together. The view forwards creation, sort
 * and add-to-cart events to the presenter, and the presenter asks the model to load, add or sort.
 * The model answers through the nested callback interfaces, each of which has a success path and
 * an error path. The presenter then drives the view's loading, empty, list and message states.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory;

import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface IProductsByCategory {

    interface IPresenter{

        void onCreateView(CategoriaAgrupada categoriaAgrupada);

        void addProductToCart(Produto produto, int quantity);

        void onFilterClick();

        void onSort(ProductSortOption option);
    }

    interface IModel{

        void getProductsVitrine(CategoriaAgrupada c, IGetProductsVitrineCallback callback);

        void addProductToCart(Produto produto, int quantity, IAddProductCallback callback);

        List<ProductSortOption> getSortOptions();

        void sort(ProductSortOption option, List<Produto> produtos);

        interface IGetProductsVitrineCallback{

            void onSuccess(List<Produto> produtos);

            void onError(String message);
        }

        interface IAddProductCallback{

            void onSuccess();

            void onError(String message);
        }
    }

    interface IView extends IBaseView{

        void loadProductsVitrine(List<Produto> produtos);

        /**
         * The presenter reads this flag each time the view is created, to choose between fetching
         * again and reusing the products already held.
         */
        boolean isViewLoaded();

        void setViewLoaded(boolean isLoaded);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showFilterView(List<ProductSortOption> options);

        List<Produto> getCurrentProducts();

        void showSuccessAddToCart();
    }

}
