/*
 * Connects the category screen to its model. getProductStructure asks the model for grouped
 * categories and hands a successful list to setupCategorias, or shows the error text in a dialog
 * with an "OK" button and an "Aviso" subject. The model is created here rather than passed in.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsMain;

import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;

import java.util.List;

public class ProductsMainPresenter implements IProductsMain.IPresenter {
    private IProductsMain.IView view;
    private IProductsMain.IModel model;

    public ProductsMainPresenter(IProductsMain.IView view) {
        this.view = view;
        this.model = new ProductsMainModel();

    }
    @Override
    public void getProductStructure() {
        this.model.getCategorias(new IProductsMain.IModel.IGetCategoriasCallback() {
            @Override
            public void onSuccess(List<CategoriaAgrupada> categoriaAgrupadas) {
                view.setupCategorias(categoriaAgrupadas);
            }

            @Override
            public void onError(String mesage) {
                view.showMessage(mesage, "OK", "Aviso");
            }
        });
    }
}
