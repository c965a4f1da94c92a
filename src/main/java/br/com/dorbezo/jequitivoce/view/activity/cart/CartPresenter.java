/*
 * Mediates between the cart screen and CartModel. It turns model results into empty-state toggles,
 * list loads, dialogs and navigation. After a removal it asks the view to reload, which calls
 * getCarts again.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart;

import br.com.dorbezo.jequitivoce.modelo.Cart;

import java.util.List;

public class CartPresenter implements ICart.IPresenter {

    ICart.IView view;
    ICart.IModel model;

    public CartPresenter(ICart.IView view) {
        this.view = view;
        this.model = new CartModel();
    }

    @Override
    public void getCarts() {
        model.getCarts(new ICart.IModel.IGetCartCallback() {
            @Override
            public void onSuccess(List<Cart> carts) {
                // Null and empty lists both show the empty text, but loadCarts still receives the
                // list as given, null included.
                if(carts == null || carts.size() == 0){
                    view.showEmpty();
                }else{
                    view.hideEmpty();
                }
                view.loadCarts(carts);
            }

            @Override
            public void onError(String message) {
                view.showMessage("Ocorreu um erro ao carregar o carrinho.", "OK", "Aviso");
            }
        });
    }

    @Override
    public void onCartItemSelected(Cart cart) {
        view.openCartDetails(cart);
    }

    @Override
    public void addCart(int codeJequiti) {
        view.showProgress("Buscando informações");
        model.addCart(codeJequiti, new ICart.IModel.IAddCartCallback() {
            @Override
            public void onSuccess(Cart value) {
                // The progress shown before the request is hidden first on both paths; on success
                // the new cart opens in details just as a tapped cart does.
                view.hideProgress();
                view.openCartDetails(value);
            }

            @Override
            public void onError(String message) {
                view.hideProgress();
                view.showMessage(message, "OK", "Aviso");
            }
        });
    }

    @Override
    public void onCartItemDeleted(Cart cart) {
        model.removeCart(cart, new ICart.IModel.OnRemoveCartCallback() {
            @Override
            public void onSuccess() {
                // The reload goes through the view, which calls getCarts, so the list and the
                // empty text reflect the deletion.
                view.reloadItens();
            }

            @Override
            public void onError(String message) {
                view.showMessage(message, "OK", "Aviso");
            }
        });
    }
}
