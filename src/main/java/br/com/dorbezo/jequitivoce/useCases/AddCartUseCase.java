/*
 * Builds a Cart for a seller from the commercial data fetched by GetSellerCommercialDataUseCase,
 * saves it through CarrinhoRepositorio and emits it. The fetch is subscribed on the io scheduler
 * and observed on the main thread, so mapping and the database write run on the main thread.
 * Errors from the fetch are passed straight to the returned Single.
 */
package br.com.dorbezo.jequitivoce.useCases;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Cart;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class AddCartUseCase {
    public Single<Cart> addCart(final int sellerId){
        // Nothing is fetched until the Single is subscribed, and each subscription triggers a new
        // fetch and save.
        return Single.create(emitter -> {
            new GetSellerCommercialDataUseCase().getData(sellerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<GetSellerCommercialDataUseCase.SellerCommercialData>() {
                        @Override
                        public void onSuccess(GetSellerCommercialDataUseCase.SellerCommercialData commercialData) {
                            Cart cart = new Cart();
                            cart.setSellerId(sellerId);
                            cart.setBusinessModelCode(commercialData.getBusinessModelCode());
                            cart.setAccountCode(commercialData.getBusinessModelAccountCode());
                            cart.setDistributionCenterCode(commercialData.getDeliveryModeDistributionCenterCode());
                            cart.setIsWithdrawalCenter(commercialData.isDeliveryModeIsWithdrawalCenter());
                            cart.setMinimumScore(commercialData.getBusinessModelMinimumScore());
                            cart.setCreditDataLimit(commercialData.getCreditDataLimit());
                            cart.setGeographicalStructureCodes(commercialData.getGeograficalStructureCodes());
                            cart.setCommercialStructureCodes(commercialData.getCommercialStructureCodes());
                            cart.setCycleCode(commercialData.getCycleCode());
                            // The flag is true only when the next cycle code is greater, e.g. next
                            // 5 and current 4 gives true; equal codes, or both left at 0 when the
                            // seller had no business data, give false.
                            cart.setStartNewCycle(commercialData.getNextCycleCode()>commercialData.getCycleCode());

                            CarrinhoRepositorio carrinhoRepositorio = new CarrinhoRepositorio(MyApplication.getContext());

                            // An existing cart for the seller is updated instead of a second one
                            // being created, so the repository keeps one cart per seller.
                            if (carrinhoRepositorio.getCart(sellerId) != null) {
                                carrinhoRepositorio.updateCart(cart);
                            } else {
                                carrinhoRepositorio.createCart(cart);
                            }

                            // Emitted only after the cart is written, so subscribers receive a
                            // cart that is already persisted.
                            emitter.onSuccess(cart);
                        }

                        @Override
                        public void onError(Throwable e) {
                            emitter.onError(e);
                        }
                    });
        });
    }
}
