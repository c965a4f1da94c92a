/*
 * Defines the view, presenter and model contracts for the category screen. The presenter's
 * getProductStructure asks the model for grouped categories, and the model answers through
 * IGetCategoriasCallback with either the grouped list or an error text for the view.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsMain;

import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface IProductsMain {

    interface IView extends IBaseView {
        void setupCategorias(List<CategoriaAgrupada> categoriaAgrupadas);
    }

    interface IPresenter {
        void getProductStructure();
    }

    interface IModel {
        void getCategorias(IGetCategoriasCallback callback);

        interface IGetCategoriasCallback {
            void onSuccess(List<CategoriaAgrupada> categoriaAgrupadas);
            void onError(String mesage);
        }
    }
}
