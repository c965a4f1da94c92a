/*
 * Calls the main screen makes on its presenter: start-up sync, message loading and access to a
 * Context.
 */
package br.com.dorbezo.jequitivoce.view.activity.main.interfaces;

import android.content.Context;

public interface IMainPresenter {
    void onViewCreated();
    void loadMessageVoce();
    void loadMessageLocal();
    Context getContext();
}
