/*
 * Contract among the three roles of the cart screen: the view draws and navigates, the presenter
 * applies user actions, and the model reads and changes the shared cart. Model results come back
 * through small callback interfaces, each with a success method and an error method.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail;

import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface ICartDetails {
    interface IView extends IBaseView {
        void loadCartItens(List<CartItem> cartItems);
        void loadCartSeller(Seller seller);
        /**
         * Asks the presenter for items, minimum score and credit limit; the implementation needs
         * the items to arrive before the credit limit.
         */
        void reloadCartItens();
        void reloadCartSeller();
        void showCartEmpty();
        void hideCartEmpty();
        void showItemRemovedMessage();
        void cartToOrder(List<CartItem> cart);
        void clearSearch();
        void loadMinimumScore(double minimumScore);
        void showProgress(String message);
        void hideProgress();
        void showProductSearch(String productId);
        /**
         * Receives the full limit, and the view subtracts the cart total itself.
         */
        void loadCreditDataLimit(double creditDataLimit);
    }

    interface IPresenter {
        void getCartItens();
        void getCartSeller();
        void removeCartItem(CartItem cartItem);
        void addCartItemQuantity(CartItem cartItem);
        void deleteCartItemQuantity(CartItem cartItem);
        void updateCartItemQuantity(CartItem cartItem, String quantidade);
        void changeSeller(int sellerId);
        void createOrder();
        void searchProductByCode(String search);
        void getMinimumScore();
        void getCreditDataLimit();
        void onProductSearchResult(int resultCode);
    }

    interface IModel {
        void getCartItens(IGetCartItensCallback callback);
        void getCartSeller(IGetSellerCallback callback);
        void removeCartItem(CartItem cartItem);
        /**
         * Saves the quantity already set on the given item.
         */
        void updateCartItemQuantity(CartItem cartItem);
        void changeSeller(int sellerId);
        void getComercialData(IGetComercialDataCallback callback);

        interface IGetCartItensCallback {
            void onSuccess(List<CartItem> cartItems);
            void onError(String error);
        }

        interface IGetSellerCallback {
            void onSuccess(Seller seller);
            void onError(String error);
        }

        interface IGetComercialDataCallback {
            /**
             * Carries no data, because the commercial values are written into the current cart
             * instead.
             */
            void onSuccess();
            void onError(String error);
        }
    }
}
