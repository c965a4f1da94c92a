/*
 * Contract for the cart list screen. IView receives lists, progress, empty-state changes and
 * navigation, and IPresenter takes user actions. IModel returns carts, a newly created cart or a
 * removal outcome through its three nested callbacks, each with a success and an error path.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart;

import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface ICart {

    interface IView extends IBaseView {
        void showProgress(String message);
        void hideProgress();
        void loadCarts(List<Cart> carts);
        void showEmpty();
        void hideEmpty();
        void openCartDetails(Cart cart);

        void reloadItens();
    }

    interface IPresenter {
        void getCarts();
        void onCartItemSelected(Cart cart);

        /**
         * codeJequiti is the consultor's code that the new cart is created for; CartActivity takes
         * it from Sessao.
         */
        void addCart(int codeJequiti);

        void onCartItemDeleted(Cart cart);
    }

    interface IModel {
        void getCarts(IGetCartCallback callback);

        void addCart(int codeJequiti, IAddCartCallback callback);

        void removeCart(Cart cart, OnRemoveCartCallback callback);

        interface IGetCartCallback {
            void onSuccess(List<Cart> carts);
            void onError(String message);
        }

        interface IAddCartCallback {
            void onSuccess(Cart cart);
            void onError(String message);
        }

        interface OnRemoveCartCallback{
            void onSuccess();
            void onError(String message);
        }
    }
}
