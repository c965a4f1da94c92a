/*
 * Presenter operations the SMS screen calls: request the key, check a typed code, and release the
 * view.
 */
package br.com.dorbezo.jequitivoce.view.activity.validaSMS.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface IValidaSMSPresenter {
    void onDestroy();

    void validaSMSReceive(Consultor consultor, int codAtivacao, int smsReceive);
    void requestSMSOnServer(Consultor consultor);
}
