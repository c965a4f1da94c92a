/*
 * Binds the products fragment's ViewPager and TabLayout from the view passed in as source. Both
 * lookups are required, so a missing id or wrong type throws during binding. unbind nulls both
 * fields and clears target, and calling it again throws IllegalStateException.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsMain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductsMainFragment_ViewBinding<T extends ProductsMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductsMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The layout id "tabs" maps to the field tabLayout, so the layout id and the field name differ
    // here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    // Clearing target releases the fragment and makes later unbind calls fail.
    this.target = null;
  }
}
