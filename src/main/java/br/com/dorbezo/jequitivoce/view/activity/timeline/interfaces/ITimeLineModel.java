/*
 * Contract for the timeline data source: it loads news from a skip offset and records a like for a
 * news id. Each call reports success or a failure message through its own callback type.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.Noticia;

import java.util.List;

public interface ITimeLineModel {
    void getNoticias(int skip, onGetNoticiasCallback callback);
    void inserirCurtida(int idNoticia, onInserirCurtidaCallback callback);

    interface onGetNoticiasCallback {
        void onSuccess(List<Noticia> noticias);
        void onFail(String msg);
    }

    interface onInserirCurtidaCallback {
        void onSuccess();
        void onFail(String msg);
    }
}
