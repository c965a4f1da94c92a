/*
 * Looks up products by numeric code for the current cart's commercial cycle through the JQCV API,
 * answering asynchronously via the callback. The cycle code is split into a year (its first four
 * digits) and a cycle (the remaining digits). For example, 201905 becomes year 2019 and cycle 5.
 */
package br.com.dorbezo.jequitivoce.view.activity.search;

import br.com.dorbezo.jequitivoce.api.geraVitrine.model.ProductVitrine;
import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosResponse;
import br.com.dorbezo.jequitivoce.modelo.Cart2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchModel implements ISearch.ISearchModel {

    @Override
    public void search(String code, OnSearchCallback onSearchCallback) {

        Cart2 cart2 = Cart2.getInstance();
        int cycle = cart2.getCurrentCart().getCycleCode();
        // A cycle code of 0 fails at once, without any network call.
        if (cycle == 0) {
            onSearchCallback.onError("Líder não possui Ciclo Comercial ativo.");
        } else {
            String ano = String.valueOf(cycle).substring(0, 4);
            String ciclo = String.valueOf(cycle).substring(4);

            int codigo;
            try {
                // Empty or non-numeric text also throws here and, like an out-of-range code, ends
                // up as "not found".
                codigo = Integer.valueOf(code);
            } catch (NumberFormatException e) {
                // a code past an int is no product's
                onSearchCallback.onSuccess(null);
                return;
            }

            JQCVApi.getClient().getProdutosByCodigo(Integer.parseInt(ano), Integer.parseInt(ciclo), codigo).enqueue(new Callback<GetProdutosResponse>() {
                @Override
                public void onResponse(Call<GetProdutosResponse> call, Response<GetProdutosResponse> response) {
                    if (response.isSuccessful()) {
                        // A successful response is expected to carry a body; its results list may
                        // be null or empty, and the presenter treats both as not found.
                        onSearchCallback.onSuccess(response.body().getResults());
                    } else {
                        onSearchCallback.onError("Ocorreu um erro inesperado.");
                    }
                }

                @Override
                public void onFailure(Call<GetProdutosResponse> call, Throwable t) {
                    // Passes the transport error's message as is; it can be null.
                    onSearchCallback.onError(t.getMessage());
                }
            });
        }
    }

    /**
     * Keeps only products flagged available with a net price above zero. For example, an available
     * product priced 0.00 is dropped.
     */
    private List<ProductVitrine> filterProductsAvailable(List<ProductVitrine> products) {
        List<ProductVitrine> listProducts = new ArrayList<>();
        for(ProductVitrine product : products) {
            // Produto esta disponivel / ESGOTADO
            if (product.isIsAvailable() && product.getNetPrice() > 0.00) {
                listProducts.add(product);
            }
        }
        return listProducts;
    }
}
