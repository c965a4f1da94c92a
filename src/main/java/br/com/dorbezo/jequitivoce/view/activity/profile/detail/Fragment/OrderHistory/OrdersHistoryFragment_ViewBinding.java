/*
 * Fills the fragment's five view fields by looking up each id in the inflated layout and casting
 * it to the field's type. A missing view or wrong type fails at bind time, naming the field.
 * unbind clears those fields and the target, so a second unbind call throws.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrdersHistoryFragment_ViewBinding<T extends OrdersHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description only appears in the error text when a lookup fails.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.my_recycler_ordereceive, "field 'recycle'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    target.textViewLoading = Utils.findRequiredViewAsType(source, R.id.textViewLoading, "field 'textViewLoading'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycle = null;
    target.spinner = null;
    target.textViewEmpty = null;
    target.textViewLoading = null;
    target.swipeContainer = null;

    this.target = null;
  }
}
