/*
 * Declares one POST to the relative path exec, sending every input as a query parameter and
 * returning the raw JSON without mapping it to a type.
 */
package br.com.dorbezo.jequitivoce.api.googleSheets;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoogleSheetsService {
    /**
     * receita and saldo are boxed Longs, so passing null drops them from the URL, while the int
     * parameters inicio and regiao are always sent.
     */
    @POST("exec")
    Call<JsonElement> calculateEarning(@Query("atividade") String atividade,
                                       @Query("inicio") int inicio,
                                       @Query("receita") Long receita,
                                       @Query("saldo") Long saldo,
                                       @Query("regiao") int regiao,
                                       @Query("id") String id);
}
