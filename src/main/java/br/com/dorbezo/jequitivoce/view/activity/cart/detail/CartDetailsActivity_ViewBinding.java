/*
 * Connects CartDetailsActivity's annotated fields and handlers to views in its layout. The
 * constructor looks up each view by id and assigns it to the target's field. It wires the search
 * field's editor action and three click handlers to the target's methods. unbind reverses this by
 * nulling the fields and detaching the listeners. The view references kept in fields exist only so
 * unbind can detach those listeners.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartDetailsActivity_ViewBinding<T extends CartDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  protected T target;

  private View view2131296476;

  private View view2131296392;

  private View view2131296571;

  private View view2131296475;

  @UiThread
  public CartDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewItens = Utils.findRequiredViewAsType(source, R.id.recyclerViewItens, "field 'recyclerViewItens'", RecyclerView.class);
    target.imageViewSeller = Utils.findRequiredViewAsType(source, R.id.imageViewSeller, "field 'imageViewSeller'", ImageView.class);
    target.textViewSeller = Utils.findRequiredViewAsType(source, R.id.textViewSeller, "field 'textViewSeller'", TextView.class);
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.textViewTotal, "field 'textViewTotal'", TextView.class);
    target.textViewCartEmpty = Utils.findRequiredViewAsType(source, R.id.textViewCartEmpty, "field 'textViewCartEmpty'", TextView.class);
    target.textViewMinimum = Utils.findRequiredViewAsType(source, R.id.textViewMinimum, "field 'textViewMinimum'", TextView.class);
    target.textViewCreditDataLimit = Utils.findRequiredViewAsType(source, R.id.textViewCreditDataLimit, "field 'textViewCreditDataLimit'", TextView.class);
    // The search field serves both a field and a handler, so it is looked up as a plain View first
    // and then cast to EditText for the field.
    view = Utils.findRequiredView(source, R.id.editTextSearch, "field 'editTextSearch' and method 'editTextSearchOnEditorAction'");
    target.editTextSearch = Utils.castView(view, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    view2131296476 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.editTextSearchOnEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOrder, "method 'buttonOrderClick'");
    view2131296392 = view;
    // A debounced listener drops taps that arrive before the first tap's handling has finished, so
    // a quick double tap calls buttonOrderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOrderClick(p0);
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
    view = Utils.findRequiredView(source, R.id.editCatalogo, "method 'catalogClick'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.catalogClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerViewItens = null;
    target.imageViewSeller = null;
    target.textViewSeller = null;
    target.textViewTotal = null;
    target.textViewCartEmpty = null;
    target.textViewMinimum = null;
    target.textViewCreditDataLimit = null;
    target.editTextSearch = null;

    ((TextView) view2131296476).setOnEditorActionListener(null);
    view2131296476 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;

    this.target = null;
  }
}
