/*
 * Drives the login screen. It checks connectivity, asks Autenticar for a token using the CPF or
 * the numeric code plus the password, puts the returned user id and access token on the Consultor,
 * and hands it to the model to load its data. The model answers through this presenter's callback
 * methods. On success a second token is requested, the Consultor is saved locally, and a cart is
 * created on an IO thread before the view moves to the main screen. onDestroy clears the view,
 * which the callbacks check, and disposes the cart request.
 */
package br.com.dorbezo.jequitivoce.view.activity.login;

import android.content.Context;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.auth.model.GeraToken;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.useCases.AddCartUseCase;
import br.com.dorbezo.jequitivoce.util.Autenticar;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.Interfaces.TaskCompleted;
import br.com.dorbezo.jequitivoce.view.activity.login.interfaces.ILoginModel;
import br.com.dorbezo.jequitivoce.view.activity.login.interfaces.ILoginPresenter;
import br.com.dorbezo.jequitivoce.view.activity.login.interfaces.ILoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * Serves both as the view's presenter and as the model's callback, so the model built in the
 * constructor calls straight back into this instance.
 */
public class LoginPresenter implements ILoginPresenter, ILoginModel.OnLoginFinishedCallback {

    private ILoginModel loginModel;
    private ILoginView loginView;
    private Autenticar autenticar;
    /**
     * Points to the same object as loginView and supplies the Context for resources and
     * repositories.
     */
    private WeakReference<LoginActivity> context;
    /**
     * Holds only the cart-creation subscription, so onDestroy can cancel it.
     */
    private Disposable disposable;

    public LoginPresenter(ILoginView loginView) {
        this.loginView = loginView;
        loginModel = new LoginModel(this);
        autenticar = new Autenticar();
        // The cast throws ClassCastException if the view passed in is not a LoginActivity.
        context = new WeakReference<LoginActivity>((LoginActivity) loginView);
    }

    @Override
    public void validateCredentialsOnServer(final Consultor consultor) {
        if (loginView != null) {
            // An empty CPF means a login by code: a CPF of "" with code 1234 sends "1234", while
            // any non-empty CPF is sent unchanged.
            String cpfOuCodigo = consultor.getCpf().isEmpty() ? String.valueOf(consultor.getCodeJequiti()) : consultor.getCpf();
            // With no connection no request is made; only a message with the no-internet text, a
            // close button and a no-connection title is shown.
            if (!UtilComum.hasInternet(context.get())) {
                loginView.showMessage(context.get().getResources().getString(R.string.msg_sem_internet),
                        context.get().getResources().getString(R.string.msg_title_button_fechar),
                        context.get().getResources().getString(R.string.msg_title_sem_conexao));
            } else {
                //------- valida CPF/código e senha para conceder token e consultar dados do consultor------//
                autenticar.getTokenGera(cpfOuCodigo, consultor.getSenha(), new TaskCompleted.OnGetTokenGera() {
                    @Override
                    public void onSucess(GeraToken token) {
                        if (token != null && loginView != null) {
                            try {
                                // The token's user id replaces the Consultor's code. A non-numeric
                                // id throws NumberFormatException, which the catch below turns
                                // into a warning message.
                                consultor.setCodeJequiti(Integer.parseInt(token.getUserId()));
                                consultor.setTokenGera(token.getAccessToken());
                                // The model was built with this presenter as its callback and
                                // reports the outcome through the methods below.
                                loginModel.getDataConsultor(consultor);
                            } catch (Exception e) {
                                loginView.hideProgress();
                                loginView.showMessage(e.getMessage(), "OK", "Aviso");
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loginView != null) {
                            loginView.hideProgress();
                            loginView.showMessage(msg, "OK", "Aviso");
                        }
                    }
                });
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the view cast to Context, the same activity that was given to the constructor.
        return((Context) loginView);
    }

    @Override
    public void onValidateCredentialsFailed(String mensagem) {
        if (loginView != null) {
            loginView.hideProgress();
            loginView.showMessage(mensagem, context.get().getResources().getString(R.string.msg_title_button_fechar), context.get().getResources().getString(R.string.titleMessageAviso));
        }
    }

    @Override
    public void onSucess(final Consultor consultor) {
        if(loginView !=null){
            Autenticar autenticar = new Autenticar();
            autenticar.getTokenJQVC(new TaskCompleted.OnGetToken() {
                @Override
                public void onSucess() {
                    // The view may have been destroyed while the token request was running.
                    if (loginView == null) {
                        return;
                    }
                    // Grava os dados do Consultor localmente//
                    loginModel.salvaCadastroLocal(new ConsultorRepositorio(context.get()), consultor);
                    // Cria o carrinho do consultor no servidor//
                    disposable = new AddCartUseCase()
                            .addCart(consultor.getCodeJequiti())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<Cart>() {
                                // The returned Cart is not used. The Consultor is saved again and
                                // the stored "lider" record is read, with any exception ignored,
                                // before navigation.
                                @Override
                                public void onSuccess(Cart cart) {
                                    // Grava os dados do Consultor localmente//
                                    loginModel.salvaCadastroLocal(new ConsultorRepositorio(context.get()), consultor);
                                    ConsultorRepositorio rep = new ConsultorRepositorio(context.get());
                                    try{
                                        rep.getConsultor("lider");
                                    } catch (Exception e){

                                    }
                                    loginView.hideProgress();
                                    loginView.navigateToMain();
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // A failed cart creation still leads to the main screen,
                                    // because the Consultor was already saved before the request.
                                    loginView.hideProgress();
                                    loginView.navigateToMain();
                                }
                            });
                }

                @Override
                public void onFail(String msg) {
                    if (loginView != null) {
                        loginView.hideProgress();
                        loginView.showMessage(msg, "OK", "Aviso");
                    }
                }
            });
        }
    }

    @Override
    public void updateContactTokenLocal(String token){
        if (loginView != null) {
            ConsultorRepositorio repositorio = new ConsultorRepositorio(context.get());
            Consultor consultor = Sessao.getInstance().getConsultor();
            consultor.setTokenGera(token);
            repositorio.update(consultor);
        }
    }

    @Override
    public void onSaveLocalFailed(String mensagem, String titulo) {
        if (loginView != null) {
            // Unlike the other failures, the title comes from the caller; the button text comes
            // from resources.
            loginView.showMessage(mensagem, context.get().getResources().getString(R.string.msg_title_button_fechar), titulo);
            loginView.hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes pending token callbacks return early, and disposing stops the
        // cart result from being delivered.
        loginView = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
