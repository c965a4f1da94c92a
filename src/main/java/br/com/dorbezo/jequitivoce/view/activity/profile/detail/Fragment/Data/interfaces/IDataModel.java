/*
 * Declares the model contract for the consultant data screen. It sends a consultant's data to a
 * remote service, reporting back either the raw Retrofit response or an error text, and saves the
 * consultant through a local repository.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.interfaces;

import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;

import com.google.gson.JsonElement;

import retrofit2.Response;

/**
 * Interface que declara os métodos que fazem os acessos às informações do modelo.
 */

public interface IDataModel {
    void updateDataConsultor(Consultor consultor, OnLoginFinishedCallback loginCallback);

    void updateCadastroLocal(Consultor consultor, ConsultorRepositorio repositorio);

    interface OnLoginFinishedCallback {
        void onSucess(Response<JsonElement> response);

        void onFail(String error);
    }
}
