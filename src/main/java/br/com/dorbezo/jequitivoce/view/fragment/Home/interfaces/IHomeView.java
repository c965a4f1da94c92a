/*
 * Screen operations the home presenter calls: show highlight images or launch products, open a
 * product's detail, or show the launches error.
 */
package br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Destaque;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;

import java.util.List;

public interface IHomeView {
    void loadImgs(List<Destaque> destaques);
    void loadLancamentos(List<Produto> produtos);
    void showProductDetail(Produto produto);
    void showLancamentosError();
}
