/*
 * Fetches training data for the list screen through the JQCVApi client and turns each Retrofit
 * response into one callback on the given listener. Both requests are queued asynchronously, and
 * the success path passes the response body's fields through unchanged. Failed responses and
 * transport failures are mapped to error messages.
 */
package br.com.dorbezo.jequitivoce.view.activity.training.trainingList;

import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetTreinamentoValoresResponse;
import br.com.dorbezo.jequitivoce.api.jqcv.model.GetTreinamentosResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainingListModel implements ITrainingList.IModel {

    @Override
    public void getTreinamentos(String codegiro, String ciclo, String subcategory, String category, ITrainingList.IModel.IGetTreinamentoCallback callback){

        // A null codegiro ends the call with an error message before any network request is made.
        if(codegiro == null){
            callback.onError("Consultora sem ciclo comercial ativo.");
            return;
        }

        // Only page 1 is requested, with a page size of 500, so at most that one page of results
        // is delivered.
        int pageSize = 500;
        int page = 1;

        JQCVApi.getClient()
                .getTreinamentos(category, codegiro, ciclo, subcategory, pageSize, page)
                .enqueue(new Callback<GetTreinamentosResponse>() {
                    @Override
                    public void onResponse(Call<GetTreinamentosResponse> call, Response<GetTreinamentosResponse> response) {
                        // Any non-successful HTTP status and any transport failure both produce
                        // the same retry message.
                        if(response.isSuccessful()){
                            callback.onSuccess(response.body().getResults());
                        }else{
                            callback.onError("Não foi possível efetuar a requisição, por favor tente novamente.");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTreinamentosResponse> call, Throwable t) {
                        callback.onError("Não foi possível efetuar a requisição, por favor tente novamente.");
                    }
                });
    }

    @Override
    public void getTreinamentoValores(String category, ITrainingList.IModel.IGetTreinamentoValoresCallback callback) {
        JQCVApi.getClient()
                .getTreinamentoValores(category)
                .enqueue(new Callback<GetTreinamentoValoresResponse>() {
                    @Override
                    public void onResponse(Call<GetTreinamentoValoresResponse> call, Response<GetTreinamentoValoresResponse> response) {
                        if(response.isSuccessful()){
                            // Cycles and subcategories come from a single response body and are
                            // passed on together.
                            callback.onSuccess(response.body().getCiclos(), response.body().getSubcategorias());
                        }else{
                            callback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTreinamentoValoresResponse> call, Throwable t) {
                        // Transport failures pass on the throwable's own message, which differs
                        // from how non-successful responses are reported.
                        callback.onError(t.getMessage());
                    }
                });
    }
}
