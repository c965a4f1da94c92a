/*
 * Builds and caches one Retrofit instance for the JQVC service and hands out typed service proxies
 * over it. getClient calls getRetrofit, which on first use configures Gson, an OkHttpClient with
 * three interceptors and the base URL, then stores the result in a static field so every later
 * call reuses the same client and settings.
 */
package br.com.dorbezo.jequitivoce.api.jqcv;

import br.com.dorbezo.jequitivoce.api.ConnectivityAwareInterceptor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JQCVApi {
    private static Retrofit retrofit = null;
    /**
     * 6 × 60 = 360 seconds, applied to reads and writes; connecting is capped separately at 30
     * seconds.
     */
    private static final int MAX_TIMEOUT_SECONDS = 60*6;
    private static Retrofit getRetrofit() {

        if (retrofit==null) {

            // Gson with ISO-8601 date format
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();

            // bodies carry login credentials and tokens, so they are not logged
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Interceptors run in the order added: the connectivity check first, then logging,
            // then the token header, so the logger sees each request before the Authorization
            // header is attached.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(MAX_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(MAX_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new ConnectivityAwareInterceptor())
                    .addInterceptor(interceptor)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            String accessToken = Sessao.getInstance().getAccessTokenJQVC();
                            // A missing token is replaced by an empty string, so every request
                            // still carries an Authorization header, then just Bearer followed by
                            // a space.
                            if (accessToken == null) {
                                accessToken = "";
                            }
                            Request newRequest = chain.request().newBuilder()
                                    .addHeader("Authorization", "Bearer " + accessToken)
                                    .build();
                            return chain.proceed(newRequest);
                        }
                    })
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(Constantes.URL_JQVC)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        return retrofit;
    }

    public static JQVCService getClient() {
        return getRetrofit().create(JQVCService.class);
    }
}
