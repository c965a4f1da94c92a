/*
 * Groups the view, presenter and model contracts of the screen that lists who liked a news item.
 * The presenter asks the model for likes by news id, then hands the list or an error text back to
 * the view.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.likes;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.Curtida;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface ITimeLineLikes {
    interface ITimeLineLikesView extends IBaseView {
        void showProgress();
        void hideProgress();
        void showLikes(List<Curtida> curtidas);
    }

    interface ITimeLineLikesPresenter {
        void loadLikes(int idNews);
    }

    interface ITimeLineLikesModel {
        void listarCurtidas(int idNews, onListarCurtidasCallback callback);

        interface onListarCurtidasCallback {
            void onSuccess(List<Curtida> curtidas);
            void onError(String error);
        }
    }
}
