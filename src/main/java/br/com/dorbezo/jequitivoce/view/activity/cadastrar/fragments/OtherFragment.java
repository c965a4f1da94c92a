/*
 * Collects a page of sign-up answers: two spinners filled from a ValoresResult passed in the
 * fragment arguments, several yes radio buttons and a count field. Spinner choices write ids into
 * the shared pessoa field as soon as they change. The radio buttons and the text are copied only
 * when the next button is clicked. After that copy, validation runs and, if it passes, the same
 * Pessoa is handed to the hosting CadastrarActivity with step 4.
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.CadastrarActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class OtherFragment extends Fragment {

    /**
     * Created once per fragment and filled in place by both the spinner listeners and setVAlues,
     * so a later click overwrites earlier values.
     */
    Pessoa pessoa =new Pessoa();

    @BindView(R.id.SimSMS)RadioButton rSMSsim;
    @BindView(R.id.SimEmail)RadioButton rEmailsim;
    @BindView(R.id.SimDados)RadioButton rDadossim;

    @BindView(R.id.spinnerConheceu)
    Spinner spnConheceu;
    @BindView(R.id.spinnerContatoHorario) Spinner spnHorario;
    @BindView(R.id.vendaDiretaSim) RadioButton rVendeusim;
    @BindView(R.id.edt_qtdeRevende)EditText edtRevende;

    ValoresResult valores;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_demais,container,false);
        ButterKnife.bind(this,view);
        initilizeView();
        return view;
    }


    /**
     * Only the count field is checked, and only while the yes-sale button is on; with it off, an
     * empty count passes. On failure the field gets focus and shows the error.
     */
    private boolean isOk(){

        if(rVendeusim.isChecked() && edtRevende.getText().toString().isEmpty()){
            edtRevende.requestFocus();
            edtRevende.setError("Quais não pode ser vazio");
            return false;
        }
        return true;
    }

    private void initilizeView(){
        // Needs arguments holding a ValoresResult under "valores"; it is kept in a field because
        // the spinner listener reads its lists again by position.
        valores = (ValoresResult) getArguments().getSerializable("valores");
        setSpinners(spnConheceu,valores.getComoConheceu());
        setSpinners(spnHorario,valores.getHorarioContato());

    }

    /**
     * Labels are added in list order, so adapter position i is entry i of the list; the listener
     * relies on this to read the matching value.
     */
    private void setSpinners(final Spinner spn, List<ValoresResult.Valores> list) {

        List<String> spinnerList = new ArrayList<>();

        for (int i = 0; i <list.size() ; i++) {
            spinnerList.add(list.get(i).getLabel());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, spinnerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn.setAdapter(adapter);
        // Starts on the second entry rather than the first.
        spn.setSelection(1);
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Colours the shown item's text black, then stores the id. Both spinners share this
            // code, so the spinner id picks which list and which Pessoa setter to use. The entry's
            // value is parsed as an int: "3" stores 3, and a non-numeric value throws
            // NumberFormatException.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);

                switch (parent.getId()){

                    case R.id.spinnerConheceu:
                        pessoa.setIdcomoConheceu(Integer.parseInt(valores.getComoConheceu().get(position).getValue()));

                        break;
                    case R.id.spinnerContatoHorario:
                        pessoa.setIdHorario(Integer.parseInt(valores.getHorarioContato().get(position).getValue()));
                        break;


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the second entry again when the selection is cleared.
                spn.setSelection(1);
            }
        });

    }

    /**
     * Copies the count text and the yes buttons into pessoa; it runs before validation, so the
     * values are stored even when isOk then fails.
     */
    private void setVAlues(){

        pessoa.setRevendedoras(edtRevende.getText().toString());
        pessoa.setRevendeu(rVendeusim.isChecked());
        pessoa.setAcceptSMS(rSMSsim.isChecked());
        pessoa.setAcceptEmail(rEmailsim.isChecked());
        pessoa.setAcceptDados(rDadossim.isChecked());
    }

    /**
     * Bound to the next button by the generated binding; the host activity must be a
     * CadastrarActivity for the cast to succeed.
     */
    @OnClick(R.id.btnNextDados)
    public void next(){
        setVAlues();
        if(isOk()){
            ((CadastrarActivity)getActivity()).setNext(4,pessoa);
        }


    }

}
