/*
 * Display operations that a registration presenter drives: progress and error dialogs, building a
 * view pager from ValoresResult, and moving to a given item with a Pessoa.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Pessoa;
import br.com.dorbezo.jequitivoce.modelo.SGI.ValoresResult;
import br.com.dorbezo.jequitivoce.view.IBaseView;

public interface ICadastrarView extends IBaseView {
    void showProgress(String menssagem);

    void hideProgress();

    void showError(String menssagem);

    void createViewPager(ValoresResult valoresResult);

    void setNext(int item, Pessoa pessoa);
}
