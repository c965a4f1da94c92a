/*
 * Contract tying the product-search view, presenter and model together. The model reports results
 * through the two callback interfaces rather than return values, which lets the search complete
 * asynchronously.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail.productSearch;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface ICartProductSearch {

    interface IModel {

        void searchProduct(String productId, ISearchProductCallback callback);

        void addProductCart(Produto produto, int qty, IAddProductCallback callback);

        /**
         * Interface de retorno da pesquisa de produto pelo código.
         * */
        interface ISearchProductCallback {
            /**
             * The model passes null here when the search returns no product.
             */
            void onSuccess(Produto produto);
            void onError (String errorMessage);
        }

        /**
         * Interface de retorno da adição do produto no carrinho.
         * */
        interface IAddProductCallback {
            void onSuccess();
            void onError (String errorMessage);
        }
    }

    interface IPresenter {
        void searchProduct(String productId);
        void addProductToCart(Produto produto, int qty);
    }

    /**
     * initializeViews and showMessage, which the activity also implements, come from IBaseView.
     */
    interface IView extends IBaseView {
        void loadProduct (Produto produto);
        void showProductNotFound ();
        void showProductAddedSuccess();
    }
}
