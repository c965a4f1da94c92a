/*
 * Does the screen's data work in three parts. It loads a category's products from the product API,
 * or from the local repository when there is no connection. It adds a product to the shared Cart2
 * cart after a stock check, and it sorts product lists in place. Network results arrive on
 * Retrofit's asynchronous callbacks and are passed on through the callback interfaces. A
 * successful online load is also written to the repository so the offline path can serve it later.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory;

import android.text.TextUtils;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.productStock.ProductStockResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.database.repositorio.ProdutosRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsByCategoryModel implements IProductsByCategory.IModel {


    @Override
    public void getProductsVitrine(CategoriaAgrupada c, IGetProductsVitrineCallback callback) {

        final ProdutosRepositorio repositorio = new ProdutosRepositorio(MyApplication.getContext());

        final int formattedCicloComercial = Cart2.getInstance().getCurrentCart().getCycleCode();
        // A zero cycle code means no active commercial cycle, so the load stops with an error
        // before any request is made.
        if(formattedCicloComercial == 0){
            callback.onError("Líder não possui Ciclo Comercial ativo.");
            return;
        }

        // cycle code is the year (first four digits) followed by the cycle number
        final int ano = Integer.parseInt(String.valueOf(formattedCicloComercial).substring(0, 4));
        // For example, a code of 123405 gives ano 1234 and numero 5.
        final int numero = Integer.parseInt(String.valueOf(formattedCicloComercial).substring(4));

        // Several category codes are sent as one comma-joined string, so {"A","B"} becomes "A,B";
        // a single code is sent as it is.
        boolean hasSubCategory = c.getCategorias().length > 1;
        final String categorias = hasSubCategory ? TextUtils.join(",", c.getCategorias()) : c.getCategorias()[0];

        if(UtilComum.hasInternet()){
            JQCVApi.getClient().getProdutosByCategoria(ano,
                    numero,
                    categorias,
                    null,
                    1000,
                    0).enqueue(new Callback<GetProdutosResponse>() {
                @Override
                public void onResponse(Call<GetProdutosResponse> call, Response<GetProdutosResponse> response) {

                    // The callback is told first, and the results are then stored under the
                    // grouped category's code, the same key the offline branch reads back.
                    if(response.body() != null) {
                        callback.onSuccess(response.body().getResults());
                        repositorio.insertProdutos(c.getCodigo(), response.body().getResults());
                    } else {
                        callback.onError("Erro ao tentar carregar produtos.");
                    }
                }

                @Override
                public void onFailure(Call<GetProdutosResponse> call, Throwable t) {
                    callback.onError(t.getMessage());
                }
            });
        }else{
            // Offline, the stored list for this category is returned; the presenter treats a null
            // or empty list as the empty state.
            callback.onSuccess(repositorio.getProductosByCategoria(c.getCodigo()));
        }
    }

    @Override
    public void addProductToCart(final Produto produto, int quantity, IAddProductCallback callback) {

        // The item carries the seller from the session, the product's details, its price as text
        // and the third image label, with the category fixed at 0.
        final CartItem cartItem = new CartItem();
        cartItem.setSellerId(Sessao.getInstance().getConsultor().getId());
        cartItem.setProductId(produto.getCodigo());
        cartItem.setProductCategorie(0);
        cartItem.setProductDescription(produto.getDescricao());
        cartItem.setProductName(produto.getNome());
        cartItem.setProductPrice(String.valueOf(produto.getPrecoPor()));
        cartItem.setProductUrlImg(produto.getImagem().get(2).getLabel());
        cartItem.setProductQuantity(quantity);

        final Cart2 cart = Cart2.getInstance();

        // When the cart already reports this item, the add is refused without any stock query.
        if (cart.itemExists(cartItem)) {

            callback.onError("Produto já existe no carrinho.");

        } else {

            if (UtilComum.hasInternet()) {
                // Online, the item is added only after the stock service answers: a positive
                // available quantity or a 404 adds it, and any other error response or a failed
                // call reports an error.
                GeraApi.getClient()
                        .getProductStock(produto.getCodigo(),
                                1,
                                cart.getCurrentCart().getBusinessModelCode(),
                                cart.getCurrentSeller(),
                                cart.getCurrentCart().getCycleCode())
                        .enqueue(new Callback<ProductStockResponse>() {
                            @Override
                            public void onResponse(Call<ProductStockResponse> call, Response<ProductStockResponse> response) {
                                if (response.isSuccessful()) {

                                    int availableQuant = response.body().getAvailableQuantity();

                                    if (availableQuant > 0) {
                                        cart.addItem(cartItem);
                                        callback.onSuccess();
                                    } else {
                                        callback.onError("Produto sem quantidade disponível.");
                                    }
                                } else {
                                    // product unknown to the stock service: add it anyway
                                    if (response.code() == 404) {
                                        cart.addItem(cartItem);
                                        callback.onSuccess();
                                    } else {
                                        callback.onError("SGI - Ocorreu um erro inesperado ao consultar a quantidade disponível.");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ProductStockResponse> call, Throwable t) {

                                callback.onError("SGI - Ocorreu um erro inesperado ao consultar a quantidade disponível.");
                            }
                        });
            } else {
                // Offline, the item is added with no stock check.
                cart.addItem(cartItem);
                callback.onSuccess();
            }
        }
    }

    @Override
    public List<ProductSortOption> getSortOptions() {
        // Only the two price orders are offered, although sort also handles the name orders.
        final List<ProductSortOption> options = new ArrayList<>();
        options.add(new ProductSortOption(ProductSortOption.SortType.PRICE_ASC, "Menor Preço"));
        options.add(new ProductSortOption(ProductSortOption.SortType.PRICE_DESC, "Maior Preço"));

        return options;
    }

    @Override
    public void sort(ProductSortOption option, List<Produto> produtos) {
        // Each case sorts the given list in place, so the caller's own list shows the new order.
        switch (option.getType()){
            case PRICE_ASC:
                this.sortByPrice(produtos, true);
                break;
            case  PRICE_DESC:
                this.sortByPrice(produtos, false);
                break;
            case  NAME_ASC:
                this.sortByName(produtos, true);
                break;
            case  NAME_DESC:
                this.sortByName(produtos, false);
                break;
        }
    }

    /**
     * Collections.sort is stable, so products with equal prices keep their relative order.
     * Descending order swaps the arguments rather than negating the result; for example, prices 10
     * and 20 give 10, 20 ascending and 20, 10 descending.
     */
    private void sortByPrice(List<Produto> produtos, final boolean asc){
        Collections.sort(produtos, (p1, p2) -> {
            final double price1 = p1.getPrecoPor();
            final double price2 = p2.getPrecoPor();

            if(asc){
                return Double.compare(price1, price2);
            }else{
                return Double.compare(price2, price1);
            }
        });
    }

    /**
     * Names are trimmed and compared ignoring case, so " bolsa" and "Bolsa" tie and keep their
     * order.
     */
    private void sortByName(List<Produto> produtos, final boolean asc){
        Collections.sort(produtos, (p1, p2) -> {
            final String name1 = p1.getNome().trim();
            final String name2 = p2.getNome().trim();

            if(asc){
                return name1.compareToIgnoreCase(name2);
            }else{
                return name2.compareToIgnoreCase(name1);
            }
        });
    }
}
