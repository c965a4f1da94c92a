/*
 * Obtains OAuth2 password-grant tokens from two back ends and stores them in the Sessao singleton
 * before reporting to a TaskCompleted callback. getTokenGera sends the user's CPF or code and
 * password through a lazily built Retrofit service. getTokenJQVC sends the app's own credentials
 * through JQCVApi. Both calls are asynchronous. A call counts as successful only when the body
 * carries an access token; otherwise errorMessage turns the error body into the text passed to
 * onFail.
 */
package br.com.dorbezo.jequitivoce.util;

import br.com.dorbezo.jequitivoce.api.auth.model.GeraToken;
import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.Interfaces.TaskCompleted;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class Autenticar {

    /**
     * Shared by both token requests as the grant_type form field.
     */
    private static final String GRANT_TYPE = "password";

    interface GeraAuthService {
        @FormUrlEncoded
        @POST
        Call<GeraToken> token(@Url String url,
                              @Field("username") String username,
                              @Field("password") String password,
                              @Field("grant_type") String grantType);
    }

    private static GeraAuthService geraAuthService;

    /**
     * Built on the first call and reused afterwards. Retrofit.Builder requires a baseUrl even
     * though token() always passes an absolute URL.
     */
    private static GeraAuthService getGeraAuthService() {
        if (geraAuthService == null) {
            geraAuthService = new Retrofit.Builder()
                    .baseUrl(Constantes.URL_GERA)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GeraAuthService.class);
        }
        return geraAuthService;
    }

    // token do Gera (OAuth2 password) para o CPF ou codigo Jequiti do consultor
    public void getTokenGera(String cpfOuCodigo, String senha, final TaskCompleted.OnGetTokenGera callback) {
        getGeraAuthService().token(Constantes.URL_GERA_TOKEN, cpfOuCodigo, senha, GRANT_TYPE).enqueue(new Callback<GeraToken>() {
            @Override
            public void onResponse(Call<GeraToken> call, Response<GeraToken> response) {
                GeraToken token = response.body();
                // An HTTP 2xx alone is not enough: a missing body or a null access token also goes
                // to onFail.
                if (response.isSuccessful() && token != null && token.getAccessToken() != null) {
                    // Both tokens are written to the session before onSucess runs, so the callback
                    // can already read them from Sessao.
                    Sessao.getInstance().setAccessToken(token.getAccessToken());
                    Sessao.getInstance().setRefreshToken(token.getRefreshToken());
                    callback.onSucess(token);
                } else {
                    callback.onFail(errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<GeraToken> call, Throwable t) {
                callback.onFail(t.getMessage());
            }
        });
    }

    // token do Jequiti Voce com as credenciais do aplicativo
    public void getTokenJQVC(final TaskCompleted.OnGetToken callback) {
        JQCVApi.getClient().login(Constantes.JQVC_USERNAME, Constantes.JQVC_PASSWORD, GRANT_TYPE).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonElement body = response.body();
                // The body is parsed as generic JSON, so the check requires an object with an
                // access_token key before reading it as a string.
                if (response.isSuccessful() && body != null && body.isJsonObject() && body.getAsJsonObject().has("access_token")) {
                    Sessao.getInstance().setAccessTokenJQVC(body.getAsJsonObject().get("access_token").getAsString());
                    callback.onSucess();
                } else {
                    callback.onFail(errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onFail(t.getMessage());
            }
        });
    }

    /**
     * Reads the error body as JSON and returns error_description when present. For example,
     * {"error":"invalid_grant","error_description":"x"} yields "x". A body that isn't a JSON
     * object, or that can't be read, falls through to the HTTP reason phrase from
     * response.message().
     */
    private static String errorMessage(Response<?> response) {
        try {
            JsonObject json = new JsonParser().parse(response.errorBody().string()).getAsJsonObject();
            if (json.has("error_description")) {
                return json.get("error_description").getAsString();
            }
        } catch (Exception e) {
            // corpo sem JSON: usa a mensagem HTTP
        }
        return response.message();
    }
}
