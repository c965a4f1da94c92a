/*
 * Groups the search contracts. The view calls ISearchPresenter.search with a product code. The
 * model answers through OnSearchCallback with either a product list or an error text. The view
 * then shows progress, a not-found label or the result grid.
 */
package br.com.dorbezo.jequitivoce.view.activity.search;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface ISearch {

    interface ISearchView extends IBaseView {
        void showProgess();
        void hideProgress();
        void showNotFound();
        void loadRecycle(List<Produto> products);
    }

    interface ISearchPresenter {
        void search(String code);
    }

    interface ISearchModel {
        interface OnSearchCallback {
            void onSuccess(List<Produto> products);
            void onError(String error);
        }
        void search(String code, OnSearchCallback onSearchCallback);
    }
}
