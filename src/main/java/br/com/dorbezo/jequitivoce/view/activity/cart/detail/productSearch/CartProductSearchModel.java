/*
 * Looks up a product by code through the JQCV Retrofit client, scoped to the cycle of the current
 * Cart2 cart. The search result comes back asynchronously through the search callback. Adding
 * builds a CartItem from the product and stores it in the shared Cart2 singleton unless an equal
 * item already exists.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail.productSearch;

import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.CartItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartProductSearchModel implements ICartProductSearch.IModel {

    @Override
    public void searchProduct(String productId, final ISearchProductCallback callback) {

        int currentCycle = Cart2.getInstance().getCurrentCart().getCycleCode ();

        // A cycle code of 0 means no active commercial cycle, so the error is reported without any
        // network call.
        if (currentCycle == 0)
            callback.onError ("Líder não possui Ciclo Comercial ativo.");
        else {

            // Splits the code's digits: the first four give the year and the rest give the cycle,
            // so 201805 gives 2018 and 5.
            int year = Integer.parseInt(String.valueOf(currentCycle).substring (0, 4));
            int cycle = Integer.parseInt(String.valueOf(currentCycle).substring (4));

            JQCVApi
                    .getClient()
                    .getProdutosByCodigo(year, cycle, Integer.valueOf(productId))
                    .enqueue (new Callback<GetProdutosResponse> () {
                        @Override
                        public void onResponse(Call<GetProdutosResponse> call, Response<GetProdutosResponse> response) {
                            // Only the first result is used. A null body or an empty list reports
                            // success with null, which the presenter treats as not found.
                            if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0)
                                callback.onSuccess (response.body().getResults().get(0));
                            else
                                callback.onSuccess (null);
                        }

                        @Override
                        public void onFailure(Call<GetProdutosResponse> call, Throwable t) {
                            // Transport failures pass the throwable's message through as the error
                            // text.
                            callback.onError (t.getMessage());
                        }
                    });
        }
    }

    @Override
    public void addProductCart(Produto produto, int qty, final IAddProductCallback callback) {

        // Category is fixed at 0, the price is stored as text, and the image is the same third
        // list entry the activity shows.
        CartItem cartItem = new CartItem ();
        cartItem.setProductId(produto.getCodigo());
        cartItem.setProductCategorie(0);
        cartItem.setProductDescription(produto.getDescricao());
        cartItem.setProductName(produto.getNome());
        cartItem.setProductPrice(String.valueOf(produto.getPrecoPor()));
        cartItem.setProductUrlImg(produto.getImagem().get(2).getLabel());
        cartItem.setProductQuantity(qty);

        Cart2 cart = Cart2.getInstance();

        // Whether an item counts as a duplicate is decided by Cart2.itemExists; a duplicate is
        // reported as an error and the cart is left unchanged.
        if (! cart.itemExists (cartItem)) {
            cart.addItem (cartItem);
            callback.onSuccess();
        } else
            callback.onError("Produto já existe no carrinho.");
    }
}
