/*
 * Login screen that takes either a CPF or a numeric code plus a password, checks them on the
 * device and hands a filled Consultor to LoginPresenter for the server check. The presenter
 * answers through showMessage, which also closes the progress dialog, or through navigateToMain. A
 * toggle link switches between the two modes and swaps the input mask, keyboard type, hint and
 * link text.
 */
package br.com.dorbezo.jequitivoce.view.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.util.Mask;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.login.interfaces.ILoginPresenter;
import br.com.dorbezo.jequitivoce.view.activity.login.interfaces.ILoginView;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.recuperarSenhaActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LoginActivity extends AppCompatActivity implements ILoginView {

    @BindView(R.id.edtLogin)
    EditText edtLogin;
    @BindView(R.id.edtSenha)
    EditText edtSenha;
    @BindView(R.id.txtTipoLogin)
    TextView txtTipoLogin;

    private ILoginPresenter presenter;
    private ProgressDialog progress;
    private TextWatcher cpfMask;
    private boolean loginCpf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initializeViews();
        // Starts in CPF mode only when the launching intent carries "splash" equal to "cpf"; with
        // no extras the screen opens in code mode.
        setLoginCpf(getIntent().getExtras() != null && "cpf".equals(getIntent().getExtras().getString("splash")));
    }

    @Override
    public void initializeViews() {
        presenter = new LoginPresenter(this);
        // The mask watcher is built once and kept, so setLoginCpf can detach this exact instance
        // when the mode switches.
        cpfMask = Mask.insert(Mask.MaskType.CPF, edtLogin);
    }

    // CPF ou código Jequiti
    private void setLoginCpf(boolean cpf) {
        loginCpf = cpf;
        // Removing it first means repeated toggles never stack two mask watchers, and the setText
        // below clears the box while no mask is attached.
        edtLogin.removeTextChangedListener(cpfMask);
        edtLogin.setText("");
        edtLogin.setError(null);
        // a máscara de CPF precisa de '.' e '-' (TYPE_CLASS_NUMBER os filtra)
        edtLogin.setInputType(cpf ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_NUMBER);
        if (cpf) {
            edtLogin.addTextChangedListener(cpfMask);
            edtLogin.setHint(R.string.hint_cpf);
            txtTipoLogin.setText(R.string.label_entrar_com_codigo);
        } else {
            edtLogin.setHint(R.string.hint_codigo_jequiti);
            txtTipoLogin.setText(R.string.label_entrar_com_cpf);
        }
    }

    @OnClick(R.id.txtTipoLogin)
    public void tipoLoginOnClick(View view) {
        setLoginCpf(!loginCpf);
    }

    @OnClick(R.id.btnEntrar)
    public void entrarOnClick(View view) {
        String login = edtLogin.getText().toString();
        String senha = edtSenha.getText().toString();
        Consultor consultor = new Consultor();

        if (loginCpf) {
            if (!UtilComum.validaCPF(login)) {
                edtLogin.requestFocus();
                edtLogin.setError(getString(R.string.err_msg_cpf_invalido));
                return;
            }
            consultor.setCpf(Mask.unmask(login));
        } else {
            // Code mode accepts 1 to 9 digits, so parseInt can't overflow: 999999999 is below
            // 2147483647. "12345" passes; "", "12a" and "1234567890" fail.
            if (!login.matches("\\d{1,9}")) {
                edtLogin.requestFocus();
                edtLogin.setError(getString(R.string.err_msg_codigo_invalido));
                return;
            }
            consultor.setCpf("");
            consultor.setCodeJequiti(Integer.parseInt(login));
        }
        // The password is checked after the login field, so when both are wrong only the login
        // field gets focus and an error.
        if (senha.isEmpty()) {
            edtSenha.requestFocus();
            edtSenha.setError(getString(R.string.err_msg_senha_vazia));
            return;
        }
        consultor.setSenha(senha);

        // Reached only when every check passed, so an early return never leaves a progress dialog
        // on screen.
        UtilComum.hideKeyboard(this);
        showProgess();
        presenter.validateCredentialsOnServer(consultor);
    }

    @OnClick(R.id.txtEsqueciSenha)
    public void esqueciSenhaOnClick(View view) {
        startActivity(new Intent(this, recuperarSenhaActivity.class));
    }

    @Override
    public void showProgess() {
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.progess_aguarde));
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers a hide before any dialog was shown.
        if (progress != null) progress.dismiss();
    }

    @Override
    public void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so Back from the main screen doesn't return here.
        finish();
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        // The progress dialog is closed before the message appears, so it doesn't stay up behind
        // the message.
        hideProgress();
        UtilAlert.showMessageDialog(this, message, buttonText, title, false);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
