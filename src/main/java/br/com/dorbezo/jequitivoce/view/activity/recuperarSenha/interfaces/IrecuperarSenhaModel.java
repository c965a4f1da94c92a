/*
 * Model contract: request sends a Consultor, and the callback both supplies a Context and receives
 * the resulting message.
 */
package br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface IrecuperarSenhaModel {
    interface OnRecuperarModelCallback {
        Context getContext();
        void messageToPresent(String msg);
    }

    void request(Consultor consultor);
}
