/*
 * Android fragment that shows a list of trainings with two spinners for filtering by cycle and
 * subcategory. onCreateView binds the layout, builds the list adapter, creates the presenter and
 * hands it trainingContentType, which must be assigned before the fragment's view is created. The
 * presenter calls back into the load methods. Each spinner selection is forwarded to the
 * presenter, which then reads both selections back through getCicloSelected and
 * getSubcategoriaSelected. The three lists are owned by this fragment, and their indexes line up
 * with adapter and spinner positions.
 */
package br.com.dorbezo.jequitivoce.view.activity.training.trainingList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterTrainingList;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Ciclo;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Subcategoria;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Treinamento;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.training.TrainingMediaContentActivity;
import br.com.dorbezo.jequitivoce.view.activity.training.TrainingVideoActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrainingListFragment extends Fragment implements ITrainingList.IView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.txtDescription)
    TextView txtDescription;

    @BindView(R.id.spinnerCycles)
    Spinner spinnerCycles;

    @BindView(R.id.spinnerSubCategories)
    Spinner spinnerSubCategories;


    private AdapterTrainingList adapterTrainingList;
    private ITrainingList.IPresenter presenter;
    /**
     * Passed by reference to the adapter, so updates must change this list in place rather than
     * replace it.
     */
    private List<Treinamento> treinamentoList = new ArrayList<>();
    /**
     * Spinner labels are built from this list in the same order, so a spinner position is also an
     * index into this list.
     */
    private List<Ciclo> cicloList = new ArrayList<Ciclo>();
    private List<Subcategoria> subcategoriaList = new ArrayList<Subcategoria>();

    private ProgressDialog mProgressDialog;

    /**
     * Read by setupDescription and passed to the presenter during onCreateView, so it must be set
     * first.
     */
    public String trainingContentType;

    public TrainingListFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_list, container, false);
        ButterKnife.bind(this, view);

        // The adapter has to exist before the presenter can deliver training rows. The click
        // listener reads the presenter only when a row is clicked, so the presenter can be
        // assigned afterwards.
        initializeViews();
        presenter = new TrainingListPresenter(this);
        // This shows the progress dialog and starts an asynchronous request. Results arrive later
        // through the load methods.
        presenter.onViewCreated(trainingContentType);
        return view;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void loadTreinamentos(List<Treinamento> treinamentos) {
        // The list is cleared and refilled in place so the adapter, which holds this same list,
        // sees the new rows before it is notified.
        treinamentoList.clear();
        treinamentoList.addAll(treinamentos);
        adapterTrainingList.notifyDataSetChanged();
    }

    @Override
    public void loadCiclos(List<Ciclo> ciclos) {
        // Appended without clearing first, and the labels below are then built from the whole
        // list.
        cicloList.addAll(ciclos);
        List<String> categories = new ArrayList<String>();
        for (Ciclo ciclo:cicloList) {
            categories.add(ciclo.getLabel());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCycles.setAdapter(dataAdapter);
        spinnerCycles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos indexes cicloList directly, which relies on the labels having been added in
                // list order.
                Ciclo cicloSelected = cicloList.get(pos);
                presenter.onCicloSelected(cicloSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void loadSubcategorias(List<Subcategoria> subcategorias) {
        subcategoriaList.addAll(subcategorias);

        // Sorts numerically on the trimmed value. For example, values "10" and " 2" give the order
        // 2, 10, whereas a string comparison would put "10" first. Every value must parse as an
        // int, or parseInt throws NumberFormatException. The list is sorted before the labels are
        // built, which keeps spinner positions aligned with the list.
        Collections.sort(subcategoriaList, (subcategoria1, subcategoria2) -> Integer.compare(Integer.parseInt(subcategoria1.getValue().trim()), Integer.parseInt(subcategoria2.getValue().trim())));

        List<String> categories = new ArrayList<String>();
        for (Subcategoria subcategoria:subcategoriaList) {
            categories.add(subcategoria.getLabel());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSubCategories.setAdapter(dataAdapter);
        spinnerSubCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                Subcategoria subcategoriaSelected = subcategoriaList.get(pos);
                presenter.onSubcategoriaSelected(subcategoriaSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public Ciclo getCicloSelected() {
        // With no cycles loaded this returns null, and the presenter then sends no cycle filter.
        if(cicloList.size() > 0){
            return cicloList.get(spinnerCycles.getSelectedItemPosition());
        }
        return null;
    }

    @Override
    public Subcategoria getSubcategoriaSelected() {
        if(subcategoriaList.size() > 0){
            return subcategoriaList.get(spinnerSubCategories.getSelectedItemPosition());
        }
        return null;
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused on later calls. It cannot be cancelled by the
        // user, so it stays up until hideProgress dismisses it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage(getResources().getString(R.string.progess_aguarde));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress was never called.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void openTrainingVideo(String trainingVideoURL) {
        Intent intent = new Intent(getActivity(), TrainingVideoActivity.class);
        intent.putExtra("video", trainingVideoURL);
        startActivity(intent);
    }

    @Override
    public void openTrainingMediaContent(String trainingName, String trainingURL) {
        Intent intent = new Intent(getActivity(), TrainingMediaContentActivity.class);
        intent.putExtra("contentUrl", trainingURL);
        intent.putExtra("contentTitle", trainingName);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message, String button, String title) {
        UtilAlert.showMessageDialog(getContext(), message, button, title, false);
    }

    @Override
    public void initializeViews() {
        adapterTrainingList = new AdapterTrainingList(treinamentoList, getContext());
        // The click position indexes treinamentoList, the same list the adapter renders.
        adapterTrainingList.setRecycleViewOnClickListenerHack((view, position, id) -> {
            presenter.onTrainingSelected(treinamentoList.get(position));
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterTrainingList);
        recyclerView.setHasFixedSize(false);

        setupDescription();
    }

    /**
     * Chooses the description by content type. Any other value, including null, leaves the
     * layout's text as it is.
     */
    private void setupDescription(){
        if ("treinamentos".equals(trainingContentType)) {
            txtDescription.setText("Vender é uma atividade que exige preparo e dedicação e informação é essencial para isto. Aqui você encontra materiais que irão auxiliar você a se aperfeiçoar e se capacitar mais e mais na sua atividade de consultoria.");
        } else if ("material-apoio".equals(trainingContentType)){
            txtDescription.setText("Todos os ciclos disponibilizaremos aqui materiais para o seu desenvolvimento. \n\nOrientações exclusivas sobre os mais variados assuntos, lançamentos, promoções, promoções exclusivas, incentivos, campanhas, enfim, informações que poderão fazer a diferença no seu negócio. ");
        }
    }
}
