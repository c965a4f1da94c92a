/*
 * Wraps two Retrofit calls for news comments and turns their results into model callbacks. Listing
 * posts a filter request and returns the comments from the response body. Inserting posts the
 * author and text and reports only success or failure. Both use enqueue, so each method returns at
 * once and its callback fires later.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.comments;

import br.com.dorbezo.jequitivoce.api.ideaCRM.IdeaCRMApi;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirComentario.InserirComentarioRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.Comentario;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.Filtro;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.ListarComentariosRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.ListarComentariosResult;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeLineCommmentsModel implements ITimeLineComments.ITimeLineCommentsModel {
    @Override
    public void listarComentarios(int idNews, final onListarComentariosCallback callback) {
        // The filter combines Constantes.IDC, the news id and the fixed values 0 and 10000. The
        // insert filter below uses the same constant and news id.
        ListarComentariosRequest request = new ListarComentariosRequest(
                new Filtro(Constantes.IDC, idNews, 0, 10000)
        );

        // enqueue runs the request off the calling thread. On Android, Retrofit delivers
        // onResponse and onFailure on the main thread, which lets the presenter update views
        // directly from these callbacks.
        IdeaCRMApi.getClient().listarComentarios(request).enqueue(new Callback<ListarComentariosResult>() {
            @Override
            public void onResponse(Call<ListarComentariosResult> call, Response<ListarComentariosResult> response) {
                // isSuccessful covers HTTP statuses 200 to 299. Any other status gets a fixed
                // generic message, whatever the body holds. A transport failure instead passes on
                // the throwable's message.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body().getComentarios());
                } else {
                    callback.onError("Ocorreu um erro inesperado.");
                }
            }

            @Override
            public void onFailure(Call<ListarComentariosResult> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void inserirComentario(int idNews, Comentario comentario, final onInserirComentariosCallback callback) {
        // The insert filter is a different class with the same simple name, so it is written in
        // full. It takes the contact id, name and description from the comment.
        InserirComentarioRequest request = new InserirComentarioRequest(
                new br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirComentario.Filtro(Constantes.IDC, idNews, comentario.getIdContato(), comentario.getNome(), comentario.getDescricao())
        );
        // The reply is read as a raw JsonElement that is never inspected, so a 2xx status alone
        // counts as success.
        IdeaCRMApi.getClient().inserirComentarios(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    callback.onError("Ocorreu um erro inesperado.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }
}
