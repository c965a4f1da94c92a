/*
 * Retrofit interface: getCep puts the cep argument into the path /ws/{cep}/json and returns a Call
 * that yields a Cep when executed or enqueued.
 */
package br.com.dorbezo.jequitivoce.api.viaCEP;

import br.com.dorbezo.jequitivoce.modelo.Cep;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ViaCEPService {
    @GET("/ws/{cep}/json")
    Call<Cep> getCep(@Path("cep") String cep);

}
