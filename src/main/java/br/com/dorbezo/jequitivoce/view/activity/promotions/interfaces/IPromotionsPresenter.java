/*
 * Presenter contract for promotions: fetch the promotions, then submit the PromotionsResult the
 * user picked.
 */
package br.com.dorbezo.jequitivoce.view.activity.promotions.interfaces;

import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;

public interface IPromotionsPresenter {

    void getPromotions();

    void setPromotions(PromotionsResult promotion);
}
