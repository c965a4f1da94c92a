/*
 * ButterKnife binding for ValidarSMSActivity. It assigns the edt_cod_sms_id EditText to the
 * activity's edtCodigoAtivacao field, failing if it is absent or not an EditText. unbind clears
 * the field, and a second unbind throws.
 */
package br.com.dorbezo.jequitivoce.view.activity.validaSMS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ValidarSMSActivity_ViewBinding<T extends ValidarSMSActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ValidarSMSActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edtCodigoAtivacao = Utils.findRequiredViewAsType(source, R.id.edt_cod_sms_id, "field 'edtCodigoAtivacao'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtCodigoAtivacao = null;

    this.target = null;
  }
}
