/*
 * Binds the filter dialog's list view to the activity's listViewSort field; a missing id or wrong
 * type throws while the binding is created. unbind nulls that field and clears target, and a
 * second unbind throws IllegalStateException.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductFilterDialogActivity_ViewBinding<T extends ProductFilterDialogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductFilterDialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised if the lookup fails.
    target.listViewSort = Utils.findRequiredViewAsType(source, R.id.listViewSort, "field 'listViewSort'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listViewSort = null;

    this.target = null;
  }
}
