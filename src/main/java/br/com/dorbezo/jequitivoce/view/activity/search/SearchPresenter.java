/*
 * Bridges the search screen and SearchModel. It shows progress, delegates the lookup, and on
 * either outcome hides progress first. Then it shows not-found for a null or empty list, loads the
 * grid for any other list, or shows the error text in a dialog.
 */
package br.com.dorbezo.jequitivoce.view.activity.search;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;

import java.util.List;

public class SearchPresenter implements ISearch.ISearchPresenter{

    private ISearch.ISearchView view;
    private ISearch.ISearchModel model;

    public SearchPresenter(ISearch.ISearchView view) {
        this.view = view;
        this.model = new SearchModel();
    }

    @Override
    public void search(String code) {
        view.showProgess();
        model.search(code, new ISearch.ISearchModel.OnSearchCallback() {
            @Override
            public void onSuccess(List<Produto> products) {
                view.hideProgress();
                if (products == null || products.size() <= 0) {
                    view.showNotFound();
                } else {
                    view.loadRecycle(products);
                }
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.showMessage(error, "OK", "Aviso");
            }
        });
    }
}
