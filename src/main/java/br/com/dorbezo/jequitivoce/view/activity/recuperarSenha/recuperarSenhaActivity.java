/*
 * Password-recovery screen that collects CPF, birth date and CEP through masked inputs. The send
 * button validates the three fields in order and hands valid values to the presenter. The
 * presenter is created in initializeViews during onCreate, so it exists before any click can reach
 * validateFields. The presenter then drives showProgress and hideProgress around the request and
 * reports the outcome through showMessage as an alert dialog.
 */
package br.com.dorbezo.jequitivoce.view.activity.recuperarSenha;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.util.Mask;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.interfaces.IrecuperarSenhaView;

public class recuperarSenhaActivity extends AppCompatActivity implements IrecuperarSenhaView {
    Context context = this;
    /**
     * Starts null and is replaced with a new dialog on each showProgress, so hideProgress needs
     * showProgress to have run first.
     */
    private ProgressDialog progress;
    private recuperarSenhaPresenter presenter;
    EditText edtCPF;
    EditText edtNascimento;
    EditText edtCEP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuperarsenha);
        // Runs before the listeners are set, so the presenter field is ready when the send button
        // is tapped.
        initializeViews();

        edtCPF = (EditText) findViewById(R.id.edt_cpf);
        // The masks reformat text as it is typed, so validateFields later reads masked text such
        // as dashes in the CEP and slashes in the date.
        edtCPF.addTextChangedListener(Mask.insert(Mask.MaskType.CPF, edtCPF));

        edtNascimento = (EditText) findViewById(R.id.edt_nascimento);
        edtNascimento.addTextChangedListener(Mask.insert(Mask.MaskType.DATA, edtNascimento));

        edtCEP = (EditText) findViewById(R.id.edt_cep);
        edtCEP.addTextChangedListener(Mask.insert(Mask.MaskType.CEP, edtCEP));

        //menu back
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back_white));
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recuperarSenhaActivity.this.finish();
            }
        });

        findViewById(R.id.btnEnviarRecuperar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFields();
            }
        });
    }

    @Override
    public void initializeViews() {
        presenter = new recuperarSenhaPresenter(this);
    }

    @Override
    public void showMessage(String msg, String button, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle("Aviso");
        builder.setPositiveButton("OK", null);
        builder.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up item, just closes the screen.
        finish();
        return true;
    }


    @Override
    public void showProgress() {
        progress = new ProgressDialog(this);
        progress.setMessage("Carregando...");
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }

    /**
     * Checks CPF, then CEP, then birth date. The first failing field gets focus and an error, and
     * the method stops there. For example, CEP "12345-67" leaves 7 digits (fewer than 8) and is
     * rejected. Date "01/01/90" leaves 6 digits and passes, while "01/01/9" leaves 5 and fails.
     */
    private void validateFields() {
        String cpf = edtCPF.getText().toString();
        String cep = edtCEP.getText().toString();
        String nascimento = edtNascimento.getText().toString();

        // An empty CPF fails this condition and falls through to the CPF error below.
        if (UtilComum.validaCPF(cpf) && !cpf.isEmpty()) {
            if (cep.isEmpty() || cep.replace("-", "").length() < 8) {
                edtCEP.requestFocus();
                edtCEP.setError(getResources().getString(R.string.err_msg_cep_invalido));
                return;
            }
            if (nascimento.isEmpty() || nascimento.replace("/", "").length() < 6) {
                edtNascimento.requestFocus();
                edtNascimento.setError(getResources().getString(R.string.err_msg_nascimento_invalido));
                return;
            }

            // Passes the masked strings unchanged; the presenter trims and reformats them.
            presenter.veriFyData(cpf, cep, nascimento);
            return;
        }
        // Reached only when the CPF check fails.
        edtCPF.requestFocus();
        edtCPF.setError(getResources().getString(R.string.err_msg_cpf_invalido));
    }
}
