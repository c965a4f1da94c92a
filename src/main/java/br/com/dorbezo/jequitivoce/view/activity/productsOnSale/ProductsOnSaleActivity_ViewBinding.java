/*
 * Connects ProductsOnSaleActivity's annotated fields and its sort button to the views of its
 * layout, and undoes that link. The constructor looks up each required view by id in source,
 * checks its type and writes it into the target's fields. It then attaches a debouncing click
 * listener to the sort button that calls sortOnClick. unbind clears those fields and the listener
 * and releases the target.
 */
package br.com.dorbezo.jequitivoce.view.activity.productsOnSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductsOnSaleActivity_ViewBinding<T extends ProductsOnSaleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it was given.
   */
  private View view2131296395;

  @UiThread
  public ProductsOnSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonSort, "method 'sortOnClick'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sortOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.layoutFilter = null;
    target.recyclerView = null;
    target.textViewEmpty = null;
    target.swipeContainer = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;

    this.target = null;
  }
}
