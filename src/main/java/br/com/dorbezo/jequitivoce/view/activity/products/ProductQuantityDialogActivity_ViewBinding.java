/*
 * Binds the quantity dialog. The constructor finds the quantity text and the four buttons, and
 * gives each button a DebouncingOnClickListener that calls the matching activity handler. The
 * button views are kept in fields so unbind can remove the listeners. Every lookup is required, so
 * a missing id or wrong type throws while the binding is created, and a second unbind throws
 * IllegalStateException.
 */
package br.com.dorbezo.jequitivoce.view.activity.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductQuantityDialogActivity_ViewBinding<T extends ProductQuantityDialogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this button's listener; the same holds for the three fields
   * below.
   */
  private View buttonAddView;

  private View buttonRemoveView;

  private View buttonConfirmView;

  private View buttonCloseView;

  @UiThread
  public ProductQuantityDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each button lookup before it is stored in its field.
    View view;
    target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.textViewQuantity, "field 'textViewQuantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonAdd, "method 'buttonAddOnClick'");
    buttonAddView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so quick repeated taps may count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it and forward the view it
        // received.
        target.buttonAddOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRemove, "method 'buttonRemoveOnClick'");
    buttonRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRemoveOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "method 'buttonConfirmOnClick'");
    buttonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonConfirmOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonClose, "method 'buttonCloseOnClick'");
    buttonCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonCloseOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the text field lives on the activity; the buttons are held here and cleared below.
    target.textViewQuantity = null;

    // Removing each listener drops its captured reference to the activity before the field is
    // nulled.
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;
    buttonRemoveView.setOnClickListener(null);
    buttonRemoveView = null;
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
    buttonCloseView.setOnClickListener(null);
    buttonCloseView = null;

    this.target = null;
  }
}
