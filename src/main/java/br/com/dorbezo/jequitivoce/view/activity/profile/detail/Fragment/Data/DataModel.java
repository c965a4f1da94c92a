/*
 * Sends a consultant's contact changes to the Gera API and copies them into the local database.
 * updateDataConsultor builds a one-element JSON array describing the person, posts it
 * asynchronously under the consultant's code, and reports back through the callback. An HTTP
 * success goes to onSucess with the raw response; every other outcome goes to onFail with a
 * display message. updateCadastroLocal writes phone and email onto the stored leader record.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data;

import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.interfaces.IDataModel;

import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataModel implements IDataModel {
    private OnLoginFinishedCallback listener;

    @Override
    public void updateDataConsultor(Consultor consultor, final OnLoginFinishedCallback callback) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonTelephone;
        JSONArray arrayAddresses,arrayEmails,arrayTelephones,arrayDocuments;
        JSONArray mainArray = new JSONArray();
        arrayTelephones = new JSONArray();
        arrayEmails = new JSONArray();
        arrayDocuments = new JSONArray();
        arrayAddresses = new JSONArray();
        JSONObject childJSONObject;
        jsonTelephone = new JSONObject();
        // If any put throws, the request is still sent; mainArray is then empty, because
        // jsonObject is added to it only as the last step.
        try {
            jsonTelephone.put("type",2);
            jsonTelephone.put("telephone",consultor.getCelular());
            arrayTelephones.put(jsonTelephone);
            jsonObject.put("telephones",arrayTelephones);
            childJSONObject = new JSONObject();
            childJSONObject.put("type",1);
            childJSONObject.put("email",consultor.getEmail());
            arrayEmails.put(childJSONObject);
            jsonObject.put("emails",arrayEmails);
            childJSONObject = new JSONObject();
            childJSONObject.put("type",2);
            childJSONObject.put("document",consultor.getCpf());
            arrayDocuments.put(childJSONObject);
            jsonObject.put("documents",arrayDocuments);

            jsonObject.put("addresses",arrayAddresses);
            // The payload looks like
            // [{"telephones":[{"type":2,"telephone":...}],"emails":[{"type":1,"email":...}],"documents":[{"type":2,"document":cpf}],"addresses":[]}].
            mainArray.put(jsonObject);

        }catch (Exception e){

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),mainArray.toString());
        // enqueue runs the call off the main thread; Retrofit on Android delivers onResponse and
        // onFailure on the main thread.
        GeraApi.getClient().updatePeople(consultor.getCodeJequiti(),body).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.isSuccessful()){
                    callback.onSucess(response);
                }else {
                    try{
                        String json = response.errorBody().string();
                        // Only error bodies that mention "message" are parsed. An array body uses
                        // the first element's message, and an object body uses its own, so
                        // [{"message":"X"}] gives "SGI - X".
                        if(json.contains("message")){
                            JSONArray jsonArray;
                            JSONObject jsonError;
                            String errorMessage;
                            if(json.startsWith("[")){
                                jsonArray = new JSONArray(json);
                                errorMessage = "SGI - "+jsonArray.getJSONObject(0).getString("message");
                            }else{
                                jsonError = new JSONObject(json);
                                errorMessage = "SGI - "+jsonError.getString("message");
                            }
                            callback.onFail(errorMessage);
                        }else{
                            callback.onFail("Não foi possível realizar sua requisição, tente mais tarde.");
                        }
                    }catch (Exception e){
                        callback.onFail("Não foi possível realizar sua requisição, tente mais tarde.");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network and conversion failures all show the same generic message.
                callback.onFail("Não foi possível realizar sua requisição, tente mais tarde.");
            }
        });
    }

    @Override
    public void updateCadastroLocal(Consultor consultor, ConsultorRepositorio repositorio) {
        try{
            // Only the first "Líder" record is updated. If the array is empty, the index error is
            // caught and printed, and the local data stays unchanged.
            Consultor[] consultorAux = repositorio.getConsultor("Líder");
            consultorAux[0].setCelular(consultor.getCelular());
            consultorAux[0].setEmail(consultor.getEmail());
            // The leader's team is refreshed from the records stored under "consultor" before the
            // update is saved.
            consultorAux[0].setTeam(repositorio.getConsultor("consultor"));
            repositorio.update(consultorAux[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
