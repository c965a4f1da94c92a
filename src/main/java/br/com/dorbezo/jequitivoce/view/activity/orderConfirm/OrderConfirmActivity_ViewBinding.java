/*
 * Connects the order-confirmation layout to OrderConfirmActivity. The constructor finds each view
 * by id, casts it to the field's type and stores it in the activity. It also hooks the confirm
 * button to buttonConfirmOnClick. unbind clears those fields and the button's listener, so the
 * activity no longer holds references to its views.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderConfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
  private View buttonConfirm;

  protected T target;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from the layout or the view has another type. The layout and the field declarations
    // must therefore match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryAddress, "field 'textViewDeliveryAddress'", TextView.class);
    target.textViewPaymentName = Utils.findRequiredViewAsType(source, R.id.textViewPaymentName, "field 'textViewPaymentName'", TextView.class);
    target.recycleViewProducts = Utils.findRequiredViewAsType(source, R.id.recycleViewProducts, "field 'recycleViewProducts'", RecyclerView.class);
    target.recycleViewCutItens = Utils.findRequiredViewAsType(source, R.id.recycleViewCutItens, "field 'recycleViewCutItens'", RecyclerView.class);
    target.recycleViewGifts = Utils.findRequiredViewAsType(source, R.id.recycleViewGifts, "field 'recycleViewGifts'", RecyclerView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.textViewTotalProducts = Utils.findRequiredViewAsType(source, R.id.textViewTotalProducts, "field 'textViewTotalProducts'", TextView.class);
    target.textViewDeliveryTax = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryTax, "field 'textViewDeliveryTax'", TextView.class);
    target.textViewTaxes = Utils.findRequiredViewAsType(source, R.id.textViewTaxes, "field 'textViewTaxes'", TextView.class);
    target.textViewComission = Utils.findRequiredViewAsType(source, R.id.textViewComission, "field 'textViewComission'", TextView.class);
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.textViewTotal, "field 'textViewTotal'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "method 'buttonConfirmOnClick'");
    buttonConfirm = view;
    // DebouncingOnClickListener collapses taps that land together into one call, so a double tap
    // does not send two close requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // buttonConfirmOnClick is protected in the activity, and this class can call it only
        // because both classes are in the same package.
        target.buttonConfirmOnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of throwing a
    // NullPointerException on buttonConfirm further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.textViewDeliveryAddress = null;
    target.textViewPaymentName = null;
    target.recycleViewProducts = null;
    target.recycleViewCutItens = null;
    target.recycleViewGifts = null;
    target.layoutMain = null;
    target.textViewTotalProducts = null;
    target.textViewDeliveryTax = null;
    target.textViewTaxes = null;
    target.textViewComission = null;
    target.textViewTotal = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // holds the activity.
    buttonConfirm.setOnClickListener(null);
    buttonConfirm = null;

    // Clearing target makes any later unbind fail at the guard above.
    this.target = null;
  }
}
