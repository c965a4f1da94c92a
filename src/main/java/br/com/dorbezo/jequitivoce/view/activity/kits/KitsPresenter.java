/*
 * Drives the kit screen between the view and KitsModel, reading seller and order settings from the
 * current cart held by Cart2. Loading kits comes first. When there are none, it checks for an open
 * order and either asks the view whether to reuse it or creates a new order without kits. Each
 * successful path ends by adding the cart items to the chosen order, storing it in Sessao and
 * sending the view to promotions; each failure hides progress and shows an error.
 */
package br.com.dorbezo.jequitivoce.view.activity.kits;

import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.Kits;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.kits.interfaces.IKitsModel;
import br.com.dorbezo.jequitivoce.view.activity.kits.interfaces.IKitsPresenter;
import br.com.dorbezo.jequitivoce.view.activity.kits.interfaces.IKitsView;

import java.util.ArrayList;

public class KitsPresenter implements IKitsPresenter {

    private IKitsView kitsView;
    private IKitsModel kitsModel;

    public KitsPresenter(IKitsView view) {
        this.kitsView = view;
        // The model is built here rather than passed in.
        this.kitsModel = new KitsModel();
    }

    @Override
    public void getItems() {

        kitsView.showProgress();
        final Cart cart = Cart2.getInstance().getCurrentCart();
        kitsModel.getItemsToChoose(cart.getSellerId(), cart.getBusinessModelCode(), new IKitsModel.OnGetItemsToChooseCallback() {
            @Override
            public void onSucess(ArrayList<Kits> response) {
                // A null list, as an unsuccessful response yields, is handled the same way as an
                // empty one.
                if (response != null && response.size() > 0) {
                    kitsView.hideProgress();
                    kitsView.loadRecycle(response);
                } else {
                    // The cart's seller id is sent as the representative code when looking for an
                    // open order.
                    kitsModel.retrieveOrder(cart.getSellerId(), new IKitsModel.OnRetriveOrderCallback() {
                        @Override
                        public void onSucess(int orderNumber) {
                            // 0 is the model's value for no open order; on this path the progress
                            // dialog stays up while the choice dialog is shown.
                            if (orderNumber != 0) {
                                kitsView.showOrderRetrievedDialog(orderNumber);
                            } else {
                                createOrder(null);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            kitsView.hideProgress();
                            kitsView.showMessageFinishAfter(message, "OK", "Aviso");
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                kitsView.hideProgress();
                kitsView.showMessageFinishAfter(message, "OK", "Aviso");
            }
        });
    }

    @Override
    public void createOrder(ArrayList<Kits> kits) {
        kitsView.showProgress();

        final Cart cart = Cart2.getInstance().getCurrentCart();
        kitsModel.createOrder(kits, cart.getSellerId(), cart.getBusinessModelCode(),
                cart.getAccountCode(), cart.getDistributionCenterCode(), cart.isWithdrawalCenter(),
                cart.isStartNewCycle(), new IKitsModel.OnCreateOrderCallback() {
                    @Override
                    public void onSucess(Order order) {
                        // The new order's number is saved on the session consultant, and the order
                        // becomes current before items are added, so the session already points at
                        // it even if adding items fails.
                        Sessao.getInstance().getConsultor().setPedido(order.getNumber());
                        Sessao.getInstance().setCurrentOrder(order);
                        kitsModel.addOrderItems(order.getNumber(), Cart2.getInstance().getCartItens(),
                                new IKitsModel.OnAddOrderItemsCallback() {
                                    @Override
                                    public void onSucess(Order response) {
                                        // The add-items response replaces the order stored a step
                                        // earlier.
                                        Sessao.getInstance().setCurrentOrder(response);
                                        kitsView.hideProgress();
                                        kitsView.finishAndNavigateToPromotions();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        kitsView.hideProgress();
                                        kitsView.showMessageFinishAfter(message, "OK", "Aviso");
                                    }
                                });
                    }

                    @Override
                    public void onFailure(String message) {
                        kitsView.hideProgress();
                        kitsView.showMessageFinishAfter(message, "OK", "Aviso");
                    }
                });
    }

    @Override
    public void onRetrieveOrderDialogClicked(boolean shouldContinue, final int orderId) {
        // Yes reuses the open order by its number and only adds the cart items; No opens a new
        // order without kits.
        if (shouldContinue) {
            kitsView.showProgress();
            Sessao.getInstance().getConsultor().setPedido(orderId);
            kitsModel.addOrderItems(orderId, Cart2.getInstance().getCartItens(), new IKitsModel.OnAddOrderItemsCallback() {
                @Override
                public void onSucess(Order response) {
                    Sessao.getInstance().setCurrentOrder(response);
                    kitsView.hideProgress();
                    kitsView.finishAndNavigateToPromotions();
                }

                @Override
                public void onFailure(String message) {
                    kitsView.hideProgress();
                    kitsView.showMessageFinishAfter(message, "OK", "Aviso");
                }
            });
        } else {
            createOrder(null);
        }
    }
}
