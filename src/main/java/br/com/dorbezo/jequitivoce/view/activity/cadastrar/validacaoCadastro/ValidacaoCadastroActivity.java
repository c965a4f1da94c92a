/*
 * Screen where a CPF is typed and checked before registration can start. It builds a
 * ValidacaoCadastroPresenter, which calls back into initializeViews to attach the CPF input mask.
 * Each Next tap passes the unmasked digits to the presenter. When the presenter reports that the
 * CPF is free, presentCadastrar opens CadastrarActivity with those digits and closes this screen.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.validacaoCadastro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.util.Mask;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.CadastrarActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ValidacaoCadastroActivity extends AppCompatActivity implements IValidacaoCadastro.IView {

    IValidacaoCadastro.IPresenter presenter;

    @BindView(R.id.editCPF)
    EditText editCPF;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validacao_cadastro);
        // Binding has to come before the presenter is made, because onCreateView leads straight to
        // initializeViews, which uses editCPF.
        ButterKnife.bind(this);

        presenter = new ValidacaoCadastroPresenter(this);
        presenter.onCreateView();
    }

    @Override
    public void showProgress() {
        // A new dialog is made on each call, and hideProgress dismisses whichever one was made
        // last.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Validando...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(ValidacaoCadastroActivity.this, message, buttonText, title, false);
    }

    @Override
    public void initializeViews() {
        editCPF.addTextChangedListener(Mask.insert(Mask.MaskType.CPF, editCPF));
    }

    @Override
    public void presentCadastrar() {
        Intent intent = new Intent(this, CadastrarActivity.class);
        intent.putExtra("cpf", Mask.unmask(editCPF.getText().toString()));
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from registration does not
        // return to the CPF check.
        finish();
    }

    @OnClick(R.id.buttonNext)
    public void buttonNextOnClick(View view) {
        presenter.validarCadastro(Mask.unmask(editCPF.getText().toString()));
    }

    @OnClick(R.id.buttonClose)
    public void buttonClosetOnClick(View view) {
        finish();
    }
}
