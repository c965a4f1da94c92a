/*
 * Presenter marker interface for recuperarSenha; it declares no methods.
 */
package br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.interfaces;

public interface IrecuperarSenhaPresenter {
}
