/*
 * Puts a bearer token from the shared Sessao singleton on outgoing OkHttp requests and clears that
 * session on a 401 reply: intercept rebuilds the request, sends it with proceed, then checks the
 * status before returning the response.
 */
package br.com.dorbezo.jequitivoce.api.jqcv;

import br.com.dorbezo.jequitivoce.modelo.Sessao;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.internal.EverythingIsNonNull;

public class AuthorizationInterceptor implements Interceptor {
    @EverythingIsNonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl newUrl = request.url().newBuilder()
                .build();
        Request.Builder newRequestBuilder = request.newBuilder().url(newUrl);

        // A null token means no Authorization header is added.
        if (Sessao.getInstance().getAccessToken() != null){
            newRequestBuilder.addHeader("Authorization", "Bearer " + Sessao.getInstance().getAccessToken());
        }

        Response response = chain.proceed(newRequestBuilder.build());

        // Even after the session is cleared, the 401 response is still returned unchanged to the
        // caller.
        if (response.code() == 401) {
            // invalidate session
            Sessao.getInstance().clear();
            // remove token
            newRequestBuilder.removeHeader("Authorization");
            // reiniciar o app
            restartApp();
        }
        return response;
    }

    private void restartApp() {
    }
}
