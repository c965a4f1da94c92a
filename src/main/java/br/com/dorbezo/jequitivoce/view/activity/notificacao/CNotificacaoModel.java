/*
 * Reads, updates and downloads "Mensagem Você" messages, and every result goes back through the
 * OnNotificaoModelCallback given at construction. Reads and updates run at once on the caller's
 * thread against the MensagemRepositorio passed in. loadMensagenVoce instead starts an AsyncTask.
 * The task posts a JSON filter for the session's consultant to the web service, inserts each
 * returned message locally on the background thread, and then calls onLoadMessageVoceSucess on the
 * main thread.
 */
package br.com.dorbezo.jequitivoce.view.activity.notificacao;

import android.content.Context;
import android.os.AsyncTask;

import br.com.dorbezo.jequitivoce.database.repositorio.MensagemRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.WebService;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.interfaces.ICNotificacaoModel;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CNotificacaoModel implements ICNotificacaoModel {

    /**
     * Appended to Constantes.URL to form the endpoint, and with "Result" appended it names the
     * JSON key that holds the message list.
     */
    public static final String METHOD_CONSULTA_MENSAGEM_VOCE = "ConsultaMensagemVoce";

    private Context context;
    private OnNotificaoModelCallback callback;

    public CNotificacaoModel(Context context, OnNotificaoModelCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void loadMensagens(int statusUsuario, MensagemRepositorio rep) {
        // The matching messages reach the callback before this method returns.
        callback.onSucess(rep.getMensagem(statusUsuario));
    }

    @Override
    public void loadMensagenVoce() {
        // A new task each time, because an AsyncTask instance can be executed only once.
        new ConsultaMensagemVoce().execute();
    }

    @Override
    public void updateMensagem(Mensagem mensagem, MensagemRepositorio rep, int statusUsuario) {
        rep.update(mensagem, statusUsuario);
        // The callback runs only after the update returns; an exception from update skips it and
        // propagates to the caller.
        callback.onUpdateSucess();
    }

    // Busca as "Mensagens Você" do consultor(a) no web service e grava as novas localmente
    private class ConsultaMensagemVoce extends AsyncTask<Void, Void, ArrayList<Mensagem>> {

        @Override
        protected ArrayList<Mensagem> doInBackground(Void... params) {
            ArrayList<Mensagem> listMensagem = new ArrayList<>();
            try {
                JSONObject filtro = new JSONObject();
                // Builds the body {"filtro": {"Idc": ..., "IdContato": ...}}. It needs a
                // consultant in the session; if there is none, the exception is swallowed below.
                filtro.put("Idc", Constantes.IDC);
                filtro.put("IdContato", Sessao.getInstance().getConsultor().getIdContato());
                JSONObject data = new JSONObject();
                data.put("filtro", filtro);

                WebService webService = new WebService();
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
                Request request = new Request.Builder().url(Constantes.URL + METHOD_CONSULTA_MENSAGEM_VOCE).post(body).build();
                listMensagem = webService.convertJsonToMensagem(webService.acessaApi(request), METHOD_CONSULTA_MENSAGEM_VOCE + "Result");

                MensagemRepositorio rep = new MensagemRepositorio(context);
                for (Mensagem mensagem : listMensagem) {
                    // Every returned message is inserted, on the background thread.
                    rep.insert(mensagem);
                }
            } catch (Exception ex) {
            }
            return listMensagem;
        }

        @Override
        protected void onPostExecute(ArrayList<Mensagem> mensagens) {
            // Runs on the main thread and is called even when the download failed, so callers
            // cannot tell failure from no new messages.
            callback.onLoadMessageVoceSucess(mensagens);
        }
    }
}
