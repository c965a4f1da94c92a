/*
 * Binds SelectOrderSellerActivity's fields and click handlers to views found in a source view, and
 * undoes that in unbind. The constructor fills the five view fields and routes clicks on
 * buttonMyCart and imageViewSearch to the activity's handler methods; unbind nulls those fields,
 * removes the click listeners and drops the target, so it can run only once.
 */
package br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectOrderSellerActivity_ViewBinding<T extends SelectOrderSellerActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view2131296390;

  private View view2131296571;

  @UiThread
  public SelectOrderSellerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerViewSellers = Utils.findRequiredViewAsType(source, R.id.recyclerViewSellers, "field 'recyclerViewSellers'", RecyclerView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    target.textViewLoading = Utils.findRequiredViewAsType(source, R.id.textViewLoading, "field 'textViewLoading'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonMyCart, "method 'buttonMyCartClick'");
    view2131296390 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonMyCartClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSearch, "method 'imageViewSearchClick'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewSellers = null;
    target.editTextSearch = null;
    target.textViewEmpty = null;
    target.textViewLoading = null;
    target.textViewCount = null;

    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;

    this.target = null;
  }
}
