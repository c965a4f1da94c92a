/*
 * Contract between the login model and its presenter. The model loads and saves a Consultor and
 * reports failures, or the loaded Consultor, through the nested callback, which also supplies an
 * Android Context.
 */
package br.com.dorbezo.jequitivoce.view.activity.login.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface ILoginModel {

    interface OnLoginFinishedCallback {
        void onValidateCredentialsFailed(String mensagem);
        void onSaveLocalFailed(String mensagem, String titulo);
        Context getContext();
        void onSucess(Consultor consultor);
    }

     void salvaCadastroLocal(ConsultorRepositorio repositorio, Consultor consultor);
     void login(Consultor consultor);
     void getDataConsultor(Consultor consultor);
}
