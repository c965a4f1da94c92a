/*
 * Events the home view forwards: its creation and a selected launch product.
 */
package br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;

public interface IHomePresenter {
    void onViewCreated();
    void OnLancamentoSelected(Produto produto);
}
