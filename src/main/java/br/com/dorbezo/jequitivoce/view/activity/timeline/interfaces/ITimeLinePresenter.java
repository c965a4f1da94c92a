package br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.Noticia;

/**
 * Timeline presenter contract: list news from a skip offset, and like one news item.
 */
public interface ITimeLinePresenter {
    void listarNoticias(int skip);
    void curtirNoticia(Noticia noticia);
}
