/*
 * Mediates between the activity and the model, turning model callbacks into view calls: a found
 * product, a not-found notice, a success notice or an error dialog.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail.productSearch;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;

public class CartProductSearchPresenter implements ICartProductSearch.IPresenter  {

    ICartProductSearch.IView view;
    ICartProductSearch.IModel model;

    public CartProductSearchPresenter(ICartProductSearch.IView view) {

        this.view = view;

        model = new CartProductSearchModel ();

        // Calling back into the view here means the view's bindings exist as soon as the presenter
        // is constructed.
        view.initializeViews();
    }

    @Override
    public void searchProduct(String productId) {

        model.searchProduct(productId, new ICartProductSearch.IModel.ISearchProductCallback () {
            @Override
            public void onSuccess(Produto produto) {
                // A null product is the model's signal for no match.
                if (produto != null)
                    view.loadProduct(produto);
                else
                    view.showProductNotFound();
            }

            @Override
            public void onError(String errorMessage) {
                // Every error uses the same "OK" button and "Aviso" caption; only the message
                // varies.
                view.showMessage (errorMessage, "OK", "Aviso");
            }
        });
    }

    @Override
    public void addProductToCart(Produto produto, int qty) {
        model.addProductCart (produto, qty, new ICartProductSearch.IModel.IAddProductCallback () {
            @Override
            public void onSuccess() {
                view.showProductAddedSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage (errorMessage, "OK", "Aviso");
            }
        });
    }
}
