package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.modelo.Consultor;

/**
 * Interface que declara os método que chamam os métodos das demais Camadas.
 */

public interface IDataPresenter {
    void updateData(Consultor consultor);
    void updateContactTokenLocal(String registrationToken);
    void autenticate(Consultor consultor);
    /**
     * Exposes a Context, so callers need not keep one of their own.
     */
    Context getContext();
}
