/*
 * Collects a person's personal data for the registration flow. The fragment builds its choice
 * widgets from a ValoresResult passed in its arguments and lets the user fill the form. When the
 * user taps next, it copies the inputs into a Pessoa and, if validation passes, hands that Pessoa
 * to the hosting activity. Spinner selections write their ids into the same Pessoa as soon as they
 * change, while text fields are copied only when next runs. The arguments must hold "valores", and
 * the host must be a CadastrarActivity.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;
import br.com.dorbezo.jequitivoce.util.Mask;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.CadastrarActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DadosFragment extends Fragment {

    View v;
    /**
     * Shared by the spinner listeners and setValues, so it holds both the ids picked earlier and
     * the text copied at the last tap on next.
     */
    Pessoa pessoa = new Pessoa();
    ValoresResult valores;

    @BindView(R.id.spinnerNacionalidade) Spinner spnNacionalidade;
    @BindView(R.id.spinnerEstadoCivil) Spinner spnEstadoCivil;
    @BindView(R.id.spinnerEscolaridade) Spinner spnEscolaridade;

    @BindView(R.id.edt_nome) EditText edtNome;
    @BindView(R.id.edt_nascimento) EditText edtNascimento;
    @BindView(R.id.edt_email) EditText edtEmail;
    @BindView(R.id.edt_CPF) EditText edtCpf;
    @BindView(R.id.edt_RG) EditText edtRG;
    @BindView(R.id.edt_RG_ORGAO) EditText edtOrgao;

    @BindView(R.id.rgSexo) RadioGroup sexo;

    @BindView(R.id.btnNextDados)
    Button btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.layout_dados, container, false);
        // Binding must come before initializeView, which reads the bound fields.
        ButterKnife.bind(this, v);
        initializeView();
        return v;
    }

    private void initializeView(){
        valores = (ValoresResult) getArguments().getSerializable("valores");
        // The masks format these fields as the user types, so setValues passes CPF and RG through
        // Mask.unmask before storing them.
        edtNascimento.addTextChangedListener(Mask.insert(Mask.MaskType.DATA, edtNascimento));
        edtCpf.addTextChangedListener(Mask.insert(Mask.MaskType.CPF, edtCpf));
        edtRG.addTextChangedListener(Mask.insert(Mask.MaskType.RG, edtRG));
        setValores();
    }

    private void setValores(){

        // One radio button per sex option, and each button's view id is the option's value parsed
        // as an int. For example, the value "2" gives id 2, which setValues later stores as the
        // sex id. A non-numeric value throws NumberFormatException, and an empty list fails at
        // rb[0].
        RadioButton[] rb = new RadioButton[valores.getSexo().size()];

        for(int i = 0; i < valores.getSexo().size(); i++){
            rb[i]  = new RadioButton(getContext());
            rb[i].setText(valores.getSexo().get(i).getLabel());
            sexo.addView(rb[i]);
            rb[i].setId(Integer.parseInt(valores.getSexo().get(i).getValue()));
        }
        rb[0].setChecked(true);
        setSpinners(spnEscolaridade, valores.getEscolaridade());
        setSpinners(spnEstadoCivil, valores.getEstadoCivil());
        setSpinners(spnNacionalidade, valores.getNacionalidade());
        setNacionalidadeDefault();
        // The CPF comes from the arguments and cannot be edited; it is an empty string when
        // absent.
        edtCpf.setText(getArguments().getString("cpf", ""));
        edtCpf.setEnabled(false);

    }

    /**
     * Labels come from the parameter, but ids are read from the fragment's own ValoresResult,
     * chosen by spinner id. Position i must therefore line up with the matching list there.
     * Position 1, the second entry, is preselected.
     */
    public void setSpinners(final Spinner spn, final List<ValoresResult.Valores> valores){
        List<String> list = new ArrayList<String>();
        for(int i = 0; i < valores.size(); i++) {
            list.add(valores.get(i).getLabel());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn.setAdapter(dataAdapter);
        spn.setSelection(1);

        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
               // Only these three spinners write into pessoa; any other spinner given this
               // listener changes nothing.
               switch (adapterView.getId()){
                   case R.id.spinnerNacionalidade:
                       pessoa.setNacionalidade(Integer.parseInt(DadosFragment.this.valores.getNacionalidade().get(i).getValue()));
                       break;
                   case R.id.spinnerEstadoCivil:
                       pessoa.setIdEstadoCivil(Integer.parseInt(DadosFragment.this.valores.getEstadoCivil().get(i).getValue()));
                       break;
                   case R.id.spinnerEscolaridade:
                       pessoa.setIdEscolaridade(Integer.parseInt(DadosFragment.this.valores.getEscolaridade().get(i).getValue()));
                       break;

               }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the second entry, the same default set above.
                spn.setSelection(1);

            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, focusing that field and
     * showing its error, so only one error appears per tap. The literal 01/01/1900 is the earliest
     * accepted birth date, and 18 is the minimum age. The RG length test counts the text as shown
     * in the field, before unmasking.
     */
    private boolean isOk(){
        if(edtNome.getText().toString().isEmpty()){
            edtNome.requestFocus();
            edtNome.setError("Nome n\u00e3o pode ser vazio");
            return false;
        }else if(edtNascimento.getText().toString().isEmpty() || !UtilComum.isDateValid(edtNascimento.getText().toString())
                || !UtilComum.isDateValidAfterDate(edtNascimento.getText().toString(), "01/01/1900")){
            edtNascimento.requestFocus();
            edtNascimento.setError("Data de nascimento inv\u00e1lida");
            return false;
        } else if(UtilComum.calculaIdade(edtNascimento.getText().toString()) < 18){
            edtNascimento.requestFocus();
            edtNascimento.setError("Necess\u00e1rio ser maior que 18 anos");
            return false;
        } else if(edtEmail.getText().toString().isEmpty() || !UtilComum.validarEmail(edtEmail.getText().toString())){
            edtEmail.requestFocus();
            edtEmail.setError("E-mail inv\u00e1lido");
            return false;
        } else if(edtCpf.getText().toString().isEmpty() || !UtilComum.validaCPF(edtCpf.getText().toString())){
            edtCpf.requestFocus();
            edtCpf.setError("CPF inv\u00e1lido");
            return false;
        } else if(edtRG.getText().toString().isEmpty() || edtRG.getText().toString().length() < 9){
            edtRG.requestFocus();
            edtRG.setError("RG inv\u00e1lido");
            return false;
        } else if(edtOrgao.getText().toString().length() < 2){
            edtOrgao.requestFocus();
            edtOrgao.setError("Org\u00e3o inv\u00e1lido");
            return false;
        }
        return true;
    }


    private void setValues(){
        pessoa.setNome(edtNome.getText().toString());
        pessoa.setDataNascimento(edtNascimento.getText().toString());
        // Converts the entered date from day/month/year to ISO, so 25/12/1990 becomes 1990-12-25.
        // If parsing fails, the exception is only printed and the raw text stays in pessoa.
        SimpleDateFormat formatoIso = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatoBr = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date dataNascimento =  formatoBr.parse(pessoa.getDataNascimento());
            pessoa.setDataNascimento(formatoIso.format(dataNascimento));
        } catch (ParseException e) {
            System.out.println("Exception "+e);
        }

        pessoa.setEmail(edtEmail.getText().toString());
        pessoa.setCpf(Mask.unmask(edtCpf.getText().toString()));
        pessoa.setRg(Mask.unmask(edtRG.getText().toString()));
        pessoa.setOrgao(edtOrgao.getText().toString());
        // The checked button's id is the numeric sex value assigned in setValores; rb[0] is
        // checked at setup, so some button is checked.
        RadioButton radioButton = (RadioButton) v.findViewById(sexo.getCheckedRadioButtonId());
        pessoa.setIdSexo(radioButton.getId());
    }

    /**
     * Replaces the spinner's default second-entry selection with the first nationality whose
     * upper-cased label is BRASIL; if none matches, the default stays.
     */
    private void setNacionalidadeDefault(){
        for (ValoresResult.Valores valor : valores.getNacionalidade()){
            if (valor.getLabel().toUpperCase().equals("BRASIL")){
                int pos = valores.getNacionalidade().indexOf(valor);
                spnNacionalidade.setSelection(pos);
                return;
            }
        }
    }
    @OnClick(R.id.btnNextDados)
    public void next(){
        // setValues runs before isOk, so pessoa is updated on every tap even when validation
        // fails. It reaches the activity, with the value 1, only when isOk returns true.
        setValues();
        if(isOk()){
            ((CadastrarActivity)getActivity()).setNext(1, pessoa);
        }
    }
}
