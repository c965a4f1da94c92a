/*
 * Loads product categories from the JQCV service and merges near-duplicate labels into groups.
 * getCategorias sends the request asynchronously and reports through the callback: grouped
 * categories when the body has categories, otherwise an error text or the failure's message.
 * filterCategory does the grouping in a single pass, and its result depends on input order.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsMain;

import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Categoria;
import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetProdutosValoresResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsMainModel implements IProductsMain.IModel {

    @Override
    public void getCategorias(final IGetCategoriasCallback callback) {
        Call<GetProdutosValoresResponse> call = JQCVApi.getClient().getProdutosValores();

        call.enqueue(new Callback<GetProdutosValoresResponse>() {
            @Override
            public void onResponse(Call<GetProdutosValoresResponse> call, Response<GetProdutosValoresResponse> response) {
                // A missing body or an empty category list is reported as an error, so onSuccess
                // never gets an empty list.
                if(response.body() != null && !response.body().getCategorias().isEmpty()) {
                    callback.onSuccess(filterCategory(response.body().getCategorias()));
                } else {
                    callback.onError("Erro ao tentar carregar categorias.");
                }
            }

            @Override
            public void onFailure(Call<GetProdutosValoresResponse> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    private List<CategoriaAgrupada> filterCategory(List<Categoria> categorias) {
        List<CategoriaAgrupada> categoriasAgrupadas = new ArrayList<>();
        CategoriaAgrupada categoriaAgrupada;
        for(Categoria categoria: categorias) {
            categoriaAgrupada = new CategoriaAgrupada(categoria.getValue(), categoria.getLabel(), null);
            categoriaAgrupada.setDescricao(categoria.getLabel());

            for(int i=0; i < categoriasAgrupadas.size(); i++) {
                CategoriaAgrupada catAgrup = categoriasAgrupadas.get(i);
                // A category joins an existing group when its label matches exactly or is that
                // group's label plus one more trailing character. Example: "Perfume" then
                // "Perfumes" gives one group holding both values. "Perfumes" then "Perfume" gives
                // two groups, because only the later label is trimmed before comparing.
                if(categoriasAgrupadas.get(i).getDescricao().equals(categoriaAgrupada.getDescricao())
                        || (catAgrup.getDescricao().length() != categoriaAgrupada.getDescricao().length()
                                && catAgrup.getDescricao().equals(categoriaAgrupada.getDescricao().substring(0, categoriaAgrupada.getDescricao().length()-1)))
                    ) {

                    String[] cs = new String[1];
                    cs[0] = categoria.getValue();
                    catAgrup.setCategorias(ArrayUtils.addAll(catAgrup.getCategorias(), cs));
                    // Giving the new object a non-null array marks it as merged, so the check
                    // below does not add it as a new group.
                    categoriaAgrupada.setCategorias(catAgrup.getCategorias());
                }
            }

            if(categoriaAgrupada.getCategorias() == null) {
                categoriaAgrupada.setCategorias(new String[]{categoria.getValue()});
                categoriasAgrupadas.add(categoriaAgrupada);
            }

        }
        return categoriasAgrupadas;
    }
}
