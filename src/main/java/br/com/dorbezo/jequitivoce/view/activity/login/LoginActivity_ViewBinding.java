/*
 * Binds the login fields of a LoginActivity and wires three views to its click handlers through
 * debouncing listeners: the mode toggle, the enter button and the forgot-password link. The
 * binding keeps each clicked view so unbind can detach its listener. unbind also nulls the
 * target's fields and throws if called a second time.
 */
package br.com.dorbezo.jequitivoce.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewTipoLogin;

  private View viewEntrar;

  private View viewEsqueciSenha;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtLogin = Utils.findRequiredViewAsType(source, R.id.edtLogin, "field 'edtLogin'", EditText.class);
    target.edtSenha = Utils.findRequiredViewAsType(source, R.id.edtSenha, "field 'edtSenha'", EditText.class);
    // txtTipoLogin is both a field and a click source, so one lookup serves both: the view is cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.txtTipoLogin, "field 'txtTipoLogin' and method 'tipoLoginOnClick'");
    target.txtTipoLogin = Utils.castView(view, R.id.txtTipoLogin, "field 'txtTipoLogin'", TextView.class);
    viewTipoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipoLoginOnClick(p0);
      }
    });
    // btnEntrar and txtEsqueciSenha are only click sources; the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.btnEntrar, "method 'entrarOnClick'");
    viewEntrar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entrarOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEsqueciSenha, "method 'esqueciSenhaOnClick'");
    viewEsqueciSenha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.esqueciSenhaOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtLogin = null;
    target.edtSenha = null;
    target.txtTipoLogin = null;

    // Detaching the listeners releases the anonymous classes that still reference the target.
    viewTipoLogin.setOnClickListener(null);
    viewTipoLogin = null;
    viewEntrar.setOnClickListener(null);
    viewEntrar = null;
    viewEsqueciSenha.setOnClickListener(null);
    viewEsqueciSenha = null;

    this.target = null;
  }
}
