/*
 * Declares the three roles of the news-comments screen. The view shows progress and renders a
 * list, the presenter loads or adds comments for a news id, and the model makes the remote calls
 * and answers once through a success or error callback.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.comments;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.Comentario;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface ITimeLineComments {
    interface ITimeLineCommentsView extends IBaseView {
        void showProgress();
        void hideProgress();
        void showComments(List<Comentario> comentarios);
    }

    interface ITimeLineCommentsPresenter {
        void loadComments(int idNews);
        void addComment(int idNews, String texto);
    }

    interface ITimeLineCommentsModel {
        void listarComentarios(int idNews, onListarComentariosCallback callback);
        /**
         * The Comentario supplies the author name, contact id and text. Its callback returns no
         * data, so a caller must list again to see the new comment.
         */
        void inserirComentario(int idNews, Comentario comentario, onInserirComentariosCallback callback);

        interface onListarComentariosCallback {
            void onSuccess(List<Comentario> comentarios);
            void onError(String error);
        }

        interface onInserirComentariosCallback {
            void onSuccess();
            void onError(String error);
        }
    }
}
