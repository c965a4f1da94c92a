/*
 * A lazily created singleton that sends every cart operation through a fresh CarrinhoRepositorio
 * for the current seller. It publishes the item count and the seller name to subscribers through
 * two BehaviorSubjects. Each mutating call (add, remove, update quantity, clearing items,
 * switching seller) re-reads the count with getQty, so onQtyChanged observers see the new value,
 * and setCurrentSeller also republishes the name. Because the subjects replay their latest value,
 * a late subscriber gets the last count or name at once.
 */
package br.com.dorbezo.jequitivoce.modelo;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

// the cart of the current seller (by default the logged consultant), kept in the local database
public class Cart2 {

    private static Cart2 instance;

    /**
     * 0 means no explicit seller; getCurrentSeller then falls back to the logged-in consultant's
     * code.
     */
    private int currentSeller;

    private final BehaviorSubject<Integer> subjectQty = BehaviorSubject.create();
    private final BehaviorSubject<String> subjectSellerName = BehaviorSubject.create();

    public static Cart2 getInstance() {
        if (instance == null) {
            instance = new Cart2();
        }
        return instance;
    }

    /**
     * A new repository object is built on each call from the application Context, so
     * MyApplication.onCreate must have run first.
     */
    private CarrinhoRepositorio repositorio() {
        return new CarrinhoRepositorio(MyApplication.getContext());
    }

    public int getCurrentSeller() {
        // Example: after release (currentSeller 0), with a logged-in consultant whose code is 123,
        // this returns 123; with no consultant in the session it returns 0.
        if (currentSeller == 0 && Sessao.getInstance().getConsultor() != null) {
            return Sessao.getInstance().getConsultor().getCodeJequiti();
        }
        return currentSeller;
    }

    /**
     * Publishes the new seller's item count and name right away, so views bound to the subjects
     * switch carts without waiting for a change.
     */
    public void setCurrentSeller(int sellerId) {
        currentSeller = sellerId;
        getQty();
        getSellerName();
    }

    // never null: a seller whose commercial data could not be loaded gets an empty cart (cycle 0)
    public Cart getCurrentCart() {
        Cart cart = repositorio().getCart(getCurrentSeller());
        if (cart == null) {
            cart = new Cart();
            cart.setSellerId(getCurrentSeller());
        }
        return cart;
    }

    public List<CartItem> getCartItens() {
        List<CartItem> itens = repositorio().getCartItens(getCurrentSeller());
        return itens != null ? itens : new ArrayList<>();
    }

    public boolean itemExists(CartItem item) {
        // The item is stamped with the current seller before the lookup, so callers need not set
        // it; the passed object is modified.
        item.setSellerId(getCurrentSeller());
        return repositorio().itemExists(item);
    }

    public void addItem(CartItem item) {
        // The item is stamped with the current seller before saving; the caller's object itself is
        // changed.
        item.setSellerId(getCurrentSeller());
        repositorio().addItem(item);
        getQty();
    }

    public void removeItem(CartItem item) {
        // Unlike addItem, no seller id is set here, so the item must already carry its own.
        repositorio().removeItem(item);
        getQty();
    }

    public void updateItemQuantity(CartItem item) {
        repositorio().updateItemQuantity(item);
        getQty();
    }

    // after the order is closed: the items go, the seller's commercial data stays
    public void removeCurrentCart() {
        repositorio().deleteCartItens(getCurrentSeller());
        getQty();
    }

    public void release() {
        currentSeller = 0;
        // Publishing 0 and an empty name clears badges and titles without any repository read.
        subjectQty.onNext(0);
        subjectSellerName.onNext("");
    }

    public void getQty() {
        // Named like a getter but returns nothing: it counts the current seller's items in the
        // repository and pushes that number to onQtyChanged subscribers.
        subjectQty.onNext(repositorio().getCartItensCount(getCurrentSeller()));
    }

    public void getSellerName() {
        String name = getCurrentCart().getSellerName();
        // Falls back to the consultant's name only when the current seller is the logged-in
        // consultant; any other seller without a stored name is published as an empty string.
        if (name == null && Sessao.getInstance().getConsultor() != null && Sessao.getInstance().getConsultor().getCodeJequiti() == getCurrentSeller()) {
            name = Sessao.getInstance().getConsultor().getNome();
        }
        subjectSellerName.onNext(name != null ? name : "");
    }

    public Observable<Integer> onQtyChanged() {
        // Returned typed as Observable, so callers see only the subscribe side of the subject.
        return subjectQty;
    }

    public Observable<String> onSellerNameChanged() {
        return subjectSellerName;
    }
}
