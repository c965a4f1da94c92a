/*
 * Contracts of the training material screen. The presenter loads content from a URL. The model
 * turns it into a list of PDFDocumento pages, given a folder to work in. The view shows progress,
 * the pages or an error.
 */
package br.com.dorbezo.jequitivoce.view.activity.training;

import br.com.dorbezo.jequitivoce.modelo.PDFDocumento;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.io.File;
import java.util.List;

public interface ITrainingMediaContent {

    interface IModel {
        void loadContent(String url, File folder, ILoadContentCallback callback);

        interface ILoadContentCallback {
            void onSuccess(List<PDFDocumento> pages);
            void onError(String errorMessage);
        }
    }

    interface IPresenter {
        void loadContent(String url);
    }

    interface IView extends IBaseView {
        void showProgress();
        void hideProgress();
        void showPages(List<PDFDocumento> pages);
    }
}
