/*
 * Mediates between the fragment and the model. On each view creation it sets up the widgets, then
 * either reuses the state already loaded or shows loading and fetches. It turns model callbacks
 * into view calls for the list, the empty state, messages and cart confirmations. Sort requests
 * reorder the view's current list through the model and then reload it.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory;

import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;

import java.util.List;

public class ProductsByCategoryPresenter implements IProductsByCategory.IPresenter {


    IProductsByCategory.IView view;
    IProductsByCategory.IModel model;

    public ProductsByCategoryPresenter(IProductsByCategory.IView view) {
        this.view = view;
        this.model = new ProductsByCategoryModel();
    }

    @Override
    public void onCreateView(CategoriaAgrupada categoriaAgrupada) {
        // initializeViews must come first, because it creates the adapter that loadProductsVitrine
        // later fills.
        view.initializeViews();

        if(view.isViewLoaded()){
            view.hideLoading();

            // An earlier empty result never set the view's list, so it is null here and the empty
            // state is restored.
            if(view.getCurrentProducts() == null){
                view.showEmpty();
            }
        }else{
            view.showLoading();
            getProductsVitrine(categoriaAgrupada);
        }
    }

    private void getProductsVitrine(CategoriaAgrupada c) {
        model.getProductsVitrine(c, new IProductsByCategory.IModel.IGetProductsVitrineCallback() {
            @Override
            public void onSuccess(List<Produto> produtos) {
                // The view is marked loaded only on success, so after an error the next view
                // creation fetches again.
                view.setViewLoaded(true);
                view.hideLoading();

                if(produtos == null || produtos.size() == 0){
                    view.showEmpty();
                }else {
                    view.loadProductsVitrine(produtos);
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showMessage(message, "OK", "Aviso");
            }
        });
    }

    @Override
    public void addProductToCart(Produto produto, int quantity) {
        model.addProductToCart(produto, quantity, new IProductsByCategory.IModel.IAddProductCallback() {
            @Override
            public void onSuccess() {
                view.showSuccessAddToCart();
            }

            @Override
            public void onError(String message) {
                view.showMessage(message, "OK", "Aviso");
            }
        });
    }

    @Override
    public void onFilterClick() {
        view.showFilterView(model.getSortOptions());
    }

    @Override
    public void onSort(ProductSortOption option) {
        // A missing option leaves the list untouched, and so does a view with no list loaded.
        if(option == null){
            return;
        }

        List<Produto> produtos = view.getCurrentProducts();
        if(produtos != null){
            this.model.sort(option, produtos);
            this.view.loadProductsVitrine(produtos);
        }
    }
}
