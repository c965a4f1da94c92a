/*
 * Actions the registration view asks of its presenter: load values and create a consultor.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.interfaces;

import br.com.dorbezo.jequitivoce.modelo.Pessoa;

public interface ICadastrarPresenter {
    void getValues();

    void createConsultor(Pessoa pessoa);
}
