/*
 * Presenter contract for the profile screen: loading, earnings calculation, picture selection from
 * the library or camera, logout, and entry points through which team lists and tokens arrive.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface IProfilePresenter {

    void updateContactTokenLocal(String token);
    void sucessRecycle(Consultor[] consultores);
    Context getContext();
    void onDestroy();

    void load();
    void getResult(Long atividade, int inicio,Long receita, Long ativas, int regiao);
    void onTakeProfilePictureFromLibary(String path);
    void onTakeProfilePictureFromCamera();
    void onLogoutClick();
    void getUrlProfilePicture();
}
