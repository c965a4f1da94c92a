/*
 * Profile screen contract, extending the shared base view, that lets the presenter toggle
 * progress, bind consultant data, list team members, show pictures and confirm logout.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface IProfileView extends IBaseView{
    void showProgess();
    void showLoad();
    void hideProgress();
    void bindView(Consultor consultor);
    void showOnLogoutConfirm();
    void loadRecycle(Consultor[] consultores);
    void loadProfilePicture(String url, boolean forceReload);
    void setValue(String msg);
}
