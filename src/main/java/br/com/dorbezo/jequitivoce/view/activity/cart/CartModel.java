/*
 * Supplies cart data to CartPresenter. Listing and removal go straight through CarrinhoRepositorio
 * on the calling thread. Creating a cart runs AddCartUseCase on an RxJava io thread and reports
 * back on the main thread.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.useCases.AddCartUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class CartModel implements ICart.IModel {

    @Override
    public void getCarts(IGetCartCallback callback) {
        CarrinhoRepositorio carrinhoRepositorio = new CarrinhoRepositorio(MyApplication.getContext());
        // The callback fires before this method returns, and onError is not called from here, so a
        // repository exception reaches the caller instead.
        callback.onSuccess(carrinhoRepositorio.getCarts());
    }

    @Override
    public void addCart(int codeJequiti, IAddCartCallback callback) {
        AddCartUseCase useCase = new AddCartUseCase();
        useCase.addCart(codeJequiti)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Cart>() {
                    @Override
                    public void onSuccess(Cart value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void removeCart(Cart cart, OnRemoveCartCallback callback) {
        CarrinhoRepositorio carrinhoRepositorio = new CarrinhoRepositorio(MyApplication.getContext());
        carrinhoRepositorio.deleteCartItens(cart.getSellerId());
        callback.onSuccess();
    }
}
