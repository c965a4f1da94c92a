/*
 * Turns a Pessoa into the JSON body for a consultant registration and posts it through the JQCV
 * Retrofit client, then reports to the caller's callback either success or a single joined error
 * message. It also fetches, through the same client, the option values that the registration form
 * is built from. Both requests are asynchronous: the methods return right after enqueueing, and
 * the outcome arrives later in the callback. The registration path reads the consultant code from
 * the Sessao singleton, so a consultant must already be set there. A private AsyncTask builds a
 * similar body and posts it synchronously on a worker thread through WebService, using the access
 * token from the same session.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar;

import android.os.AsyncTask;
import android.util.Log;

import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.api.jqcv.model.FormError;
import br.com.dorbezo.jequitivoce.api.jqcv.model.FormFeedback;
import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.WebService;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces.ICadastrarModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CadastrarModel implements ICadastrarModel {

    public CadastrarModel() {
    }


    /**
     * Builds the payload in three objects: flat personal fields at the top, phones under the key
     * "Telefones" and the home address under "enderecoResidencial". It adds "enderecoEntrega" only
     * when the delivery address differs. The callback gets onSucess only when the HTTP call
     * succeeds and the body's ok flag is true; every other outcome goes to onFail with a text.
     */
    @Override
    public void newConsultor(final Pessoa pessoa,final OnNewConsultorCallback callback) {
      //Cria um objeto JSON
        JSONObject jsonObject = new JSONObject();
        JSONObject telefones =  new JSONObject();
        JSONObject enderecoResidencial = new JSONObject();

        try {
            //Adiciona os objetos
            jsonObject.put("nomeCompleto",pessoa.getNome());
            jsonObject.put("nascimento",pessoa.getDataNascimento());
            jsonObject.put("email",pessoa.getEmail());
            jsonObject.put("sexoId",pessoa.getIdSexo());
            jsonObject.put("rg",pessoa.getRg());
            jsonObject.put("autorizoVizinhoRecebimento",pessoa.getRecebeVizinho());
            jsonObject.put("rgOrgaoExpedidor",pessoa.getOrgao());
            jsonObject.put("cpf",pessoa.getCpf());
            jsonObject.put("nacionalidadeId",pessoa.getNacionalidade());
            jsonObject.put("estadoCivilId",pessoa.getIdEstadoCivil());
            jsonObject.put("escolariadeId",pessoa.getIdEscolaridade());

            //Adiciona os objetos dos telefones
            telefones.put("residencial",pessoa.getTelResidencial());
            telefones.put("celular",pessoa.getCelular());
            telefones.put("recado",pessoa.getTelRecado());

            //Adiciona os objetos do endereço residencial
            enderecoResidencial.put("cep",pessoa.getCep());
            enderecoResidencial.put("logradouro",pessoa.getEndereco());
            enderecoResidencial.put("numero",pessoa.getNumero());
            enderecoResidencial.put("complemento",pessoa.getComplemento());
            enderecoResidencial.put("bairro",pessoa.getBairro());
            enderecoResidencial.put("cidade",pessoa.getCidade());
            enderecoResidencial.put("estado",pessoa.getUf());
            enderecoResidencial.put("referencia",pessoa.getReferencia());

            //Posiciona json dos telefones e endereço
            jsonObject.put("comoConheceuId",pessoa.getIdcomoConheceu());
            jsonObject.put("vendaDireta",pessoa.getIdRevendeu());
            jsonObject.put("horarioContatoId",pessoa.getIdHorario());
            jsonObject.put("aceiteSms",pessoa.getAcceptSMS());
            jsonObject.put("aceiteEmail",pessoa.getAcceptEmail());
            jsonObject.put("aceiteDivulgacaoDados",pessoa.getAcceptDados());
            jsonObject.put("aceiteContrato",pessoa.getAcceptContract());
            jsonObject.put("ip","172.20.0.25");
            jsonObject.put("Telefones",telefones);
            jsonObject.put("enderecoResidencial",enderecoResidencial);

            // A false getEntregaIgualResidencia adds the delivery block; when it is true the key
            // is left out entirely, so the server receives no enderecoEntrega at all.
            if(!pessoa.getEntregaIgualResidencia()) {
                JSONObject enderecoEntrega = new JSONObject();
                enderecoEntrega.put("cep",pessoa.getCepEntrega());
                enderecoEntrega.put("logradouro",pessoa.getEnderecoEntrega());
                enderecoEntrega.put("numero",pessoa.getNumeroEntrega());
                enderecoEntrega.put("complemento",pessoa.getComplementoEntrega());
                enderecoEntrega.put("bairro",pessoa.getBairroEntrega());
                enderecoEntrega.put("cidade",pessoa.getCidadeEntrega());
                enderecoEntrega.put("estado",pessoa.getUfEntrega());
                enderecoEntrega.put("referencia",pessoa.getReferenciaEntrega());
                jsonObject.put("enderecoEntrega",enderecoEntrega);
            }
        } catch (Exception e) {
        }

        // The body is the JSON text sent as it is, with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The consultant code from the session becomes part of the call, so getConsultor() must
        // return a consultant here or this line throws before anything is sent.
        Call<FormFeedback> call = JQCVApi.getClient().createConsultor(Sessao.getInstance().getConsultor().getCodeJequiti(),body);
        // enqueue returns at once; the handlers below run later, after newConsultor has already
        // returned.
        call.enqueue(new Callback<FormFeedback>() {
            @Override
            public void onResponse(Call<FormFeedback> call, Response<FormFeedback> response) {
                // Success has two levels: the HTTP status must be 2xx, and then the body's own ok
                // flag decides between success and a form error.
                if(response.isSuccessful()){
                    if(response.body().isOk())
                        callback.onSucess();
                    else {
                        // Joins the main message with each field error, one per line; for example,
                        // mesagem "Dados inválidos" with errors "CPF" and "Email" yields "Dados
                        // inválidos\nCPF\nEmail".
                        String mensagem = response.body().getMesagem();
                        FormError[] erros = response.body().getErros();
                        for (FormError erro : erros)
                            mensagem += "\n" + erro.getMensagem();
                        callback.onFail(mensagem);
                    }
                }
                else{
                    // A non-2xx status reports the HTTP reason phrase from the response, not a
                    // message from the body.
                    callback.onFail(response.message());
                }
            }

            @Override
            public void onFailure(Call<FormFeedback> call, Throwable t) {
                // Reached when no usable response came back, such as on a network error; it passes
                // on the exception's message.
                callback.onFail(t.getMessage());
            }
        });
    }

    /**
     * Fetches the option lists for the form and hands the parsed body to the callback unchanged; a
     * non-2xx status is reported by its HTTP reason phrase.
     */
    @Override
    public void getValues(final OnJQVCCallback callback) {
        Call<ValoresResult> call = JQCVApi.getClient().getValoresCadastroConsultor();
        call.enqueue(new Callback<ValoresResult>() {
            @Override
            public void onResponse(Call<ValoresResult> call, Response<ValoresResult> response) {
                if(response.isSuccessful())
                    callback.onSucess(response.body());
                else
                    callback.onFail(response.message());
            }

            @Override
            public void onFailure(Call<ValoresResult> call, Throwable t) {
                callback.onFail(t.getMessage());
            }
        });
    }

    /**
     * Builds the same personal, phone and home address fields as newConsultor, without any
     * delivery address, and posts them synchronously from doInBackground; the returned string is
     * the body's "ok" value, or its "mesagem" when ok is false.
     */
    private class CreatenewConsultor extends AsyncTask<Pessoa, String, String> {
        @Override
        protected String doInBackground(Pessoa... params) {
            //Cria um objeto JSON
            JSONObject jsonObject = new JSONObject();
            JSONObject telefones =  new JSONObject();
            JSONObject enderecoResidencial = new JSONObject();
            // Stays the empty string if any step below throws.
            String resultado = "";
            Pessoa pessoa = params[0];
            List<String> listAreas = new ArrayList<>();

            try {
                //Adiciona os objetos
                jsonObject.put("nomeCompleto",pessoa.getNome());
                jsonObject.put("nascimento",pessoa.getDataNascimento());
                jsonObject.put("email",pessoa.getEmail());
                jsonObject.put("sexoId",pessoa.getIdSexo());
                jsonObject.put("rg",pessoa.getRg());
                jsonObject.put("autorizoVizinhoRecebimento",pessoa.getRecebeVizinho());
                jsonObject.put("rgOrgaoExpedidor",pessoa.getOrgao());
                jsonObject.put("cpf",pessoa.getCpf());
                jsonObject.put("nacionalidadeId",pessoa.getNacionalidade());
                jsonObject.put("estadoCivilId",pessoa.getIdEstadoCivil());
                jsonObject.put("escolariadeId",pessoa.getIdEscolaridade());

                //Adiciona os objetos dos telefones
                telefones.put("residencial",pessoa.getTelResidencial());
                telefones.put("celular",pessoa.getCelular());
                telefones.put("recado",pessoa.getTelRecado());

                //Adiciona os objetos do endereço residencial
                enderecoResidencial.put("cep",pessoa.getCep());
                enderecoResidencial.put("logradouro",pessoa.getEndereco());
                enderecoResidencial.put("numero",pessoa.getNumero());
                enderecoResidencial.put("complemento",pessoa.getComplemento());
                enderecoResidencial.put("bairro",pessoa.getBairro());
                enderecoResidencial.put("cidade",pessoa.getCidade());
                enderecoResidencial.put("estado",pessoa.getUf());
                enderecoResidencial.put("referencia",pessoa.getReferencia());

                //Posiciona json dos telefones e endereço
                jsonObject.put("comoConheceuId",pessoa.getIdcomoConheceu());
                jsonObject.put("vendaDireta",pessoa.getIdRevendeu());
                jsonObject.put("horarioContatoId",pessoa.getIdHorario());
                jsonObject.put("aceiteSms",pessoa.getAcceptSMS());
                jsonObject.put("aceiteEmail",pessoa.getAcceptEmail());
                jsonObject.put("aceiteDivulgacaoDados",pessoa.getAcceptDados());
                jsonObject.put("aceiteContrato",pessoa.getAcceptContract());
                jsonObject.put("ip","172.20.0.25");
                jsonObject.put("Telefones",telefones);
                jsonObject.put("enderecoResidencial",enderecoResidencial);

                WebService webService = new WebService();
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // acessaApi runs on the AsyncTask worker thread; the URL joins the base URL, the
                // registration path, a fixed code and the consultant path, and the bearer token
                // comes from the session.
                String retorno = webService.acessaApi(new Request.Builder()
                        .url(Constantes.URL_JQVC + Constantes.CADASTRO_JQVC + "9309" + Constantes.CONSULTOR_JQVC)
                        .addHeader("Authorization", "Bearer " + Sessao.getInstance().getAccessTokenJQVC())
                        .post(body).build());
                // getString returns the ok value as text, so a JSON boolean false reads as
                // "false".
                resultado = new JSONObject(retorno).getString("ok");
                // For a body such as {"ok":false,"mesagem":"Erro"} the result becomes "Erro"; with
                // ok true it stays "true".
                resultado = (resultado.equals("false")) ? new JSONObject(retorno).getString("mesagem") : resultado;
            } catch (Exception e) {
                Log.i("LOG", "Error ao carregar as mensagens: " + e.getMessage().toString());
            }

            return resultado;
        }

        @Override
        protected void onPostExecute(String resultado) {
            if(!resultado.contains("false")){
                resultado.contains("true");
            }

        }
    }
}
