/*
 * Wires OtherFragment to its inflated layout for ButterKnife. The constructor looks up each
 * annotated view by id, assigns it to the fragment's field, and attaches a click listener to the
 * next button that calls next(). unbind reverses this, clearing those fields and the listener, and
 * may run only once per binding.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtherFragment_ViewBinding<T extends OtherFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same button.
   */
  private View view2131296361;

  @UiThread
  public OtherFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.edtRevende = Utils.findRequiredViewAsType(source, R.id.edt_qtdeRevende, "field 'edtRevende'", EditText.class);
    target.rVendeusim = Utils.findRequiredViewAsType(source, R.id.vendaDiretaSim, "field 'rVendeusim'", RadioButton.class);
    target.rSMSsim = Utils.findRequiredViewAsType(source, R.id.SimSMS, "field 'rSMSsim'", RadioButton.class);
    target.rEmailsim = Utils.findRequiredViewAsType(source, R.id.SimEmail, "field 'rEmailsim'", RadioButton.class);
    target.rDadossim = Utils.findRequiredViewAsType(source, R.id.SimDados, "field 'rDadossim'", RadioButton.class);
    target.spnConheceu = Utils.findRequiredViewAsType(source, R.id.spinnerConheceu, "field 'spnConheceu'", Spinner.class);
    target.spnHorario = Utils.findRequiredViewAsType(source, R.id.spinnerContatoHorario, "field 'spnHorario'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnNextDados, "method 'next'");
    view2131296361 = view;
    // ButterKnife's debouncing listener drops clicks that arrive immediately after an accepted
    // one, so a quick double tap calls next() once.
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
    // A second unbind throws because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtRevende = null;
    target.rVendeusim = null;
    target.rSMSsim = null;
    target.rEmailsim = null;
    target.rDadossim = null;
    target.spnConheceu = null;
    target.spnHorario = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    this.target = null;
  }
}
