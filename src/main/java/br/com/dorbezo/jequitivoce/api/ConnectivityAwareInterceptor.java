/*
 * OkHttp interceptor that fails a request with an IOException before it is sent whenever UtilComum
 * reports no internet connection.
 */
package br.com.dorbezo.jequitivoce.api;

import br.com.dorbezo.jequitivoce.util.UtilComum;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConnectivityAwareInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!UtilComum.hasInternet()) {
            throw new IOException("Sem conexão com a internet");
        }
        return chain.proceed(chain.request());
    }
}
