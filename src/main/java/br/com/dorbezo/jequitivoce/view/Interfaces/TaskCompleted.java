/*
 * Callback contracts: the outer interface delivers a Consultor or a Cep result, and the nested
 * OnGetToken and OnGetTokenGera report token requests as success, optionally with the token, or
 * failure with a message.
 */
package br.com.dorbezo.jequitivoce.view.Interfaces;

import br.com.dorbezo.jequitivoce.api.auth.model.GeraToken;
import br.com.dorbezo.jequitivoce.modelo.Cep;
import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface TaskCompleted {

    void onTaskComplete(Consultor consultor);

    void cepResult(Cep cep);

    interface OnGetToken {
        void onSucess();

        void onFail(String msg);
    }

    interface OnGetTokenGera {
        void onSucess(GeraToken token);

        void onFail(String msg);
    }
}
