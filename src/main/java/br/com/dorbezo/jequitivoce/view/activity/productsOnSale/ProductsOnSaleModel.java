/*
 * Fetches one page of on-sale products from the JQCV service for a commercial cycle and supplies
 * the two price sort options. getOnSale rejects a zero cycle code at once, splits the code into
 * year and cycle, maps the optional sort to an order parameter and sends the request
 * asynchronously. It reports the body on success or a Throwable otherwise.
 */
package br.com.dorbezo.jequitivoce.view.activity.productsOnSale;

import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosResponse;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsOnSaleModel implements IProductsOnSale.IModel {
    @Override
    public void getOnSale(int cicloCod, int page, int pageSize, ProductSortOption productSortOption,
                          OnGetOnSaleCallback callback) {
        String ordem = null;
        int ano, ciclo;

        if(cicloCod == 0) {
            // A zero code fails synchronously, before any request, so the callback runs before
            // getOnSale returns.
            callback.onFailure(new Throwable("Líder não possui Ciclo Comercial ativo."));
            return;
        }

        // cycle code: first four digits are the year, the rest is the cycle
        ano = Integer.parseInt(String.valueOf(cicloCod).substring(0, 4));
        // Example: 201905 gives ano 2019 and ciclo 5, because parsing the remaining "05" drops the
        // leading zero.
        ciclo = Integer.parseInt(String.valueOf(cicloCod).substring(4));

        // No option, or a type other than these two, leaves ordem null.
        if(productSortOption != null && productSortOption.getType() == ProductSortOption.SortType.PRICE_ASC) {
            ordem = "precoMin";
        } else if(productSortOption != null && productSortOption.getType() == ProductSortOption.SortType.PRICE_DESC) {
            ordem = "precoMax";
        }

        Call<GetProdutosResponse> call = JQCVApi.getClient()
                .getProdutos(ano, ciclo, "promocoes", ordem, pageSize, page);

        call.enqueue(new Callback<GetProdutosResponse>() {
            @Override
            public void onResponse(Call<GetProdutosResponse> call, Response<GetProdutosResponse> response) {
                // Any non-2xx status becomes a generic failure, and the server's error body is not
                // read.
                if(response.isSuccessful()) {
                    callback.onSucess(response.body());
                } else {
                    callback.onFailure(new Throwable("Ocorreu um erro inesperado."));
                }
            }

            @Override
            public void onFailure(Call<GetProdutosResponse> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    @Override
    public List<ProductSortOption> getSortOptions() {
        List<ProductSortOption> sortOptions = new ArrayList<>();
        sortOptions.add(new ProductSortOption(ProductSortOption.SortType.PRICE_ASC, "Menor Preço"));
        sortOptions.add(new ProductSortOption(ProductSortOption.SortType.PRICE_DESC, "Maior Preço"));

        return sortOptions;
    }
}
