/*
 * Holds the rules of the cart screen between the view and the model. User actions arrive as
 * presenter calls and change the cart item or the shared cart through the model. The presenter
 * then asks the view to reload, which calls back into getCartItens, getMinimumScore and
 * getCreditDataLimit. Quantity changes alter the CartItem passed in before it is saved. Order
 * creation first refreshes the commercial data, then checks that the cart is not empty, with a
 * progress dialog shown in between.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail;

import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.CartItem;

import java.util.List;

public class CartDetailsPresenter implements ICartDetails.IPresenter {
    ICartDetails.IView view;
    ICartDetails.IModel model;

    public CartDetailsPresenter(ICartDetails.IView view) {
        this.view = view;

        this.model = new CartDetailsModel();
    }

    @Override
    public void getCartItens() {
        model.getCartItens(new ICartDetails.IModel.IGetCartItensCallback() {
            @Override
            public void onSuccess(List<CartItem> cartItems) {
                // The empty-state label is toggled before the list loads, so an empty cart shows
                // both the label and an empty list.
                if (cartItems.size() == 0)
                    view.showCartEmpty();
                else
                    view.hideCartEmpty();

                view.loadCartItens(cartItems);
            }

            @Override
            public void onError(String error) {
                view.showMessage("Ocorreu um erro ao carregar o carrinho.", "OK", "Aviso");
            }
        });
    }

    @Override
    public void getCartSeller() {
        model.getCartSeller(new ICartDetails.IModel.IGetSellerCallback() {
            @Override
            public void onSuccess(Seller seller) {
                view.loadCartSeller(seller);
            }

            @Override
            public void onError(String error) {
                view.showMessage("Ocorreu um erro ao carregar o Consultor.", "OK", "Aviso");
            }
        });
    }

    @Override
    public void removeCartItem(CartItem cartItem) {
        model.removeCartItem(cartItem);

        view.reloadCartItens();
        view.showItemRemovedMessage();
    }

    @Override
    public void addCartItemQuantity(CartItem cartItem) {

        // No upper limit applies; for example, 3 becomes 4.
        cartItem.setProductQuantity(cartItem.getProductQuantity() + 1);

        model.updateCartItemQuantity(cartItem);

        view.reloadCartItens();
    }

    @Override
    public void deleteCartItemQuantity(CartItem cartItem) {
        int quantity = cartItem.getProductQuantity();

        // Never goes below 1: a quantity of 1 stays 1 and nothing is saved or reloaded. Removal is
        // a separate action.
        if (quantity > 1) {
            cartItem.setProductQuantity(quantity - 1);

            model.updateCartItemQuantity(cartItem);

            view.reloadCartItens();
        }
    }

    @Override
    public void updateCartItemQuantity(CartItem cartItem, String quantidade) {
        int quantity;
        try {
            quantity = Integer.valueOf(quantidade);
        } catch (NumberFormatException e) {
            // empty, or not a whole number that fits an int
            quantity = 0;
        }

        // Zero, negative and unparsable input all end here. Example: "-2" parses to -2, shows the
        // message and reloads, which redraws the list from the unchanged cart.
        if(quantity <= 0) {
            view.showMessage("Informe uma quantidade", "OK", "Aviso");
            view.reloadCartItens();
            return;
        }

        cartItem.setProductQuantity(quantity);

        model.updateCartItemQuantity(cartItem);

        view.reloadCartItens();
    }

    @Override
    public void changeSeller(int sellerId) {
        model.changeSeller(sellerId);

        // Items reload before the seller name, and both read the seller that was just set.
        view.reloadCartItens();
        view.reloadCartSeller();
    }

    @Override
    public void createOrder() {
        view.showProgress("Criando novo pedido");

        model.getComercialData(new ICartDetails.IModel.IGetComercialDataCallback() {
            @Override
            public void onSuccess() {
                // Items are read only after the commercial data succeeds, so an empty cart is
                // reported only once that fetch has finished. Every branch hides the progress
                // dialog.
                model.getCartItens(new ICartDetails.IModel.IGetCartItensCallback() {
                    @Override
                    public void onSuccess(List<CartItem> cartItems) {
                        if (cartItems.size() > 0) {
                            view.hideProgress();
                            view.cartToOrder(cartItems);
                        } else {
                            view.hideProgress();
                            view.showMessage("Não há nenhum produto no seu carrinho para fazer o pedido.", "OK", "Aviso");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        view.hideProgress();
                        view.showMessage("Ocorreu um erro ao carregar o carrinho.", "OK", "Aviso");
                    }
                });
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                // Shows the model's error text from the failed fetch.
                view.showMessage(error, "OK", "Aviso");
            }
        });
    }

    @Override
    public void searchProductByCode(String search) {
        // Null and empty codes are refused, while whitespace is passed on as it is.
        if(search == null || search.length() == 0) {
            view.showMessage("Informe o código do produto.", "OK", "Aviso");

            return;
        }

        view.showProductSearch(search);
    }

    @Override
    public void getMinimumScore() {
        Cart cart = Cart2.getInstance().getCurrentCart();
        // With no current cart, the label is left unchanged.
        if (cart != null)
            view.loadMinimumScore(cart.getMinimumScore());
    }

    @Override
    public void getCreditDataLimit() {
        Cart cart = Cart2.getInstance().getCurrentCart();
        if (cart != null)
            view.loadCreditDataLimit(cart.getCreditDataLimit());
    }

    @Override
    public void onProductSearchResult(int resultCode) {
        // The result code is not read: any return from the search screen clears the field and
        // reloads the cart.
        view.clearSearch();
        view.reloadCartItens();
    }
}
