/*
 * Binds the product detail screen. The constructor fills the activity's seven view fields, and
 * attaches debounced listeners to the add-to-cart and share buttons that call addCartOnClick and
 * shareOnClick. Each lookup is required, so a missing id or wrong type throws during binding.
 * unbind nulls the fields, detaches both listeners and clears target, and a second unbind throws
 * IllegalStateException.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synnapps.carouselview.CarouselView;

public class DetailProductActivity_ViewBinding<T extends DetailProductActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the add-to-cart listener; btnShareView below serves the same
   * purpose.
   */
  private View btnAddCartView;

  private View btnShareView;

  @UiThread
  public DetailProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // CarouselView comes from a third-party widget library; the lookup still checks the view's
    // type against that class.
    target.carouselImages = Utils.findRequiredViewAsType(source, R.id.carouselImages, "field 'carouselImages'", CarouselView.class);
    target.textProductName = Utils.findRequiredViewAsType(source, R.id.textProductName, "field 'textProductName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.textOriginalPrice = Utils.findRequiredViewAsType(source, R.id.textOriginalPrice, "field 'textOriginalPrice'", TextView.class);
    target.textProductPrice = Utils.findRequiredViewAsType(source, R.id.textProductPrice, "field 'textProductPrice'", TextView.class);
    target.textViewDiscount = Utils.findRequiredViewAsType(source, R.id.textViewDiscount, "field 'textViewDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddCart, "method 'addCartOnClick'");
    btnAddCartView = view;
    // The debouncing listener skips a click that arrives before the previous click's re-enable has
    // run, so a quick double tap may open the quantity dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it.
        target.addCartOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'shareOnClick'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.carouselImages = null;
    target.textProductName = null;
    target.txtDescription = null;
    target.textOriginalPrice = null;
    target.textProductPrice = null;
    target.textViewDiscount = null;

    // Detaching the listeners drops their captured references to the activity.
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;

    this.target = null;
  }
}
