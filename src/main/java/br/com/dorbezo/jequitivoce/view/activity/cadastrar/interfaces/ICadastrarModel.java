/*
 * Contract for the registration screen's model: getValues reports fetched values through
 * OnJQVCCallback, and newConsultor reports the outcome of saving a Pessoa through
 * OnNewConsultorCallback.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;

import com.google.gson.JsonElement;

import org.json.JSONObject;

public interface ICadastrarModel {

    interface OnJQVCCallback {
        void onSucess(JsonElement json);

        /**
         * Overload of onSucess for results already parsed into ValoresResult, alongside the raw
         * JsonElement form.
         */
        void onSucess(ValoresResult valoresResult);

        void onFail(String menssagem);
    }

    interface OnMainModelCallback {
        void onSucess(JSONObject jsonObject);

        void onFail(String menssagem);
    }

    interface OnNewConsultorCallback {
        void onSucess();

        void onFail(String message);
    }

    void getValues(OnJQVCCallback callback);

    void newConsultor(Pessoa pessoa, OnNewConsultorCallback callback);
}
