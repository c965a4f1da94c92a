/*
 * Shows the session consultant's personal data in text fields, where only phone and email can be
 * edited. One button switches between edit mode and save mode, and the mode is read from its label
 * text. Saving validates the input, strips the mask from the phone, and hands a changed copy to
 * DataPresenter only when phone or email differ from the session Consultor. The presenter then
 * reports back through showProgess, hideProgress and showMessage. initializeViews relies on fields
 * that ButterKnife has already bound.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Mask;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data.interfaces.IDataView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.apache.commons.lang3.SerializationUtils;

public class DataFragment extends Fragment implements View.OnClickListener, IDataView {

    @BindView(R.id.edt_name)
    EditText edtNome;
    @BindView(R.id.edt_cpf)
    EditText edtCPF;
    @BindView(R.id.edt_telefone)
    EditText edt_telefone;
    @BindView(R.id.edt_endereco)
    EditText edt_endereco;
    @BindView(R.id.edt_cargo)
    EditText edt_cargo;
    @BindView(R.id.btnEditData)
    Button btnEdit;
    @BindView(R.id.edt_email)
    EditText edt_email;
    /**
     * This is the session instance itself, not a copy; on save it is the reference for deciding
     * whether anything changed.
     */
    Consultor consultor;

    ProgressDialog progress;
    DataPresenter presenter;

    public DataFragment() {
// Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View viewRoot = inflater.inflate(R.layout.data_fragment, container, false);
        ButterKnife.bind(this, viewRoot);
        initializeViews();
        return viewRoot;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEditData:
                // The label is the mode flag: "EDITAR DADOS" contains "editar" in lower case and
                // "SALVAR DADOS" does not, so the text set below switches the next click to the
                // other branch.
                if (btnEdit.getText().toString().toLowerCase().contains("editar")) {
                    edt_telefone.setEnabled(true);
                    edt_email.requestFocus();
                    edt_email.setEnabled(true);
                    btnEdit.setText("SALVAR DADOS");
                } else {
                    // When validation fails, the fields stay enabled and the label stays on save,
                    // so the user can correct the input and press again.
                    if (isvalid()) {
                        edt_telefone.setEnabled(false);
                        edt_email.setEnabled(false);
                        String telephone = Mask.unmask(edt_telefone.getText().toString());
                        // The phone is compared without its mask, because the mask watcher adds
                        // formatting characters that the stored value does not have.
                        if(!telephone.equals(consultor.getCelular()) || !edt_email.getText().toString().equals(consultor.getEmail())){
                            // a sessao so muda quando o Gera aceita os dados
                            Consultor alterado = SerializationUtils.clone(consultor);
                            alterado.setEmail(edt_email.getText().toString());
                            alterado.setCelular(telephone);
                            presenter.updateData(alterado);
                        }
                        // The label resets even when nothing changed and no request was sent.
                        btnEdit.setText("EDITAR DADOS");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isvalid() {
        if (edt_email.getText().toString().isEmpty() || !UtilComum.validarEmail(edt_email.getText().toString())) {
            showMessage("E-mail inválido");
            return false;
        } else if (edt_telefone.getText().toString().isEmpty() || edt_telefone.getText().toString().length() < 10) {
            showMessage("Telefone inválido");
            return false;
        }
        return true;
    }

    @Override
    public void showProgess() {
        // The dialog is created lazily once and reused for later updates.
        if(progress == null){
            progress = new ProgressDialog(getContext());
            progress.setMessage("Atualizando dados...");
        }
        progress.show();
    }

    @Override
    public void hideProgress() {
        // progress is created in showProgess, which the presenter calls before it calls
        // hideProgress.
        progress.dismiss();
    }

    @Override
    public void showMessage(String message) {
        UtilAlert.showMessageDialog(getContext(),message,"OK","Aviso",false);
    }

    @Override
    public void initializeViews() {
        // A new presenter is created each time the view is inflated.
        presenter = new DataPresenter(this);
        consultor = Sessao.getInstance().getConsultor();
        btnEdit.setOnClickListener(this);
        edt_email.setText(consultor.getEmail());
        // The mask watcher is attached before setText, so the stored number is formatted as it is
        // loaded.
        edt_telefone.addTextChangedListener(Mask.insert(Mask.MaskType.TEL2,edt_telefone));
        edt_telefone.setText(consultor.getCelular());
        edtCPF.setText(consultor.getCpf());
        edtNome.setText(consultor.getNome());
        edt_cargo.setText(consultor.getCargo());
        edt_endereco.setText(consultor.getEndereco());
    }
}
