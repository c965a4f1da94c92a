/*
 * Reads and changes the cart through the shared Cart2 singleton and reports results through
 * callbacks. Reading items, removing an item, updating a quantity and switching seller are
 * synchronous calls on Cart2. The seller name comes from the local consultant repository.
 * Commercial data is fetched off the main thread, copied into the current cart, saved, and only
 * then reported as success.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.useCases.GetSellerCommercialDataUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class CartDetailsModel implements ICartDetails.IModel {

    @Override
    public void getCartItens(IGetCartItensCallback callback) {
        // Calls back at once on the caller's thread, which the presenter's reload order depends
        // on.
        callback.onSuccess(Cart2.getInstance().getCartItens());
    }

    @Override
    public void getCartSeller(IGetSellerCallback callback) {
        Seller seller = new Seller();

        // Any exception, including a null result from the consultant lookup, ends in onError with
        // an empty message; the presenter shows its own text instead.
        try {
            ConsultorRepositorio consultorRepositorio = new ConsultorRepositorio(MyApplication.getContext());

            seller.setName(consultorRepositorio.getConsultorByCodeJequiti(Cart2.getInstance().getCurrentSeller()).getNome());

            callback.onSuccess(seller);
        } catch(Exception e) {
            callback.onError("");
        }
    }

    @Override
    public void removeCartItem(CartItem cartItem) {
        Cart2.getInstance().removeItem(cartItem);
    }

    @Override
    public void updateCartItemQuantity(CartItem cartItem) {
        Cart2.getInstance().updateItemQuantity(cartItem);
    }

    @Override
    public void changeSeller(int sellerId) {
        Cart2.getInstance().setCurrentSeller(sellerId);
    }

    @Override
    public void getComercialData(IGetComercialDataCallback callback) {
        final Cart cart = Cart2.getInstance().getCurrentCart();

        GetSellerCommercialDataUseCase getSellerCommercialDataUseCase = new GetSellerCommercialDataUseCase();
        // The fetch runs on the io scheduler, and results return on the main thread so the
        // callbacks can touch views.
        getSellerCommercialDataUseCase
                .getData(cart.getSellerId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<GetSellerCommercialDataUseCase.SellerCommercialData>() {
                    @Override
                    public void onSuccess(GetSellerCommercialDataUseCase.SellerCommercialData sellerCommercialData) {
                        cart.setBusinessModelCode(sellerCommercialData.getBusinessModelCode());
                        cart.setAccountCode(sellerCommercialData.getBusinessModelAccountCode());
                        cart.setDistributionCenterCode(sellerCommercialData.getDeliveryModeDistributionCenterCode());
                        cart.setIsWithdrawalCenter(sellerCommercialData.isDeliveryModeIsWithdrawalCenter());
                        cart.setMinimumScore(sellerCommercialData.getBusinessModelMinimumScore());
                        cart.setCreditDataLimit(sellerCommercialData.getCreditDataLimit());
                        // A new cycle starts when the next cycle code is greater than the current
                        // one. Example: next 12 against current 11 sets true, and equal codes set
                        // false.
                        cart.setStartNewCycle(sellerCommercialData.getNextCycleCode() > sellerCommercialData.getCycleCode());

                        CarrinhoRepositorio carrinhoRepositorio = new CarrinhoRepositorio(MyApplication.getContext());

                        // The cart is saved before onSuccess, so the stored cart already holds the
                        // new values when the presenter reads the items and moves on.
                        carrinhoRepositorio.updateCart(cart);

                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message is passed as it is, and the presenter shows it
                        // to the user.
                        callback.onError(e.getMessage());
                    }
                });


    }
}
