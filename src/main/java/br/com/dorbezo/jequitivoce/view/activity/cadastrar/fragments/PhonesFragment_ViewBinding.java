/*
 * Binds PhonesFragment's three phone fields to their views by id and routes clicks on the next
 * button to next(). unbind clears the fields and the listener again.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhonesFragment_ViewBinding<T extends PhonesFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener from the same button.
   */
  private View view2131296361;

  @UiThread
  public PhonesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText.
    target.edtResidencial = Utils.findRequiredViewAsType(source, R.id.edt_residencial, "field 'edtResidencial'", EditText.class);
    target.edtCelular = Utils.findRequiredViewAsType(source, R.id.edt_celular, "field 'edtCelular'", EditText.class);
    target.edtRecado = Utils.findRequiredViewAsType(source, R.id.edt_recado, "field 'edtRecado'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNextDados, "method 'next'");
    view2131296361 = view;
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
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtResidencial = null;
    target.edtCelular = null;
    target.edtRecado = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    this.target = null;
  }
}
