/*
 * Drives the home screen: on view creation it asks HomeModel for highlight images and launch
 * products of the current cart's cycle, and passes the results or errors to the view. An empty
 * launch result makes the presenter retry with an older cycle. The cycle list for these retries is
 * kept in the Sessao singleton, so it is shared across calls and presenter instances. The chain
 * stops at the first non-empty result, on any failure, or once that stored list is empty.
 */
package br.com.dorbezo.jequitivoce.view.fragment.Home;

import br.com.dorbezo.jequitivoce.api.gera.model.Cycle;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Destaque;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces.IHomeModel;
import br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces.IHomePresenter;
import br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces.IHomeView;

import java.util.List;

public class HomePresenter implements IHomePresenter {
    private IHomeView view;
    private IHomeModel model;

    public HomePresenter(IHomeView view) {
        this.view = view;
        // The model is built here instead of being passed in, so every presenter uses HomeModel's
        // network calls.
        model = new HomeModel();
    }

    @Override
    public void onViewCreated() {
        // The image and launch requests start independently, so their replies may reach the view
        // in either order; a failed image load also shows the launches error.
        model.getImgs(Cart2.getInstance().getCurrentCart().getCycleCode(), new IHomeModel.OnGetImgsCallback() {
            @Override
            public void onSucess(List<Destaque> destaques) {
                view.loadImgs(destaques);
            }

            @Override
            public void onFailure(String message) {
                view.showLancamentosError();
            }
        });

        Sessao.getInstance().setOldCycles(null); // a new home (e.g. screen turned) looks for the cycles again
        getLancamentos(Cart2.getInstance().getCurrentCart().getCycleCode());
    }

    int pos = 0;

    /**
     * The parameter is final so that the nested callback can pass it to getCycles. Each empty
     * result starts a further request, so one onViewCreated can trigger several requests in a row.
     */
    public void getLancamentos(final int ciclo) {
        model.getLancamentos(ciclo, new IHomeModel.OnGetLancamentosCallback() {
            @Override
            public void onSucess(List<Produto> produtos) {
                if (produtos.isEmpty()) {
                    // no launches in this cycle: fall back to the previous cycles
                    if (Sessao.getInstance().getOldCycles() == null) {
                        model.getCycles(ciclo, new IHomeModel.OnGetCyclesCallback() {
                            @Override
                            public void onSucess(List<Cycle> cycles) {
                                // The list is stored whole, including the cycle tried next, so a
                                // later empty result first removes an entry through
                                // removePreviousCycle before picking the next number.
                                Sessao.getInstance().setOldCycles(cycles);
                                if (cycles.isEmpty()) {
                                    view.showLancamentosError();
                                } else {
                                    getLancamentos(cycles.get(0).getNumber());
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                view.showLancamentosError();
                            }
                        });
                    } else {
                        Sessao.getInstance().removePreviousCycle();
                        if (Sessao.getInstance().getOldCycles().isEmpty()) {
                            view.showLancamentosError();
                        } else {
                            getLancamentos(Sessao.getInstance().getPreviousCycleNumber());
                        }
                    }
                } else {
                    view.loadLancamentos(produtos);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLancamentosError();
            }
        });
    }

    @Override
    public void OnLancamentoSelected(Produto produto) {
        view.showProductDetail(produto);
    }


}
