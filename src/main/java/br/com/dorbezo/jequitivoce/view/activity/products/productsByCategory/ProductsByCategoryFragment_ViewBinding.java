/*
 * Binds the fragment's widget fields to views looked up in the inflated layout and wires the sort
 * button to sortOnClick; unbind reverses each of these steps. Every lookup is required, so a
 * missing or wrongly typed view fails at bind time rather than later as a null field.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ProductsByCategoryFragment_ViewBinding<T extends ProductsByCategoryFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the sort button so that unbind can detach its click listener.
   */
  private View view2131296395;

  @UiThread
  public ProductsByCategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleViewProducts = Utils.findRequiredViewAsType(source, R.id.recycleViewProducts, "field 'recycleViewProducts'", RecyclerView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    target.textViewProductsCount = Utils.findRequiredViewAsType(source, R.id.textViewProductsCount, "field 'textViewProductsCount'", TextView.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonSort, "method 'sortOnClick'");
    view2131296395 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap runs
    // sortOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sortOnClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the old view hierarchy.
    target.recycleViewProducts = null;
    target.shimmer = null;
    target.textViewEmpty = null;
    target.textViewProductsCount = null;
    target.layoutFilter = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;

    this.target = null;
  }
}
