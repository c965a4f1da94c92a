/*
 * Contract for the model that requests the SMS key, with the callback through which results and
 * failures reach the presenter.
 */
package br.com.dorbezo.jequitivoce.view.activity.validaSMS.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface IValidaSMSModel {

    interface OnValidateSMSCallback {
        void onSucess(Consultor consultor, int codigoValidacao);
        void onRequestSMSOnServerFailure(String message);
        void onSaveLocalSucess();
        void onSaveLocalFailed(String message, String title);
    }

    void smsRequest(Consultor consultor);
}
