/*
 * Collects three phone numbers on a sign-up page. Each field gets a formatting mask while it is
 * typed. On the next click, the unmasked texts go into a fresh Pessoa and are checked against
 * minimum lengths. Only then are they passed to the hosting CadastrarActivity with step 2.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.util.Mask;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.CadastrarActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PhonesFragment extends Fragment {

    Pessoa pessoa;

    @BindView(R.id.edt_residencial)
    EditText edtResidencial;
    @BindView(R.id.edt_celular)EditText edtCelular;
    @BindView(R.id.edt_recado)EditText edtRecado;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fone,container,false);
        ButterKnife.bind(this,view);
        initializeView();
        return view;
    }


    private void initializeView(){
        // The home field uses the TEL mask, while the mobile and message fields use TEL2.
        edtResidencial.addTextChangedListener(Mask.insert(Mask.MaskType.TEL,edtResidencial));
        edtCelular.addTextChangedListener(Mask.insert(Mask.MaskType.TEL2,edtCelular));
        edtRecado.addTextChangedListener(Mask.insert(Mask.MaskType.TEL2,edtRecado));
    }

    /**
     * Checks the fields in order and stops at the first failure, which gets focus and an error.
     * Lengths are taken after Mask.unmask: home and message need at least 10 characters, mobile
     * 11, so an unmasked mobile of 10 characters fails.
     */
    public boolean isOk(){
        if(edtResidencial.getText().toString().isEmpty() || Mask.unmask(edtResidencial.getText().toString()).length()<10){
            edtResidencial.requestFocus();
            edtResidencial.setError("Telefone inválido");
            return false;
        }
        else if(edtCelular.getText().toString().isEmpty() || Mask.unmask(edtCelular.getText().toString()).length()<11){
            edtCelular.requestFocus();
            edtCelular.setError("Celular inválido");
            return false;

        }
        else if(edtRecado.getText().toString().isEmpty() || Mask.unmask(edtRecado.getText().toString()).length()<10){
            edtRecado.requestFocus();
            edtRecado.setError("Recado inválido");
            return false;

        }
        return true;
    }


    /**
     * Builds a new Pessoa holding only the three unmasked numbers, replacing any earlier one on
     * each click.
     */
    private Pessoa setValues(){
        Pessoa pessoa =new Pessoa();
        pessoa.setTelResidencial(Mask.unmask(edtResidencial.getText().toString()));
        pessoa.setCelular(Mask.unmask(edtCelular.getText().toString()));
        pessoa.setTelRecado(Mask.unmask(edtRecado.getText().toString()));

        return pessoa;

    }

    @OnClick(R.id.btnNextDados)
    public void next(){
        // The Pessoa is built before validation but forwarded only if isOk passes; the host must
        // be a CadastrarActivity for the cast.
        pessoa = setValues();
        if(isOk()){
            ((CadastrarActivity)getActivity()).setNext(2,pessoa);
        }


    }
}
