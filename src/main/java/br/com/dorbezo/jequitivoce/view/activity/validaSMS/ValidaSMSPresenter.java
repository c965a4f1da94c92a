/*
 * Sits between the SMS validation screen and ValidaSMSModel. requestSMSOnServer checks
 * connectivity, shows progress and starts the model request. The model's callbacks hide progress
 * and pass either the key or an error message to the view. validaSMSReceive compares the typed
 * code with the received key and, on a match, inserts the consultor through ConsultorRepositorio
 * and opens the main screen. Both smsView and the weak context refer to the same activity; context
 * supplies string resources and the repository's context.
 */
package br.com.dorbezo.jequitivoce.view.activity.validaSMS;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.validaSMS.interfaces.IValidaSMSModel;
import br.com.dorbezo.jequitivoce.view.activity.validaSMS.interfaces.IValidaSMSPresenter;
import br.com.dorbezo.jequitivoce.view.activity.validaSMS.interfaces.IValidaSMSView;

import java.lang.ref.WeakReference;

public class ValidaSMSPresenter implements IValidaSMSPresenter, IValidaSMSModel.OnValidateSMSCallback {

    private IValidaSMSView smsView;
    private IValidaSMSModel smsModel;
    private WeakReference<ValidarSMSActivity> context;

    public ValidaSMSPresenter(IValidaSMSView smsView) {
        this.smsView = smsView;
        this.smsModel = new ValidaSMSModel(this);
        // The cast requires the view to be a ValidarSMSActivity; any other IValidaSMSView
        // implementation throws ClassCastException here.
        this.context = new WeakReference<ValidarSMSActivity>((ValidarSMSActivity) smsView);
    }

    @Override
    public void onSucess(Consultor consultor, int codSms) {
        if (smsView != null) {
            smsView.hideProgress();
            smsView.onRequestSMSOnServerSucess(codSms);
        }
    }

    @Override
    public void onRequestSMSOnServerFailure(String message) {
        if (smsView != null) {
            smsView.hideProgress();
            smsView.showMessage(message, "Error", context.get().getResources().getString(R.string.msg_title_button_fechar));
        }
    }

    @Override
    public void onSaveLocalSucess() {
        if (smsView != null) {
            // Unlike the other callbacks, this one navigates without hiding the progress dialog.
            smsView.navigateToMain();
        }
    }

    @Override
    public void onSaveLocalFailed(String message, String title) {
        if (smsView != null) {
            smsView.hideProgress();
            smsView.showMessage(message, title, context.get().getResources().getString(R.string.msg_title_button_fechar));
        }
    }

    @Override
    public void onDestroy() {
        // After this, the model callbacks see a null view and do nothing, so a request that
        // finishes late has no effect; validaSMSReceive and requestSMSOnServer do not go through
        // these callbacks.
        smsView = null;
    }

    @Override
    public void validaSMSReceive(Consultor consultor, int codigoAtivacao, int smsReceive) {

        try {
            // For example, a typed 4821 against a received 4821 saves the consultor, while a typed
            // 4820 only shows the invalid-code warning and nothing is stored.
            if (codigoAtivacao != smsReceive) {
                smsView.showMessage(context.get().getResources().getString(R.string.err_sms_invalido), "Aviso", context.get().getResources().getString(R.string.msg_title_OK));
            } else {
                ConsultorRepositorio consultorRepositorio = new ConsultorRepositorio(context.get());
                consultorRepositorio.insert(consultor);
                smsView.navigateToMain();
            }
        } catch (Exception e) {
            // Any failure from the insert or the navigation is shown to the user as the
            // exception's text.
            smsView.showMessage(e.toString(), "Error", context.get().getResources().getString(R.string.msg_title_button_fechar));
        }
    }

    @Override
    public void requestSMSOnServer(Consultor consultor) {
        if (smsView != null) {

            // When offline, no request is made and progress is never shown, so nothing needs
            // hiding.
            if (!UtilComum.hasInternet(context.get())) {
                smsView.showMessage(context.get().getResources().getString(R.string.msg_sem_internet), context.get().getResources().getString(R.string.msg_title_sem_conexao), context.get().getResources().getString(R.string.msg_title_button_fechar));
            } else {
                smsView.showProgress();
                smsModel.smsRequest(consultor);
            }
        }
    }

}
