/*
 * Binds the calculator layout into a CalculatorActivity. Each field view is looked up as required
 * and cast to its type, and the calculate button gets a click handler that forwards to
 * calculateOnClick. unbind clears those fields, then the listener, then the target, so it may be
 * called only once.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CalculatorActivity_ViewBinding<T extends CalculatorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the button's listener, because the button has no field in
   * the activity.
   */
  private View view2131296384;

  @UiThread
  public CalculatorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.atividade = Utils.findRequiredViewAsType(source, R.id.edt_atividade, "field 'atividade'", EditText.class);
    target.receita = Utils.findRequiredViewAsType(source, R.id.edt_receita, "field 'receita'", EditText.class);
    target.inicio = Utils.findRequiredViewAsType(source, R.id.edt_inicio, "field 'inicio'", EditText.class);
    target.ativas = Utils.findRequiredViewAsType(source, R.id.edt_ativas, "field 'ativas'", EditText.class);
    target.Spnregions = Utils.findRequiredViewAsType(source, R.id.SpinnerRegions, "field 'Spnregions'", Spinner.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.resultValue, "field 'txtResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonCalculate, "method 'calculateOnClick'");
    view2131296384 = view;
    // The debouncing listener drops a click that arrives right after one it has handled, so a
    // double tap starts a single calculation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calculateOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.atividade = null;
    target.receita = null;
    target.inicio = null;
    target.ativas = null;
    target.Spnregions = null;
    target.txtResult = null;

    view2131296384.setOnClickListener(null);
    view2131296384 = null;

    this.target = null;
  }
}
