/*
 * Binds DadosFragment's annotated fields to views of the inflated form and routes clicks on the
 * next button to its next method. unbind nulls those fields, detaches the click listener and marks
 * the binding released, so it may run only once.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DadosFragment_ViewBinding<T extends DadosFragment> implements Unbinder {
  protected T target;

  private View btnNextView;

  @UiThread
  public DadosFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The button is both a field and a click target, so one lookup fills the field, and its
    // reference is kept for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnNextDados, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNextDados, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a quick double tap calls next once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // Each required lookup fails with its quoted description if the id is missing from the layout
    // or the view has another type.
    target.edtNome = Utils.findRequiredViewAsType(source, R.id.edt_nome, "field 'edtNome'", EditText.class);
    target.edtNascimento = Utils.findRequiredViewAsType(source, R.id.edt_nascimento, "field 'edtNascimento'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtCpf = Utils.findRequiredViewAsType(source, R.id.edt_CPF, "field 'edtCpf'", EditText.class);
    target.edtRG = Utils.findRequiredViewAsType(source, R.id.edt_RG, "field 'edtRG'", EditText.class);
    target.edtOrgao = Utils.findRequiredViewAsType(source, R.id.edt_RG_ORGAO, "field 'edtOrgao'", EditText.class);
    target.sexo = Utils.findRequiredViewAsType(source, R.id.rgSexo, "field 'sexo'", RadioGroup.class);
    target.spnNacionalidade = Utils.findRequiredViewAsType(source, R.id.spinnerNacionalidade, "field 'spnNacionalidade'", Spinner.class);
    target.spnEstadoCivil = Utils.findRequiredViewAsType(source, R.id.spinnerEstadoCivil, "field 'spnEstadoCivil'", Spinner.class);
    target.spnEscolaridade = Utils.findRequiredViewAsType(source, R.id.spinnerEscolaridade, "field 'spnEscolaridade'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnNext = null;
    target.edtNome = null;
    target.edtNascimento = null;
    target.edtEmail = null;
    target.edtCpf = null;
    target.edtRG = null;
    target.edtOrgao = null;
    target.sexo = null;
    target.spnNacionalidade = null;
    target.spnEstadoCivil = null;
    target.spnEscolaridade = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
