/*
 * Profile data contract. It covers fetching a team with a token, calculating earnings from five
 * inputs, uploading a profile picture from an image path, looking up the picture's URL, and
 * returning the current consultant. Picture work reports through small success and error
 * callbacks, and the login callback carries raw response text, one consultant, a consultant array
 * or a local-save failure with a title.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface IProfileModel {
    void getTeam(String tokenGera);

    interface OnLoginFinishedCallback {
        void setValues(String response);
        Context getContext();
        void onSucess(Consultor consultor);
        void sucessRecycle(Consultor[] consultores);
        void onSaveLocalFailed(String error, String title);
    }

    void calculateEarning(Long atividade, int inicio, Long receita, Long ativas, int regiao);
    interface onSaveProfilePictureCallback{
        void onSuccess(String url);
        void onError(String errorMessage);
    }
    void saveProfilePicure(Consultor consultant, String imagePath, onSaveProfilePictureCallback onSaveProfilePictureCallback);
    interface onGetUrlPictureCallback{
        void onSuccess(String imageUrl);
        void onError(String message);
    }
    void getUrlProfilePicture(Consultor consultant, onGetUrlPictureCallback onGetUrlPictureCallback);
    Consultor getConsultor();
}
