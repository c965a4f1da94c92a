/*
 * Builds one Retrofit instance for the showcase endpoint on first use and hands out
 * GeraVitrineService proxies created from it. The shared instance carries a Gson that parses dates
 * with a fixed pattern, a logger that records full request and response bodies, and long read and
 * write timeouts.
 */
package br.com.dorbezo.jequitivoce.api.geraVitrine;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import br.com.dorbezo.jequitivoce.util.Constantes;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GeraVitrineApi {
    private static Retrofit retrofit;
    /**
     * 360 seconds, six minutes, applies to reads and writes, while connecting gets only 30
     * seconds.
     */
    private static final int MAX_TIMEOUT_SECONDS = 360;

    private static Retrofit getRetrofit() {

        // The instance is built only on the first call, and later calls reuse the same client and
        // settings.
        if (retrofit == null) {

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs headers and the complete body of every request and response.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(MAX_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(MAX_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(Constantes.URL_GERA_VITRINE)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        return retrofit;
    }

    public static GeraVitrineService getClient() {
        // Each call makes a new service proxy, but all proxies share the one Retrofit instance and
        // its HTTP client.
        return getRetrofit().create(GeraVitrineService.class);
    }

}
