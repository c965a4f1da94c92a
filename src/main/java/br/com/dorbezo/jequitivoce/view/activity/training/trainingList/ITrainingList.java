/*
 * Contract for the training list screen, split into a model that fetches data, a presenter that
 * reacts to lifecycle and selection events, and a view that renders the results. Each model
 * request reports back through exactly one of onSuccess or onError. The presenter calls the view
 * to load the spinner options and training rows, and reads the current selections back from the
 * view when it builds a request.
 */
package br.com.dorbezo.jequitivoce.view.activity.training.trainingList;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Ciclo;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Subcategoria;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Treinamento;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface ITrainingList {

    interface IModel{

        /**
         * The implementation reports an error without sending a request when codegiro is null; the
         * ciclo and subcategoria filters may be null.
         */
        void getTreinamentos(String codegiro, String ciclo, String subcategoria, String category, IGetTreinamentoCallback callback);
        void getTreinamentoValores(String category, IGetTreinamentoValoresCallback callback);

        interface IGetTreinamentoCallback{
            void onSuccess(List<Treinamento> treinamentoList);
            void onError(String errorMessage);
        }
        interface IGetTreinamentoValoresCallback{
            void onSuccess(List<Ciclo> ciclos, List<Subcategoria> subcategorias);
            void onError(String errorMessage);
        }
    }

    interface IPresenter {
        void onViewCreated(String trainingContentType);
        void onTrainingSelected(Treinamento training);
        void onCicloSelected(Ciclo ciclo);
        void onSubcategoriaSelected(Subcategoria subcategoria);
    }

    interface IView extends IBaseView{

        /**
         * Returns null when no options have been loaded, so the caller must check before reading
         * the value.
         */
        Ciclo getCicloSelected();
        Subcategoria getSubcategoriaSelected();

        void hideProgress();
        void showProgress();
        void showEmpty();

        void loadCiclos(List<Ciclo> ciclos);
        void loadSubcategorias(List<Subcategoria> subcategorias);
        void loadTreinamentos(List<Treinamento> treinamentoList);

        void openTrainingMediaContent(String trainingName, String trainingURL);
        void openTrainingVideo(String trainingVideoURL);
    }
}
