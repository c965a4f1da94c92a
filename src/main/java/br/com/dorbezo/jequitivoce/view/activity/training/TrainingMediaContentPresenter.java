/*
 * Loads training content for the view. It shows progress and asks TrainingMediaContentModel to
 * load the URL into the application's cache directory. It then hides progress and shows either the
 * pages or an "Aviso" dialog with the error text.
 */
package br.com.dorbezo.jequitivoce.view.activity.training;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.modelo.PDFDocumento;

import java.util.List;

public class TrainingMediaContentPresenter implements ITrainingMediaContent.IPresenter {

    private ITrainingMediaContent.IView view;
    private ITrainingMediaContent.IModel model;

    public TrainingMediaContentPresenter(ITrainingMediaContent.IView view) {
        this.view = view;
        this.model = new TrainingMediaContentModel();
    }

    @Override
    public void loadContent(String url) {
        view.showProgress();
        // The cache directory comes from MyApplication's context, so the presenter needs no
        // Context of its own.
        model.loadContent(url, MyApplication.getContext().getCacheDir(), new ITrainingMediaContent.IModel.ILoadContentCallback() {
            @Override
            public void onSuccess(List<PDFDocumento> pages) {
                view.hideProgress();
                view.showPages(pages);
            }

            @Override
            public void onError(String errorMessage) {
                view.hideProgress();
                view.showMessage(errorMessage, "OK", "Aviso");
            }
        });
    }
}
