/*
 * Fills the activity's annotated view fields from a root view and clears them again. The
 * constructor looks up each id in the source view and checks its type. Each lookup carries the
 * field's name, so a missing or wrongly typed view reports which field failed. unbind nulls every
 * field and the stored target, so a second unbind call throws.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderTracking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderTrackingActivity_ViewBinding<T extends OrderTrackingActivity> implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public OrderTrackingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewTracking = Utils.findRequiredViewAsType(source, R.id.recyclerViewTracking, "field 'recyclerViewTracking'", RecyclerView.class);
    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", TextView.class);
    target.textViewDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryAddress, "field 'textViewDeliveryAddress'", TextView.class);
    target.textViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.textViewOrderStatus, "field 'textViewOrderStatus'", TextView.class);
    target.textViewPaymentName = Utils.findRequiredViewAsType(source, R.id.textViewPaymentName, "field 'textViewPaymentName'", TextView.class);
    target.recycleViewProducts = Utils.findRequiredViewAsType(source, R.id.recycleViewProducts, "field 'recycleViewProducts'", RecyclerView.class);
    target.recycleViewGifts = Utils.findRequiredViewAsType(source, R.id.recycleViewGifts, "field 'recycleViewGifts'", RecyclerView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields drops the activity's references to its views.
    target.toolbar = null;
    target.recyclerViewTracking = null;
    target.textViewOrderId = null;
    target.textViewDeliveryAddress = null;
    target.textViewOrderStatus = null;
    target.textViewPaymentName = null;
    target.recycleViewProducts = null;
    target.recycleViewGifts = null;
    target.layoutMain = null;

    this.target = null;
  }
}
