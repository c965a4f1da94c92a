/*
 * Screen where a consultant enters the code received by SMS. onCreate builds the presenter and
 * starts a 60-second countdown thread. If the intent carries a "CONSULTOR" extra, it then asks the
 * presenter to fetch the validation key. The key comes back through onRequestSMSOnServerSucess,
 * which stores it in gCodSmsRecebido and enables the validate button. The button handler passes
 * the typed code and the stored key to the presenter. The countdown rewrites the resend label
 * every second, and once it reaches zero, tapping that label closes the screen.
 */
package br.com.dorbezo.jequitivoce.view.activity.validaSMS;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.validaSMS.interfaces.IValidaSMSView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ValidarSMSActivity extends AppCompatActivity implements Runnable, IValidaSMSView {

    /**
     * Seconds left before resending is allowed; the countdown thread writes it, and the UI
     * handlers read it.
     */
    private int contadorThread = 60;
    private TextView lblReenviarSMS;
    private ProgressDialog gProgressDialog;
    private Consultor gConsultor;
    private ValidaSMSPresenter presenter;
    /**
     * Stays 0 until the server key arrives.
     */
    private int gCodSmsRecebido = 0;

    @BindView(R.id.edt_cod_sms_id)
    EditText edtCodigoAtivacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_open_tranlate, R.anim.leave);
        setContentView(R.layout.valida_sms);

        // Creates the presenter, which must exist before onCreate calls requestSMSOnServer below;
        // it does not use the bound EditText, so it can run before ButterKnife.bind.
        inicializaView();
        ButterKnife.bind(this);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HPSimplified_Lt.ttf");
        edtCodigoAtivacao.setTypeface(tf);

        // Without extras, no key is requested and gConsultor stays null.
        if (getIntent().getExtras() != null) {
            gConsultor = (Consultor) getIntent().getExtras().getSerializable("CONSULTOR");
            presenter.requestSMSOnServer(gConsultor);
        }
    }

    private void inicializaView() {
        lblReenviarSMS = (TextView) findViewById(R.id.txtReenviarSMS);
        gProgressDialog = new ProgressDialog(this);
        presenter = new ValidaSMSPresenter(this);

        Thread contadorTask = new Thread(this);
        contadorTask.start();

        UtilComum.hideKeyboard(this);
    }

    public void reenviarSmsOnclick(View view) {

        // Taps before the countdown reaches zero do nothing; afterwards finish() closes this
        // screen so the previous one can send again.
        if (contadorThread == 0) {
            finish();
        }
    }

    public void btnValidaSMSOnclick(View view) {

        Log.i("LOG", "SMS recebido = " + gCodSmsRecebido);
        String codDigitado = ((EditText) findViewById(R.id.edt_cod_sms_id)).getText().toString();

        // A non-null String never equals null, so only empty text reaches this branch.
        if (codDigitado.equals(null) || codDigitado.equals("")) {
            showMessage(getResources().getString(R.string.err_sms_invalido), getResources().getString(R.string.titleMessageAviso), getResources().getString(R.string.msg_title_button_fechar));

        } else {
            try {
                // Non-numeric input or a number beyond int range, such as 12345678901, throws
                // NumberFormatException and shows the invalid-code message.
                presenter.validaSMSReceive(gConsultor, Integer.parseInt(codDigitado), gCodSmsRecebido);
            } catch (NumberFormatException e) { // longer than any code
                showMessage(getResources().getString(R.string.err_sms_invalido), getResources().getString(R.string.titleMessageAviso), getResources().getString(R.string.msg_title_button_fechar));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.open_scale, R.anim.close_translate);
    }

    @Override
    public void run() {
        try {
            // It decrements before posting, so starting at 60 the first label shows 59 and the
            // last post shows 0, which switches to the resend text; with a one-second sleep per
            // pass, this takes about 60 seconds.
            while (contadorThread > 0) {
                contadorThread--;
                // Views may only be changed on the main thread; the posted runnable reads
                // contadorThread when it runs, not when it was posted.
                runOnUiThread(new Runnable() {
                    public void run() {

                        lblReenviarSMS.setText(getResources().getString(R.string.label_nao_receber_sms_1) + String.valueOf(contadorThread) + getResources().getString(R.string.label_nao_receber_sms_2));
                        //quando o contador chegar a 0 o sistema tem de alterar o texto para "Reenviar SMS"
                        if (contadorThread == 0) {
                            //Habilita o texto "Reeenviar SMS"
                            lblReenviarSMS.setText(getResources().getString(R.string.label_sms_reenviar));
                        }
                    }
                });
                //este thread vai ser pausando durante um segundo de cada vez
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            // An interrupt ends the countdown early and is only logged, leaving the resend label
            // unchanged.
            Log.i("LOG", "Error.: " + e);
        }
    }

    @Override
    public void showProgress() {
        gProgressDialog.setMessage(getResources().getString(R.string.progess_aguarde));
        gProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // hide() keeps the dialog instance so showProgress can reuse it.
        gProgressDialog.hide();
    }

    @Override
    public void showMessage(String message, String title, String buttonTitle) {
        // The title and buttonTitle arguments are ignored; only the message is shown, in a
        // snackbar on the screen container.
        UtilComum.hideKeyboard(this);
        //Exibe mensagem em um snackbar
        UtilAlert.snackbarbar(findViewById(R.id.container_validarSms), message).show();
    }

    @Override
    public void onRequestSMSOnServerSucess(int codSmsRecebido) {
        // This is the value that btnValidaSMSOnclick later compares against the typed code.
        gCodSmsRecebido = codSmsRecebido;
        Button btnValidarSMS = (Button) findViewById(R.id.btnValidarSMS);
        btnValidarSMS.setEnabled(true);
    }

    @Override
    public void navigateToMain() {
        Intent it = new Intent(ValidarSMSActivity.this, MainActivity.class);
        // Clearing the task removes this screen and the earlier ones, so Back from the main screen
        // cannot return here.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }

    /**
     * An empty body makes the Back button do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
