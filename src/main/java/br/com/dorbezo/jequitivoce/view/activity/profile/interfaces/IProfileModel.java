package br.com.dorbezo.jequitivoce.view.activity.profile.interfaces;

import android.content.Context;

import br.com.dorbezo.jequitivoce.modelo.Consultor;

public interface IProfileModel {
    void getTeam(String team);

    interface OnLoginFinishedCallback {
        void setValues(String question);
        Context getContext();
        void onSucess(Consultor consultor);
        void sucessRecycle(Consultor[] consultores);
        void onSaveLocalFailed(String error, String title);
    }

    void calculateEarning(Long desiredInvestment, int desiredMonth, Long monthlyReturn, Long pickupPrice, int pickupMonth);
    interface onSaveProfilePictureCallback{
        void onSuccess(String consultant);
        void onError(String errorMessage);
    }
    void saveProfilePicure(Consultor consultant, String imageBase64, onSaveProfilePictureCallback onSaveProfilePictureCallback);
    interface onGetUrlPictureCallback{
        void onSuccess(String imageUrl);
        void onError(String message);
    }
    void getUrlProfilePicture(Consultor consultant, onGetUrlPictureCallback onGetUrlPictureCallback);
    Consultor getConsultor();
}
