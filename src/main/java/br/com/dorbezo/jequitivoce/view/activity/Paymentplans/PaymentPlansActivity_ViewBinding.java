/*
 * Binds PaymentPlansActivity's views and click handler. The constructor looks up the toolbar and
 * RecyclerView into fields of target and wires buttonNext to target.buttonNextOnClick. unbind
 * reverses this and can run only once.
 */
package br.com.dorbezo.jequitivoce.view.activity.Paymentplans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentPlansActivity_ViewBinding<T extends PaymentPlansActivity> implements Unbinder {
  protected T target;

  private View buttonNext;

  @UiThread
  public PaymentPlansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has a different type; the
    // quoted text names the field in that error.
    target.mtollbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mtollbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNextOnClick'");
    buttonNext = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap triggers only one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNextOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtollbar = null;
    target.recyclerView = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    buttonNext.setOnClickListener(null);
    buttonNext = null;

    this.target = null;
  }
}
