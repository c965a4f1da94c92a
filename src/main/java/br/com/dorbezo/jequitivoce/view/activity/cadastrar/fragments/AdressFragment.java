/*
 * Runs the address step of the registration. It fills the state spinners from the ValoresResult
 * passed in its arguments and, once a CEP reaches eight digits, fills street, district and city
 * from the ViaCEP service. The delivery address block is shown only when the user picks a
 * different delivery address. Pressing next copies every field into the fragment's own Pessoa and
 * validates it; only if all checks pass does it hand the Pessoa to CadastrarActivity as step 3.
 * The spinner positions, the ufs array and valores.getUf() share one index order, which is how a
 * selected position maps back to a state value.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.viaCEP.ViaCEPApi;
import br.com.dorbezo.jequitivoce.modelo.Cep;
import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.CadastrarActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdressFragment extends Fragment {

    @BindView(R.id.edt_cep) EditText edtCep;
    @BindView(R.id.edt_uf) EditText edtCidade;
    @BindView(R.id.edt_endereco) EditText edtEndereco;
    @BindView(R.id.edt_numero) EditText edtNumero;
    @BindView(R.id.edt_complemento) EditText edtComplemento;
    @BindView(R.id.edt_bairro) EditText edtBairro;
    @BindView(R.id.spinnerUF) Spinner spnUF;
    @BindView(R.id.spinner_entrega_UF) Spinner spnEntregaUF;
    @BindView(R.id.edt_referencia) EditText edtReferencia;
    @BindView(R.id.vizinhoSim) RadioButton rVizinhoSim;
    @BindView(R.id.radioEntregaIgualNao) RadioButton radioEntregaIgualNao;

    @BindView(R.id.layoutEnderecoEntrega) LinearLayout layoutEnderecoEntrega;
    @BindView(R.id.edt_entrega_cep) EditText edtEntregaCep;
    @BindView(R.id.edt_entrega_uf) EditText edtEntregaCidade;
    @BindView(R.id.edt_entrega_endereco) EditText edtEntregaEndereco;
    @BindView(R.id.edt_entrega_numero) EditText edtEntregaNumero;
    @BindView(R.id.edt_entrega_complemento) EditText edtEntregaComplemento;
    @BindView(R.id.edt_entrega_bairro) EditText edtEntregaBairro;
    @BindView(R.id.edt_entrega_referencia) EditText edtEntregaReferencia;

    /**
     * Owned by this fragment, rewritten by setValues on each press of next and then passed to the
     * activity.
     */
    Pessoa pessoa = new Pessoa();
    ValoresResult valores;
    /**
     * Holds the state values in spinner order, so ufs[i] is the value behind label i; setCep
     * searches it to map a looked-up state back to a position.
     */
    String[] ufs;

    public AdressFragment() {
    }

    @Override
    public View onCreateView (LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_enderecos,container,false);
        ButterKnife.bind(this,view);
        // Requires an arguments bundle carrying a serializable ValoresResult under "valores";
        // without it this line throws before the view is set up.
        valores = (ValoresResult) getArguments().getSerializable("valores");
        initializeView();
        return view;

    }

    private void initializeView () {
        List<String> list = new ArrayList<>();
        // Labels and values are read from the same list in one loop, which keeps list and ufs
        // aligned index by index.
        ufs = new String[valores.getUf().size()];
        for (int i = 0; i < valores.getUf().size(); i++) {
            list.add(valores.getUf().get(i).getLabel());
            ufs[i] = valores.getUf().get(i).getValue();
        }

        ArrayAdapter<String> mAdapter;
        mAdapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,list);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnUF.setAdapter(mAdapter);
        // Starts on the second entry of the list.
        spnUF.setSelection(1);
        spnUF.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Stores the picked state right away; setValues writes the same field again from
                // the current position before validation.
                pessoa.setUf(valores.getUf().get(position).getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spnUF.setSelection(1);
            }
        });

        ArrayAdapter<String> entregaAdapter;
        entregaAdapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,list);
        entregaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The delivery spinner shows the same labels in the same order, so its positions also
        // index into ufs and valores.getUf().
        spnEntregaUF.setAdapter(mAdapter);
        spnEntregaUF.setSelection(1);


    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, focusing that field and
     * showing its error, so only one error is visible at a time. A CEP passes with 8 or more
     * characters, so "12345-67" passes while "1234567" fails. The delivery fields are checked only
     * when the delivery address differs from home.
     */
    private boolean isOk () {
        if(pessoa.getCep().isEmpty() || pessoa.getCep().length() < 8)
        {
            edtCep.requestFocus();
            edtCep.setError("Cep inválido");
            return false;
        }
        if(pessoa.getCidade().isEmpty()){
            edtCidade.requestFocus();
            edtCidade.setError("Cidade não pode ser vazio");
            return false;
        }
        if(pessoa.getEndereco().isEmpty()){
            edtEndereco.requestFocus();
            edtEndereco.setError("Endereço não pode ser vazio");
            return false;
        }
        if(pessoa.getNumero().isEmpty()){
            edtNumero.requestFocus();
            edtNumero.setError("Número não pode ser vazio");
            return false;
        }
        if(pessoa.getComplemento().isEmpty()){
            edtComplemento.requestFocus();
            edtComplemento.setError("Complemento não pode ser vazio");
            return false;
        }
        if(pessoa.getBairro().isEmpty()){
            edtBairro.requestFocus();
            edtBairro.setError("Bairro não pode ser vazio");
            return false;
        }
        if(pessoa.getReferencia().isEmpty()){
            edtReferencia.requestFocus();
            edtReferencia.setError("Referencia não pode ser vazio");
            return false;
        }
        if(!pessoa.getEntregaIgualResidencia()) {
            if(pessoa.getCepEntrega().isEmpty() || pessoa.getCepEntrega().length() < 8)
            {
                edtEntregaCep.requestFocus();
                edtEntregaCep.setError("Cep inválido");
                return false;
            }
            if(pessoa.getCidadeEntrega().isEmpty()){
                edtEntregaCidade.requestFocus();
                edtEntregaCidade.setError("Cidade não pode ser vazio");
                return false;
            }
            if(pessoa.getEnderecoEntrega().isEmpty()){
                edtEntregaEndereco.requestFocus();
                edtEntregaEndereco.setError("Endereço não pode ser vazio");
                return false;
            }
            if(pessoa.getNumeroEntrega().isEmpty()){
                edtEntregaNumero.requestFocus();
                edtEntregaNumero.setError("Número não pode ser vazio");
                return false;
            }
            if(pessoa.getComplementoEntrega().isEmpty()){
                edtEntregaComplemento.requestFocus();
                edtEntregaComplemento.setError("Complemento não pode ser vazio");
                return false;
            }
            if(pessoa.getBairroEntrega().isEmpty()){
                edtEntregaBairro.requestFocus();
                edtEntregaBairro.setError("Bairro não pode ser vazio");
                return false;
            }
            if(pessoa.getReferenciaEntrega().isEmpty()){
                edtEntregaReferencia.requestFocus();
                edtEntregaReferencia.setError("Referencia não pode ser vazio");
                return false;
            }
        }
        return true;
    }

    /**
     * setValues must run first because isOk reads only from pessoa, not from the widgets.
     */
    @OnClick(R.id.btnNextDados)
    public void next() {
        setValues();
        if(isOk()){
            ((CadastrarActivity)getActivity()).setNext(3,pessoa);
        }
    }

    /**
     * The EditText's id picks which block is filled: the home CEP field fills the home fields, and
     * any other field fills the delivery ones. If the returned state is not in ufs, the spinner
     * keeps its current position; otherwise it moves to that index.
     */
    private void setCep (Cep mCep, EditText edtTEXTO) {

        if(edtTEXTO.getId() == R.id.edt_cep){
            edtEndereco.setText(mCep.getLogradouro());
            edtBairro.setText(mCep.getBairro());
            edtCidade.setText(mCep.getLocalidade());
            spnUF.setSelection((ArrayUtils.indexOf(ufs,mCep.getUf()) == ArrayUtils.INDEX_NOT_FOUND) ? spnUF.getSelectedItemPosition() : ArrayUtils.indexOf(ufs,mCep.getUf()));
        }
        else {
            edtEntregaEndereco.setText(mCep.getLogradouro());
            edtEntregaBairro.setText(mCep.getBairro());
            edtEntregaCidade.setText(mCep.getLocalidade());
            spnEntregaUF.setSelection((ArrayUtils.indexOf(ufs,mCep.getUf()) == ArrayUtils.INDEX_NOT_FOUND) ? spnEntregaUF.getSelectedItemPosition() : ArrayUtils.indexOf(ufs,mCep.getUf()));
        }
    }

    /**
     * Copies the widget contents into pessoa, taking the state from valores at the spinner's
     * position. Delivery fields are copied only when "Não" is checked; otherwise they keep
     * whatever they held before.
     */
    private void setValues(){
        pessoa.setUf(valores.getUf().get(spnUF.getSelectedItemPosition()).getValue());
        pessoa.setCep(edtCep.getText().toString());
        pessoa.setCidade(edtCidade.getText().toString());
        pessoa.setEndereco(edtEndereco.getText().toString());
        pessoa.setNumero(edtNumero.getText().toString());
        pessoa.setComplemento(edtComplemento.getText().toString());
        pessoa.setBairro(edtBairro.getText().toString());
        pessoa.setReferencia(edtReferencia.getText().toString());
        pessoa.setRecebeVizinho(rVizinhoSim.isChecked());
        // The flag is the inverse of the "Não" button, so with neither button checked the delivery
        // address is treated as equal to home.
        pessoa.setEntregaIgualResidencia(!radioEntregaIgualNao.isChecked());
        if(radioEntregaIgualNao.isChecked()){
            pessoa.setUfEntrega(valores.getUf().get(spnEntregaUF.getSelectedItemPosition()).getValue());
            pessoa.setCepEntrega(edtEntregaCep.getText().toString());
            pessoa.setCidadeEntrega(edtEntregaCidade.getText().toString());
            pessoa.setEnderecoEntrega(edtEntregaEndereco.getText().toString());
            pessoa.setNumeroEntrega(edtEntregaNumero.getText().toString());
            pessoa.setComplementoEntrega(edtEntregaComplemento.getText().toString());
            pessoa.setBairroEntrega(edtEntregaBairro.getText().toString());
            pessoa.setReferenciaEntrega(edtEntregaReferencia.getText().toString());
        }
    }

    @OnTextChanged(value = R.id.edt_cep,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEditCepAfterTextChanged(CharSequence s) {
        // Hyphens are stripped only for the length check: "12345-678" gives 8 digits and triggers
        // a lookup, while the lookup itself sends the text as typed.
        if(s.toString().replace("-","").length() == 8) {
            getCepFromApi(edtCep);
        }
    }

    @OnTextChanged(value = R.id.edt_entrega_cep,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEditCepEntregaAfterTextChanged(CharSequence s) {
        if(s.toString().replace("-","").length() == 8) {
            getCepFromApi(edtEntregaCep);
        }
    }

    public void getCepFromApi (final EditText editText) {
        // The CEP text is sent exactly as typed, hyphen included.
        Call<Cep> call = ViaCEPApi.getClient().getCep(editText.getText().toString());
        call.enqueue(new Callback<Cep>() {
            @Override
            public void onResponse(Call<Cep> call, Response<Cep> response) {
                // A response without a body, like a failed call below, leaves the fields as the
                // user typed them.
                if(response.body() != null){
                    Cep mCep = response.body();
                    setCep(mCep,editText);
                }
            }

            @Override
            public void onFailure(Call<Cep> call, Throwable t) {

            }
        });
    }

    @OnCheckedChanged({R.id.radioEntregaIgualSim,
            R.id.radioEntregaIgualNao})
    public void onRadioButtonCheckChanged(RadioButton button, boolean checked) {
        // Only the newly checked button is acted on; the unchecked event from the other button of
        // the pair is ignored, so each switch changes visibility once.
        if (checked) {
            switch (button.getId()) {
                case R.id.radioEntregaIgualNao:
                    layoutEnderecoEntrega.setVisibility(View.VISIBLE);
                    break;
                case R.id.radioEntregaIgualSim:
                    layoutEnderecoEntrega.setVisibility(View.GONE);
                    break;
            }
        }
    }


}
