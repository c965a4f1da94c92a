/*
 * Mediates between the timeline view and TimeLineModel, which it creates itself. Each request
 * shows the progress bar first and hides it in both callbacks, so success and failure both clear
 * it. Failures are shown as an alert titled "Aviso". A successful like triggers a full reload
 * through the view.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.Noticia;
import br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces.ITimeLineModel;
import br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces.ITimeLinePresenter;
import br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces.ITimeLineView;

import java.util.List;

public class TimelinePresenter implements ITimeLinePresenter {

    private ITimeLineView view;
    private ITimeLineModel model;

    public TimelinePresenter(ITimeLineView view) {
        this.view = view;
        this.model = new TimeLineModel();
    }

    @Override
    public void listarNoticias(int skip) {
        view.showProgress();
        model.getNoticias(skip, new ITimeLineModel.onGetNoticiasCallback() {

            @Override
            public void onSuccess(List<Noticia> noticias) {
                view.hideProgress();
                // A null or empty page leaves whatever the list already shows untouched.
                if(noticias != null && noticias.size() > 0){
                    view.loadNoticias(noticias);
                }
            }

            @Override
            public void onFail(String msg) {
                view.hideProgress();
                view.showMessage(msg, "OK", "Aviso");
            }
        });
    }

    @Override
    public void curtirNoticia(Noticia noticia) {
        view.showProgress();
        // Only the news id is passed; the contact and the name are added by the model.
        model.inserirCurtida(noticia.getIdNoticia(), new ITimeLineModel.onInserirCurtidaCallback() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                view.reloadNoticias();
            }

            @Override
            public void onFail(String msg) {
                view.hideProgress();
                view.showMessage(msg, "OK", "Aviso");
            }
        });
    }
}
