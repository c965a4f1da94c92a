/*
 * Sits between the recovery screen and its model. veriFyData shows progress, shortens CPF and CEP,
 * converts the date separators and checks connectivity before handing a Consultor to the model.
 * The model's reply returns through messageToPresent, which hides progress and shows the message.
 * The view passed in must be a recuperarSenhaActivity, because the constructor casts it and
 * getContext casts it to Context.
 */
package br.com.dorbezo.jequitivoce.view.activity.recuperarSenha;

import android.content.Context;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.interfaces.IrecuperarSenhaModel;
import br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.interfaces.IrecuperarSenhaPresenter;
import br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.interfaces.IrecuperarSenhaView;

import java.lang.ref.WeakReference;

public class recuperarSenhaPresenter implements IrecuperarSenhaPresenter, IrecuperarSenhaModel.OnRecuperarModelCallback {
    private IrecuperarSenhaView view;
    private IrecuperarSenhaModel model;
    private WeakReference<recuperarSenhaActivity> context;

    public recuperarSenhaPresenter(IrecuperarSenhaView view){
        this.view = view;
        this.model = new recuperarSenhaModel(this);
        // The cast throws ClassCastException for any other IrecuperarSenhaView implementation.
        this.context = new WeakReference<recuperarSenhaActivity>((recuperarSenhaActivity)view);
    }

    protected void veriFyData(String cpf, String cep, String nascimento){
        view.showProgress();
        // Keeps only the first three characters of CPF and CEP. For example, "123.456.789-09"
        // becomes "123", "12345-678" becomes "123", and "01/02/1990" becomes "01-02-1990". The
        // activity's validation guarantees at least three characters.
        String newCPF = cpf.substring(0, 3);
        String newCEP = cep.substring(0, 3);
        String newNascimento = nascimento.replace("/", "-");

        // The no-internet path also goes through messageToPresent, so the progress dialog shown
        // above is still dismissed.
        if (!UtilComum.hasInternet(getContext())) {
            messageToPresent(getContext().getResources().getString(R.string.msg_sem_internet));
            return;
        }
        Consultor consultor = new Consultor();
        consultor.setCpf(newCPF);
        consultor.setCep(newCEP);
        consultor.setNascimento(newNascimento);
        model.request(consultor);
    }


    @Override
    public void messageToPresent(String msg) {
        view.hideProgress();
        // The view implementation may ignore the button and title arguments.
        view.showMessage(msg, "OK", "AVISO");
    }

    @Override
    public Context getContext() {
        return (Context)view;
    }
}
