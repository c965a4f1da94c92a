/*
 * Mediates between the promotions screen and the model. Loading fetches promotions for the
 * session's current order and flattens them into display rows that the screen edits in place.
 * Submitting sends the promotions one per request, in list order, chaining each request from the
 * previous success and storing each returned order in the session. The count field carries the
 * position in that chain across calls.
 */
package br.com.dorbezo.jequitivoce.view.activity.promotions;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.api.gera.model.promotions.PromotionsAdapter;
import br.com.dorbezo.jequitivoce.modelo.Products;
import br.com.dorbezo.jequitivoce.modelo.Promotions;
import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.promotions.interfaces.IPromotionsModel;
import br.com.dorbezo.jequitivoce.view.activity.promotions.interfaces.IPromotionsPresenter;
import br.com.dorbezo.jequitivoce.view.activity.promotions.interfaces.IPromotionsView;

import java.util.ArrayList;
import java.util.List;

public class PromotionsPresenter implements IPromotionsPresenter {

    private IPromotionsView promotionsView;
    private IPromotionsModel promotionsModel;
    /**
     * Index of the next promotion to submit. It advances only on success and is never reset, so
     * after a failure, pressing Next again resends from the promotion that failed.
     */
    int count = 0;

    public PromotionsPresenter(IPromotionsView promotionsView) {
        this.promotionsView = promotionsView;
        promotionsModel = new PromotionsModel();
    }

    @Override
    public void getPromotions() {
        promotionsView.showProgress();
        promotionsModel.getPromotions(Sessao.getInstance().getCurrentOrder().getNumber(),new IPromotionsModel.OnGetPromotionsCallback() {
            @Override
            public void onSuccess(PromotionsResult result) {
                promotionsView.hideProgress();
                // A null result skips choosing and goes straight to the address screen. A non-null
                // result with both lists empty loads nothing, which leaves the screen without a
                // promotion result, so Next also goes to the address screen.
                if(result != null){
                    if (result.getAcquiredPromotion().size() > 0){
                        promotionsView.loadRecycleAcquired(result.getAcquiredPromotion());
                    }
                    if(result.getPromotions().size() > 0){
                        // Here j indexes promotions and i indexes products within one, so each row
                        // records its promotion's position and whether it starts that promotion.
                        // For promotions with two products and one product, the rows get (index 0,
                        // first), (index 0) and (index 1, first).
                        int j = 0;
                        List<PromotionsAdapter> adapterList = new ArrayList<>();
                        for(Promotions aux : result.getPromotions()){
                            ArrayList<PromotionsAdapter> promotionAdapters = new ArrayList<>();
                            int i = 0;
                            for (Products product : aux.getProducts()){
                                PromotionsAdapter promotionAdapter = new PromotionsAdapter();
                                promotionAdapter.setTitle(aux.getTitle());
                                promotionAdapter.setValue(aux.getGiftValue());
                                promotionAdapter.setId(product.getId());
                                promotionAdapter.setDescription(aux.getDescription());
                                promotionAdapter.setFirst((i == 0));
                                promotionAdapter.setIndexOfArray(j);
                                promotionAdapter.setName(product.getName());
                                promotionAdapter.setQuantity(product.getQuantity());
                                promotionAdapters.add(promotionAdapter);
                                // The same row object goes into the flat list and into the
                                // promotion's own list, so a quantity change made through either
                                // is seen by both.
                                adapterList.add(promotionAdapter);
                                i++;
                            }
                            result.getPromotions().get(j).setAdapterProducts(promotionAdapters);
                            j++;
                        }
                        promotionsView.loadRecycle(result,adapterList);
                    }
                }else{
                    promotionsView.openAddressView();
                }
            }

            @Override
            public void onFail(String message) {
                promotionsView.hideProgress();
                promotionsView.showMessage(message,"OK","Aviso",true);
            }
        });
    }



    @Override
    public void setPromotions(final PromotionsResult result) {
        promotionsView.showProgress();
        // Sends the promotion at the current count; the screen has already checked that every gift
        // quantity is chosen.
        promotionsModel.setPromotions(result.getPromotions().get(count),new IPromotionsModel.OnSetPromotionsCallback() {
            @Override
            public void onSuccess(Order order) {

                // Replacing the session order before recursing matters because the model reads the
                // order number from it for the next request.
                Sessao.getInstance().setCurrentOrder(order);

                // the next promotion goes once this one is in the order; the address after the last
                if(count == result.getPromotions().size()-1){
                    promotionsView.hideProgress();
                    promotionsView.openAddressView();
                }else{
                    count++;
                    setPromotions(result);
                }
            }

            @Override
            public void onFail(String message) {
                // A failure stops the chain without advancing count.
                promotionsView.hideProgress();
                promotionsView.showMessage(message,"OK","Aviso",true);
            }
        });

    }
}
