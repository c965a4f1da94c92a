/*
 * Lazily builds one Retrofit instance, stores it in a static field and reuses it for every later
 * request. Each call to getClient gets a new GoogleSheetsService proxy from it. All proxies share
 * the same OkHttp client, timeouts, interceptors and Gson converter, and the base URL comes from
 * Constantes.
 */
package br.com.dorbezo.jequitivoce.api.googleSheets;

import br.com.dorbezo.jequitivoce.api.ConnectivityAwareInterceptor;
import br.com.dorbezo.jequitivoce.util.Constantes;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleSheetsApi {
    /**
     * Stays null until the first getClient call and is never rebuilt afterwards.
     */
    private static Retrofit retrofit = null;
    private static final int MAX_TIMEOUT_SECONDS = 60;

    private static Retrofit getRetrofit() {

        if (retrofit == null) {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BASIC logs only the request and response lines, without headers or bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // The connect timeout is 30 s, while read and write use MAX_TIMEOUT_SECONDS (60 s).
            // Application interceptors run in the order they are added, so
            // ConnectivityAwareInterceptor sees each request before the logger does.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(MAX_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(MAX_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new ConnectivityAwareInterceptor())
                    .addInterceptor(interceptor)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(Constantes.URL_GOOGLE_SHEETS)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    /**
     * Creates a fresh service proxy on every call from the cached Retrofit.
     */
    public static GoogleSheetsService getClient() {
        return getRetrofit().create(GoogleSheetsService.class);
    }
}
