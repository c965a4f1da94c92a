/*
 * Binds TermFragment's checkbox and terms text to their views and routes clicks on the next button
 * to next(). unbind drops those references and the listener.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermFragment_ViewBinding<T extends TermFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view2131296361;

  @UiThread
  public TermFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.term = Utils.findRequiredViewAsType(source, R.id.ck_term, "field 'term'", CheckBox.class);
    target.txtTerm = Utils.findRequiredViewAsType(source, R.id.textViewTerm, "field 'txtTerm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNextDados, "method 'next'");
    view2131296361 = view;
    // ButterKnife's debouncing listener drops clicks that come immediately after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.term = null;
    target.txtTerm = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    this.target = null;
  }
}
