/*
 * Fetches the likes of one news item from the IdeaCRM API without blocking, then reports the list
 * or an error text to the callback.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.likes;

import br.com.dorbezo.jequitivoce.api.ideaCRM.IdeaCRMApi;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.Filtro;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.ListarCurtidasRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.ListarCurtidasResult;
import br.com.dorbezo.jequitivoce.util.Constantes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeLineLikesModel implements ITimeLineLikes.ITimeLineLikesModel {
    @Override
    public void listarCurtidas(int idNews, final onListarCurtidasCallback callback) {
        // Each call builds a single request: the IDC constant, the news id, then the fixed values
        // 0 and 10000.
        ListarCurtidasRequest request = new ListarCurtidasRequest(new Filtro(Constantes.IDC, idNews, 0, 10000));

        IdeaCRMApi.getClient().listarCurtidas(request).enqueue(new Callback<ListarCurtidasResult>() {
            @Override
            public void onResponse(Call<ListarCurtidasResult> call, Response<ListarCurtidasResult> response) {
                // A non-successful status gives a fixed Portuguese error text, while a transport
                // failure passes the exception's message, which Throwable allows to be null.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body().getCurtidas());
                } else {
                    callback.onError("Ocorreu um erro inesperado.");
                }
            }

            @Override
            public void onFailure(Call<ListarCurtidasResult> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }
}
