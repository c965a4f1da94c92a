/*
 * Builds one shared Retrofit client for the Gera service on first use, and hands out Service
 * proxies or the Retrofit itself for RxJava2 calls. Every request passes the interceptors in the
 * order added: connectivity check, then logging, then authorization. body turns parallel key and
 * value arrays into a JSON request body.
 */
package br.com.dorbezo.jequitivoce.api.gera;

import br.com.dorbezo.jequitivoce.api.ConnectivityAwareInterceptor;
import br.com.dorbezo.jequitivoce.api.jqcv.AuthorizationInterceptor;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GeraApi {
    private static Retrofit retrofit = null;
    /**
     * 60*6 = 360 seconds, or six minutes, for reads and writes; connecting has its own 30-second
     * limit.
     */
    private static final int MAX_TIMEOUT_SECONDS = 60*6;

    private static Retrofit getRetrofit() {

        // Built once, on the first call; every later call returns the same instance.
        if (retrofit == null) {

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(MAX_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(MAX_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new ConnectivityAwareInterceptor())
                    .addInterceptor(interceptor)
                    .addInterceptor(new AuthorizationInterceptor())
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(Constantes.URL_GERA)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        return retrofit;
    }

    public static Service getClient() {
        // Creates a new Service proxy on each call over the shared Retrofit.
        return getRetrofit().create(Service.class);
    }

    public static Retrofit getClientWithRx() {
        return getRetrofit();
    }

    // JSON object from parallel arrays of keys and values
    public static RequestBody body(String[] keys, String[] values) {
        JSONObject jsonObject = new JSONObject();
        try {
            // keys and values must have the same length: a shorter values array throws
            // ArrayIndexOutOfBoundsException, and extra values are ignored. Example: keys
            // {"code","qty"} with values {"7","2"} give {"code":"7","qty":"2"}; a repeated key
            // keeps its last value.
            for (int i = 0; i < keys.length; i++) {
                jsonObject.put(keys[i], values[i]);
            }
        } catch (JSONException e) {
            // keys are never null
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }
}
