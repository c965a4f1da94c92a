/*
 * Binds the order-complete layout to OrderCompleteActivity. It finds the two text views by id and
 * stores them in the activity's fields. It also attaches click listeners that forward both buttons
 * to the activity's handlers. unbind undoes all of this and may be called only once.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderComplete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCompleteActivity_ViewBinding<T extends OrderCompleteActivity> implements Unbinder {
  private View buttonGetBillet;

  private View buttonFinish;

  protected T target;

  @UiThread
  public OrderCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type.
    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatusInfo, "field 'textViewStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonGetBillet, "method 'buttonGetBilletOnClick'");
    buttonGetBillet = view;
    // DebouncingOnClickListener ignores extra taps that arrive before the first one is handled, so
    // a quick double tap starts only one boleto request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonGetBilletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFinish, "method 'buttonFinishOnClick'");
    buttonFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonFinishOnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target also marks whether the bindings are live. After it is cleared, a second unbind fails
    // here instead of touching button fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewOrderId = null;
    target.textViewStatus = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    buttonGetBillet.setOnClickListener(null);
    buttonGetBillet = null;
    buttonFinish.setOnClickListener(null);
    buttonFinish = null;

    this.target = null;
  }
}
