/*
 * Shows terms text and an acceptance checkbox on a sign-up page. Clicking next builds a new Pessoa
 * carrying only the checkbox state. It refuses to continue while the box is unchecked and
 * otherwise passes the Pessoa to the hosting CadastrarActivity with step 5.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.CadastrarActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TermFragment extends Fragment {

    Pessoa pessoa;

    @BindView(R.id.ck_term)
    CheckBox term;
    @BindView(R.id.textViewTerm)
    TextView txtTerm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_childterm, container, false);
        ButterKnife.bind(this, view);
        initializeView();
        return view;
    }

    private void initializeView() {
        txtTerm.setTag(txtTerm.getKeyListener());
        txtTerm.setKeyListener(null);
        txtTerm.setKeyListener((KeyListener) txtTerm.getTag());
    }

    /**
     * Reads the stored Pessoa, so it must run after setValues has assigned pessoa; an unchecked
     * box puts the error on the checkbox itself.
     */
    private boolean isOk(){

        if(!pessoa.getAcceptContract()) {
            term.setError("Concorde com os termos para prosseguir");
            return false;
        }
        return true;
    }


    private Pessoa setValues(){
        Pessoa pessoa = new Pessoa();

        pessoa.setAcceptContract(term.isChecked());

        return  pessoa;
    }

    @OnClick(R.id.btnNextDados)
    public void next(){
        // Order matters: pessoa is null until setValues runs here, and the cast needs the host to
        // be a CadastrarActivity.
        pessoa=setValues();
        if(isOk()){
            ((CadastrarActivity)getActivity()).setNext(5,pessoa);
        }

    }
}
