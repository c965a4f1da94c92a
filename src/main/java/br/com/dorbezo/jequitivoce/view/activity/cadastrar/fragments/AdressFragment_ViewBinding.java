/*
 * Wires the address form's views into an AdressFragment and routes their events to it. The
 * constructor looks up each required view in the inflated layout, stores it in the fragment's
 * fields, and attaches listeners that forward text changes, radio check changes and button clicks
 * to fragment methods. Views that carry a listener are also kept in this object's own fields, so
 * unbind can later detach exactly those listeners. The constructor must run before the fragment
 * touches any bound field, and unbind may run only once, since a second call throws.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdressFragment_ViewBinding<T extends AdressFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  protected T target;

  /**
   * Views with listeners are remembered separately because unbind needs the same view and watcher
   * instances to remove them.
   */
  private View cepView;

  private TextWatcher cepTextWatcher;

  private View radioEntregaIgualNaoView;

  private View entregaCepView;

  private TextWatcher entregaCepTextWatcher;

  private View radioEntregaIgualSimView;

  private View btnNextView;

  @UiThread
  public AdressFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout change shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.edt_cep, "field 'edtCep' and method 'onEditCepAfterTextChanged'");
    target.edtCep = Utils.castView(view, R.id.edt_cep, "field 'edtCep'", EditText.class);
    cepView = view;
    // Only afterTextChanged forwards; the other two callbacks exist only because the interface
    // requires them. The watcher is kept in a field because removeTextChangedListener needs the
    // same instance.
    cepTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam passes the Editable as the CharSequence the fragment method takes, so the
        // method sees the whole current text after each edit.
        target.onEditCepAfterTextChanged(
          Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "onEditCepAfterTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(cepTextWatcher);
    target.spnUF = Utils.findRequiredViewAsType(source, R.id.spinnerUF, "field 'spnUF'", Spinner.class);
    target.edtCidade = Utils.findRequiredViewAsType(source, R.id.edt_uf, "field 'edtCidade'", EditText.class);
    target.edtEndereco = Utils.findRequiredViewAsType(source, R.id.edt_endereco, "field 'edtEndereco'", EditText.class);
    target.edtNumero = Utils.findRequiredViewAsType(source, R.id.edt_numero, "field 'edtNumero'", EditText.class);
    target.edtComplemento = Utils.findRequiredViewAsType(source, R.id.edt_complemento, "field 'edtComplemento'", EditText.class);
    target.edtBairro = Utils.findRequiredViewAsType(source, R.id.edt_bairro, "field 'edtBairro'", EditText.class);
    target.edtReferencia = Utils.findRequiredViewAsType(source, R.id.edt_referencia, "field 'edtReferencia'", EditText.class);
    target.rVizinhoSim = Utils.findRequiredViewAsType(source, R.id.vizinhoSim, "field 'rVizinhoSim'", RadioButton.class);
    // Both delivery radio buttons report to the same fragment method with the button and its new
    // checked state, so that method tells them apart by the button it receives.
    view = Utils.findRequiredView(source, R.id.radioEntregaIgualNao, "field 'radioEntregaIgualNao' and method 'onRadioButtonCheckChanged'");
    target.radioEntregaIgualNao = Utils.castView(view, R.id.radioEntregaIgualNao, "field 'radioEntregaIgualNao'", RadioButton.class);
    radioEntregaIgualNaoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(
          Utils.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onRadioButtonCheckChanged", 0), p1);
      }
    });
    target.layoutEnderecoEntrega = Utils.findRequiredViewAsType(source, R.id.layoutEnderecoEntrega, "field 'layoutEnderecoEntrega'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_entrega_cep, "field 'edtEntregaCep' and method 'onEditCepEntregaAfterTextChanged'");
    target.edtEntregaCep = Utils.castView(view, R.id.edt_entrega_cep, "field 'edtEntregaCep'", EditText.class);
    entregaCepView = view;
    entregaCepTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEditCepEntregaAfterTextChanged(
          Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "onEditCepEntregaAfterTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(entregaCepTextWatcher);
    target.spnEntregaUF = Utils.findRequiredViewAsType(source, R.id.spinner_entrega_UF, "field 'spnEntregaUF'", Spinner.class);
    target.edtEntregaCidade = Utils.findRequiredViewAsType(source, R.id.edt_entrega_uf, "field 'edtEntregaCidade'", EditText.class);
    target.edtEntregaEndereco = Utils.findRequiredViewAsType(source, R.id.edt_entrega_endereco, "field 'edtEntregaEndereco'", EditText.class);
    target.edtEntregaNumero = Utils.findRequiredViewAsType(source, R.id.edt_entrega_numero, "field 'edtEntregaNumero'", EditText.class);
    target.edtEntregaComplemento = Utils.findRequiredViewAsType(source, R.id.edt_entrega_complemento, "field 'edtEntregaComplemento'", EditText.class);
    target.edtEntregaBairro = Utils.findRequiredViewAsType(source, R.id.edt_entrega_bairro, "field 'edtEntregaBairro'", EditText.class);
    target.edtEntregaReferencia = Utils.findRequiredViewAsType(source, R.id.edt_entrega_referencia, "field 'edtEntregaReferencia'", EditText.class);
    // This button has no field on the fragment; it is looked up only for its listener, and its
    // reference is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.radioEntregaIgualSim, "method 'onRadioButtonCheckChanged'");
    radioEntregaIgualSimView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(
          Utils.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onRadioButtonCheckChanged", 0), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextDados, "method 'next'");
    btnNextView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a quick double tap calls next once.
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
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtCep = null;
    target.spnUF = null;
    target.edtCidade = null;
    target.edtEndereco = null;
    target.edtNumero = null;
    target.edtComplemento = null;
    target.edtBairro = null;
    target.edtReferencia = null;
    target.rVizinhoSim = null;
    target.radioEntregaIgualNao = null;
    target.layoutEnderecoEntrega = null;
    target.edtEntregaCep = null;
    target.spnEntregaUF = null;
    target.edtEntregaCidade = null;
    target.edtEntregaEndereco = null;
    target.edtEntregaNumero = null;
    target.edtEntregaComplemento = null;
    target.edtEntregaBairro = null;
    target.edtEntregaReferencia = null;

    ((TextView) cepView).removeTextChangedListener(cepTextWatcher);
    cepTextWatcher = null;
    cepView = null;
    ((CompoundButton) radioEntregaIgualNaoView).setOnCheckedChangeListener(null);
    radioEntregaIgualNaoView = null;
    ((TextView) entregaCepView).removeTextChangedListener(entregaCepTextWatcher);
    entregaCepTextWatcher = null;
    entregaCepView = null;
    ((CompoundButton) radioEntregaIgualSimView).setOnCheckedChangeListener(null);
    radioEntregaIgualSimView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Cleared last, so the guard above trips only once the release has fully run.
    this.target = null;
  }
}
