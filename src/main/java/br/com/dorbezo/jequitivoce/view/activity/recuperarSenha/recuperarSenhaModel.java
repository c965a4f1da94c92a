/*
 * Sends the password-recovery request on an AsyncTask. The task builds a JSON body of the form
 * {"filtro":{"Cpf","Cep","DataNascimento"}} from the Consultor and POSTs it through WebService. It
 * reads Mensagem and Msg from RecuperarSenhaResult. The network call runs off the main thread, and
 * onPostExecute hands exactly one string back to the listener on the main thread. The listener
 * also supplies the Context used to look up the generic error text.
 */
package br.com.dorbezo.jequitivoce.view.activity.recuperarSenha;

import android.os.AsyncTask;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.WebService;
import br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.interfaces.IrecuperarSenhaModel;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class recuperarSenhaModel implements IrecuperarSenhaModel {
    private IrecuperarSenhaModel.OnRecuperarModelCallback listener;
    /**
     * Overwritten by each task in doInBackground with the Consultor passed to request.
     */
    private Consultor gConsultor;

    public recuperarSenhaModel(IrecuperarSenhaModel.OnRecuperarModelCallback listener){
       this.listener = listener;
    }

    @Override
    public void request(Consultor consultor) {
        // Each call starts a separate task: doInBackground runs on a worker thread and
        // onPostExecute on the main thread.
        new recuperarSenhaModel.esqueciMinhaAcessarAPI().execute(consultor);
    }


    protected class esqueciMinhaAcessarAPI extends AsyncTask<Consultor,Void,String>{
        String resultRequest = "";
        /**
         * Fallback text shown when Mensagem comes back as "null"; it stays "" if parsing fails
         * before it is set.
         */
        String msg = "";
        @Override
        protected String doInBackground(Consultor... consultores) {
            JSONObject data = new JSONObject();
            JSONObject filtro = new JSONObject();
            gConsultor = new Consultor();
            gConsultor = consultores[0];

            try{
                filtro.put("Cpf",  gConsultor.getCpf());
                filtro.put("Cep",  gConsultor.getCep());
                filtro.put("DataNascimento",  gConsultor.getNascimento());
                data.put("filtro", filtro);

                WebService ws = new WebService();
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
                Request request = new Request.Builder()
                        .url(Constantes.URL_BAU + Constantes.RECUPERARSENHA_JEQUITI)
                        .post(body)
                        .build();
                String out = ws.acessaApi(request);
                // A missing RecuperarSenhaResult or Mensagem key throws here and jumps to the
                // catch block. JSON null in Mensagem comes back from org.json as the text "null".
                resultRequest = new JSONObject(out).getJSONObject("RecuperarSenhaResult").getString("Mensagem");
                msg = new JSONObject(out).getJSONObject("RecuperarSenhaResult").getString("Msg");

            }catch (Exception e){
                // Any failure (network, JSON parsing, missing key) replaces the result with the
                // generic request-error string, even if Mensagem had already been read.
                resultRequest = listener.getContext().getResources().getString(R.string.msg_error_request);
            }
            return resultRequest;
        }

        @Override
        protected void onPostExecute(String s) {
            // Compared case-insensitively. For example, Mensagem null and Msg "Senha enviada"
            // shows "Senha enviada"; any other Mensagem is shown as is.
            if (!s.toLowerCase().equals("null")) {
                listener.messageToPresent(s);
            }
            else
                listener.messageToPresent(msg);
        }
    }
}
