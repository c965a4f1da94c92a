/*
 * Runs an earnings calculator screen. The user fills four fields and picks a region;
 * calculateOnClick validates and parses the input; CalculatorPresenter sends it to the model and
 * then calls back showProgess, hideProgress and either showCalculateResult or showMessage.
 * ButterKnife.bind must run after setContentView so that the annotated fields exist before
 * initializeViews and the presenter use them.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.calculator;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.util.Mask;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class CalculatorActivity extends AppCompatActivity implements ICalculator.IView  {

    private ICalculator.IPresenter presenter;
    @BindView(R.id.edt_atividade)
    EditText atividade;
    @BindView(R.id.edt_receita)
    EditText receita;
    @BindView(R.id.edt_inicio)
    EditText inicio;
    @BindView(R.id.edt_ativas)
    EditText ativas;
    @BindView(R.id.SpinnerRegions)
    Spinner Spnregions;
    @BindView(R.id.resultValue)
    TextView txtResult;

    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        ButterKnife.bind(this);

        // A transparent window background lets whatever lies behind the window show through
        // wherever the layout draws nothing.
        getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));
        presenter = new CalculatorPresenter(this);
        initializeViews();
    }

    @Override
    public void showProgess() {
        // A single dialog is created lazily and reused, so repeated calculations do not stack
        // dialogs.
        if (progress == null) {
            progress = new ProgressDialog(this);
        }
        progress.setMessage("Calculando...");
        progress.show();
    }

    @Override
    public void hideProgress() {
        if (progress != null)
            progress.dismiss();
    }

    @Override
    public void showCalculateResult(String value) {
        // A numeric result is shown as currency. Anything that fails to parse, such as the "-" the
        // model sends for an unsuccessful response, is shown as it is.
        try{
            Double aux = Double.parseDouble(value);
            txtResult.setText(UtilComum.formatDoubleAsCurrency(aux));
        }catch (Exception e){
            e.printStackTrace();
            txtResult.setText(value);
        }
    }

    @Override
    public void showMessage(String message, String typeMsg, String title) {
        // The dialog title comes from the titleMessageAviso string, not from the title argument.
        UtilAlert.showMessageDialog(CalculatorActivity.this,
                message,
                typeMsg,
                getResources().getString(R.string.titleMessageAviso),
                false);
    }

    @Override
    public void initializeViews() {
        atividade.addTextChangedListener(Mask.currency(atividade));
        receita.addTextChangedListener(Mask.currency(receita));

        // Pressing Done on the inicio keyboard runs the same validation as the button. Returning
        // false leaves the keyboard's default Done handling in place.
        inicio.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                calculateOnClick(null);
            }
            return false;
        });
    }

    @OnClick(R.id.buttonCalculate)
    public void calculateOnClick(View view){
        // Only the first empty field gets an error, checked in the order atividade, inicio,
        // receita, ativas. Nothing is sent until all four are filled.
        if(atividade.getText().toString().isEmpty() ){
            atividade.setError("Preencha o campo atividade corretamente");
        }else if(inicio.getText().toString().isEmpty()){
            inicio.setError("Preencha o campo inicio corretamente ");
        }else if(receita.getText().toString().isEmpty()){
            receita.setError("Preencha o campo receita corretamente");
        }else if(ativas.getText().toString().isEmpty()){
            ativas.setError("Preencha o campo ativas corretamente");
        }else{
            // pt-BR parsing reads '.' as grouping and ',' as the decimal mark. For example,
            // "1.234,56" parses to 1234.56, and longValue then drops the fraction, sending 1234.
            NumberFormat nf = NumberFormat.getInstance(new Locale("pt", "BR"));

            try {
                Number receitaNumber = nf.parse(receita.getText().toString());
                Number ativasNumber = nf.parse(ativas.getText().toString());
                Number atividadeNumber = nf.parse(atividade.getText().toString());

                // inicio is parsed as a plain integer rather than with nf, so grouped text such as
                // "1.000" throws NumberFormatException. Spinner positions start at zero, so adding
                // 1 sends region 1 for the first item.
                presenter.calculate(
                        atividadeNumber.longValue(),
                        Integer.parseInt(inicio.getText().toString()),
                        receitaNumber.longValue(),
                        ativasNumber.longValue(),
                        Spnregions.getSelectedItemPosition() + 1
                );
            } catch (ParseException | NumberFormatException e) {
                // Parse failures are only logged: no request is made and the user sees no message.
                e.printStackTrace();
            }
        }
    }


}
