/*
 * Connects the likes screen to TimeLineLikesModel. loadLikes shows progress and requests likes for
 * the news id. On either outcome it hides progress first, then shows the list or an "Aviso" dialog
 * with the error.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.likes;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.Curtida;

import java.util.List;

public class TimeLineLikesPresenter implements ITimeLineLikes.ITimeLineLikesPresenter {
    /**
     * Package-private; the model is always created by the constructor, not passed in.
     */
    ITimeLineLikes.ITimeLineLikesView view;
    ITimeLineLikes.ITimeLineLikesModel model;

    public TimeLineLikesPresenter(ITimeLineLikes.ITimeLineLikesView view) {
        this.view = view;
        model = new TimeLineLikesModel();
    }

    @Override
    public void loadLikes(int idNews) {
        view.showProgress();
        model.listarCurtidas(idNews, new ITimeLineLikes.ITimeLineLikesModel.onListarCurtidasCallback() {
            @Override
            public void onSuccess(List<Curtida> curtidas) {
                view.hideProgress();
                view.showLikes(curtidas);
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.showMessage(error, "OK", "Aviso");
            }
        });
    }
}
