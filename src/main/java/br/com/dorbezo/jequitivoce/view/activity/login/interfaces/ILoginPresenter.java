/*
 * Operations the login screen calls on its presenter: server login, local token update, context
 * lookup and teardown.
 */
package br.com.dorbezo.jequitivoce.view.activity.login.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface ILoginPresenter {
    void validateCredentialsOnServer(Consultor consultor);
    void updateContactTokenLocal(String token);
    Context getContext();
    void onDestroy();
}
