/*
 * Lazily builds one Retrofit instance for the ViaCEP base URL with Gson conversion and Retrofit's
 * default HTTP client. Each getClient call then returns a new ViaCEPService proxy from that cached
 * instance.
 */
package br.com.dorbezo.jequitivoce.api.viaCEP;

import br.com.dorbezo.jequitivoce.util.Constantes;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViaCEPApi {
    private static Retrofit retrofit = null;

    public static ViaCEPService getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constantes.URL_VIA_CEP)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // No custom client is set here, unlike GoogleSheetsApi, so no extra timeouts or
        // interceptors apply.
        return retrofit.create(ViaCEPService.class);
    }
}
