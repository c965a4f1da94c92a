package br.com.dorbezo.jequitivoce.view.activity.timeline.interfaces;

import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.Noticia;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

/**
 * Timeline screen contract: toggling progress, showing a list of news and reloading it, on top of
 * the base view's members.
 */
public interface ITimeLineView extends IBaseView {
    void showProgress();
    void hideProgress();
    void loadNoticias(List<Noticia> noticias);
    void reloadNoticias();
}
