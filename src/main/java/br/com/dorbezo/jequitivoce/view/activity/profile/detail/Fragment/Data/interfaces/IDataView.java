package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.interfaces;

/**
 * Interface que declara os métodos que implementado pela View.
 */

public interface IDataView {
    void initializeViews();

    /**
     * Reports whether the view's current input is valid.
     */
    boolean isvalid();

    void showProgess();

    void hideProgress();

    void showMessage(String message);
}
