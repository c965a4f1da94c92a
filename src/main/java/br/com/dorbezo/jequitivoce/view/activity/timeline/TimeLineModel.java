/*
 * Talks to the IdeaCRM API for the timeline: one call fetches a page of news for the current
 * contact and another records a like. Both build a request with Constantes.IDC and the contact id
 * captured at construction, then send it asynchronously through Retrofit. They report back through
 * the callback passed in, with a fixed message for non-success HTTP codes and the throwable's
 * message for transport failures.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline;

import br.com.dorbezo.jequitivoce.api.ideaCRM.IdeaCRMApi;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirCurtida.InserirCurtidaRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.Filtro;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.ListarNoticiasRequest;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.ListarNoticiasResult;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces.ITimeLineModel;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeLineModel implements ITimeLineModel {

    private int idContato;

    /**
     * Reads the session consultant once, so Sessao must hold a consultant before the model is
     * built. A later change of consultant is not seen by this instance.
     */
    public TimeLineModel() {
        idContato = Sessao.getInstance().getConsultor().getIdContato();
    }

    @Override
    public void getNoticias(int skip, onGetNoticiasCallback callback) {

        // Converts an item offset to a page number with integer division: skip 0 gives page 0,
        // skip 7 gives page 1 and skip 10 gives page 2.
        int take = 5;
        int page = skip / take;

        ListarNoticiasRequest newsRequest = new ListarNoticiasRequest(new Filtro(Constantes.IDC, page, take, idContato));

        IdeaCRMApi.getClient()
                .listarNoticias(newsRequest)
                .enqueue(new Callback<ListarNoticiasResult>() {
                    @Override
                    public void onResponse(Call<ListarNoticiasResult> call, Response<ListarNoticiasResult> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body().getNoticias());
                        } else {
                            callback.onFail("Ocorreu um erro inesperado.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ListarNoticiasResult> call, Throwable t) {
                        // Throwable.getMessage can return null, so the callback may receive no
                        // text.
                        callback.onFail(t.getMessage());
                    }
                });
    }

    @Override
    public void inserirCurtida(int idNoticia, onInserirCurtidaCallback callback) {
        // Unlike idContato, the consultant's name is read from the session at call time.
        InserirCurtidaRequest inserirCurtidaRequest = new InserirCurtidaRequest(new br.com.dorbezo.jequitivoce.api.ideaCRM.model.InserirCurtida.Filtro(
                Constantes.IDC,
                idContato,
                idNoticia,
                Sessao.getInstance().getConsultor().getNome()
        ));

        IdeaCRMApi.getClient()
                .inserirCurtida(inserirCurtidaRequest)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if(response.isSuccessful()){
                            callback.onSuccess();
                        } else {
                            callback.onFail("Ocorreu um erro inesperado.");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        callback.onFail(t.getMessage());
                    }
                });
    }
}
