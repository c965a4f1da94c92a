/*
 * Coordinates the training list screen. It first loads the filter options, then loads trainings
 * whenever a filter changes, and opens the selected training. The content type received in
 * onViewCreated is kept and sent with every model request. The current filters are read back from
 * the view at request time, and the cycle code comes from the shared Cart2 singleton. Every
 * request is paired with a showProgress call, and both its callbacks hide progress.
 */
package br.com.dorbezo.jequitivoce.view.activity.training.trainingList;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Ciclo;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Subcategoria;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Treinamento;
import br.com.dorbezo.jequitivoce.modelo.Cart2;

import java.util.List;

public class TrainingListPresenter implements ITrainingList.IPresenter {

    private ITrainingList.IModel model;
    private ITrainingList.IView view;
    private String trainingContentType;

    public TrainingListPresenter(ITrainingList.IView view){
        this.view = view;
        this.model = new TrainingListModel();
    }

    @Override
    public void onViewCreated(String trainingContentType) {
        this.trainingContentType = trainingContentType;
        view.showProgress();
        getTreinamentoValores();
    }

    @Override
    public void onTrainingSelected(Treinamento treinamento) {
        // A video takes priority over a download, and a training with neither does nothing when
        // selected.
        if(treinamento.getVideo() != null){
            view.openTrainingVideo(treinamento.getVideo());
        }else if(treinamento.getDownload() != null){
            view.openTrainingMediaContent(treinamento.getNome(), treinamento.getDownload());
        }
    }

    /**
     * The argument is ignored because getTrainings reads both current selections back from the
     * view.
     */
    @Override
    public void onCicloSelected(Ciclo ciclo) {
        getTrainings();
    }

    @Override
    public void onSubcategoriaSelected(Subcategoria subcategoria) {
        getTrainings();
    }

    private void getTrainings(){
        view.showProgress();
        String ciclo = null;
        String subcategoria = null;

        if (view.getCicloSelected() != null){
            ciclo = view.getCicloSelected().getValue();
        }

        if(view.getSubcategoriaSelected() != null){
            subcategoria = view.getSubcategoriaSelected().getValue();
        }

        // A cycle code of 0 becomes a null codegiro, so the model reports its missing-cycle error
        // and no request is sent. For example, 0 gives null, while 202 gives "202".
        int cycleCode = Cart2.getInstance().getCurrentCart().getCycleCode();
        String codegiro = cycleCode == 0 ? null : String.valueOf(cycleCode);
        model.getTreinamentos(codegiro, ciclo, subcategoria, trainingContentType, new ITrainingList.IModel.IGetTreinamentoCallback() {
            @Override
            public void onSuccess(List<Treinamento> treinamentoList) {
                view.hideProgress();
                view.loadTreinamentos(treinamentoList);
            }

            @Override
            public void onError(String errorMessage) {
                view.hideProgress();
                view.showMessage(errorMessage,"OK", "Aviso");
            }
        });
    }


    private void getTreinamentoValores() {
        model.getTreinamentoValores(trainingContentType, new ITrainingList.IModel.IGetTreinamentoValoresCallback() {
            @Override
            public void onSuccess(List<Ciclo> ciclos, List<Subcategoria> subcategorias) {
                // Progress is hidden before the spinners are filled, because selection callbacks
                // from the spinners can start getTrainings and show it again.
                view.hideProgress();
                if(ciclos != null){
                    view.loadCiclos(ciclos);
                }
                if(subcategorias != null){
                    view.loadSubcategorias(subcategorias);
                }
                // When neither filter list has any entries, no spinner selection will trigger a
                // load, so trainings are fetched directly with both filters null.
                if((ciclos == null || ciclos.size() == 0) && (subcategorias == null || subcategorias.size() == 0)){
                    getTrainings();
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.hideProgress();
                view.showMessage(errorMessage,"OK", "Aviso");
            }
        });
    }
}
