/*
 * ButterKnife binding for the search activity. The constructor looks up each annotated view in
 * source and stores it in the activity's field. It also attaches click listeners that forward to
 * the activity's four handler methods. unbind reverses this by clearing the nine fields, removing
 * the four listeners and dropping the target, so it can be called once only.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail.productSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartProductSearchActivity_ViewBinding<T extends CartProductSearchActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the btnAddToCart view so unbind can remove its listener; the three view fields below do
   * the same for buttonBack, buttonAdd and buttonRemove.
   */
  private View view2131296344;

  private View view2131296383;

  private View view2131296381;

  private View view2131296394;

  @UiThread
  public CartProductSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the field type; the string names the field for the
    // library's error message.
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.imageProduct, "field 'imageProduct'", ImageView.class);
    target.textProductName = Utils.findRequiredViewAsType(source, R.id.textProductName, "field 'textProductName'", TextView.class);
    target.textProdutPrice = Utils.findRequiredViewAsType(source, R.id.textProdutPrice, "field 'textProdutPrice'", TextView.class);
    target.textViewUnavailable = Utils.findRequiredViewAsType(source, R.id.textViewUnavailable, "field 'textViewUnavailable'", TextView.class);
    // One lookup serves both the field and the click method, so the same view is stored and
    // listened to.
    view = Utils.findRequiredView(source, R.id.btnAddToCart, "field 'btnAddToCart' and method 'btnAddToCartOnClick'");
    target.btnAddToCart = Utils.castView(view, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
    view2131296344 = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddToCartOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonBack, "field 'buttonBack' and method 'buttonBackOnClick'");
    target.buttonBack = Utils.castView(view, R.id.buttonBack, "field 'buttonBack'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonBackOnClick(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.layoutQty = Utils.findRequiredViewAsType(source, R.id.layoutQty, "field 'layoutQty'", LinearLayout.class);
    target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.textViewQuantity, "field 'textViewQuantity'", TextView.class);
    // buttonAdd and buttonRemove have no activity field; only their listeners are bound and kept.
    view = Utils.findRequiredView(source, R.id.buttonAdd, "method 'buttonAddOnClick'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonAddOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRemove, "method 'buttonRemoveOnClick'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRemoveOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageProduct = null;
    target.textProductName = null;
    target.textProdutPrice = null;
    target.textViewUnavailable = null;
    target.btnAddToCart = null;
    target.buttonBack = null;
    target.layoutMain = null;
    target.layoutQty = null;
    target.textViewQuantity = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    this.target = null;
  }
}
