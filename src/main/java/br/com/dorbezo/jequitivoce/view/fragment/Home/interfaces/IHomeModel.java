/*
 * Contract for the home data source: three asynchronous lookups, each keyed by a cycle code, each
 * answering through its own callback pair with either a list or a failure message.
 */
package br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces;

import br.com.dorbezo.jequitivoce.api.gera.model.Cycle;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Destaque;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;

import java.util.List;

public interface IHomeModel {

    interface OnGetImgsCallback {
        void onSucess(List<Destaque> destaques);

        void onFailure(String message);
    }

    interface OnGetLancamentosCallback {
        void onSucess(List<Produto> produtos);

        void onFailure(String message);
    }

    interface OnGetCyclesCallback {
        void onSucess(List<Cycle> cycles);

        void onFailure(String message);
    }

    void getImgs(int cicle, OnGetImgsCallback callback);

    /**
     * In HomeModel a code of 0 fails at once, before any request.
     */
    void getLancamentos(int cicle, OnGetLancamentosCallback callback);

    void getCycles(int cicle, OnGetCyclesCallback callback);

}
