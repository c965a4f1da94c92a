/*
 * Asks the server for a consultant's validation key on a background AsyncTask and reports the
 * result to the callback given to the constructor. smsRequest stores the consultor in a field and
 * starts VerificaChave. The task runs getSMSConsultor off the main thread. onPostExecute then runs
 * on the main thread and turns the returned integer into either onSucess or
 * onRequestSMSOnServerFailure. Any network or JSON error becomes 0, which is treated as failure.
 */
package br.com.dorbezo.jequitivoce.view.activity.validaSMS;

import android.os.AsyncTask;

import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.validaSMS.interfaces.IValidaSMSModel;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidaSMSModel implements IValidaSMSModel {

    private OnValidateSMSCallback callback;
    private Consultor consultor;

    public ValidaSMSModel(OnValidateSMSCallback callback) {
        this.callback = callback;
    }

    @Override
    public void smsRequest(Consultor consultor) {
        // Kept in a field because onPostExecute hands it back to the callback; a second call
        // before the first task ends overwrites it, so both results report the newer consultor.
        this.consultor = consultor;
        new VerificaChave().execute(String.valueOf(this.consultor.getId()));
    }

    private int getSMSConsultor(String id) throws IOException {

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient mClient = new OkHttpClient();

        JSONObject jsonObjRequest = new JSONObject();
        JSONObject jsonObjFilter = new JSONObject();
        int smsId = 0;
        try {
            jsonObjFilter.put("Id", id);
            // The request body has the shape {"filtro":{"Id":"42"}} for id 42; the id is sent as a
            // JSON string, not a number.
            jsonObjRequest.put("filtro", jsonObjFilter);
            RequestBody body = RequestBody.create(JSON, jsonObjRequest.toString());
            Request request = new Request.Builder()
                    .url(Constantes.URL + Constantes.VALIDA_SMS)
                    .post(body)
                    .build();
            // A synchronous call that blocks until the response arrives, which is why it only runs
            // inside doInBackground.
            Response response = mClient.newCall(request).execute();

            JSONObject jsonObjResult = new JSONObject(response.body().string());
            // A missing or non-integer "VerificaChaveResult" throws JSONException and yields 0; an
            // IOException is not caught here and reaches doInBackground, which also returns 0.
            smsId = jsonObjResult.getInt("VerificaChaveResult");
        } catch (JSONException e) {
            return 0;
        }
        return smsId;
    }

    public class VerificaChave extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {

            try {
                return getSMSConsultor(strings[0]);

            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer idSms) {

            // Only a positive key counts as success; 0 and negative values both go to the failure
            // message.
            if (idSms > 0) {
                callback.onSucess(consultor, idSms);
            } else {
                callback.onRequestSMSOnServerFailure("Não foi possível obter a chave de validação");
            }
        }
    }
}
