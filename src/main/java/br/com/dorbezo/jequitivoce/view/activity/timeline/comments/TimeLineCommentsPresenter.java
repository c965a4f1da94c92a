/*
 * Sits between the comments view and the model. loadComments shows progress, asks the model for a
 * news item's comments, and hides progress on either outcome before showing the list or an error
 * message. addComment builds a comment from the logged-in consultant and, once the model confirms
 * the insert, reloads the full list instead of adding the comment locally.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.comments;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.Comentario;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;

import java.util.List;

public class TimeLineCommentsPresenter implements ITimeLineComments.ITimeLineCommentsPresenter {
    ITimeLineComments.ITimeLineCommentsView view;
    ITimeLineComments.ITimeLineCommentsModel model;

    public TimeLineCommentsPresenter(ITimeLineComments.ITimeLineCommentsView view) {
        this.view = view;
        // The model is built here rather than passed in, so every presenter uses the remote model.
        model = new TimeLineCommmentsModel();
    }

    @Override
    public void loadComments(int idNews) {
        view.showProgress();
        model.listarComentarios(idNews, new ITimeLineComments.ITimeLineCommentsModel.onListarComentariosCallback() {
            @Override
            public void onSuccess(List<Comentario> comentarios) {
                view.hideProgress();
                view.showComments(comentarios);
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.showMessage(error, "OK", "Aviso");
            }
        });
    }

    @Override
    public void addComment(final int idNews, String texto) {
        // Requires the session to already hold a consultant, whose name and contact id become the
        // comment's author.
        Consultor c = Sessao.getInstance().getConsultor();
        Comentario comentario = new Comentario(c.getNome(), texto, c.getIdContato());
        model.inserirComentario(idNews, comentario, new ITimeLineComments.ITimeLineCommentsModel.onInserirComentariosCallback() {
            @Override
            public void onSuccess() {
                // No progress is shown while the insert runs; this reload is what turns it on.
                loadComments(idNews);
            }

            @Override
            public void onError(String error) {
                view.showMessage(error, "OK", "Aviso");
            }
        });
    }
}
