/*
 * Sends the calculator inputs to a Google Sheets backend through a Retrofit client. The outcome
 * reaches the given callback asynchronously when the call completes.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.calculator;

import br.com.dorbezo.jequitivoce.api.googleSheets.GoogleSheetsApi;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalculatorModel implements ICalculator.IModel {

    @Override
    public void calculate(Long atividade, int inicio, Long receita, Long ativas, int regiao, OnCalculateCallback callback) {

        // atividade is sent as text with a percent sign appended, so 15 goes as "15%". The other
        // values are sent as given, along with the sheet id.
        Call<JsonElement> call = GoogleSheetsApi.getClient().calculateEarning(atividade + "%",inicio,receita,ativas,regiao,Constantes.GOOGLE_SHEETS_ID);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // An HTTP error still counts as success, with the result "-", which the activity
                // then shows literally. Only failures of the call itself reach OnCalculateError.
                if (response.isSuccessful()) {
                    callback.OnCalculateSuccess(response.body().toString());
                } else {
                    callback.OnCalculateSuccess("-");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.OnCalculateError(t.getLocalizedMessage());
            }
        });
    }
}
