/*
 * Wires ValidacaoCadastroActivity's @BindView and @OnClick members to the layout. The constructor
 * looks up editCPF and the two buttons in source and attaches click listeners that forward to the
 * activity's handlers. unbind reverses all of it.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar.validacaoCadastro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ValidacaoCadastroActivity_ViewBinding<T extends ValidacaoCadastroActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the Next listener; view2131296385 plays the same role for the Close
   * button.
   */
  private View view2131296391;

  private View view2131296385;

  @UiThread
  public ValidacaoCadastroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editCPF = Utils.findRequiredViewAsType(source, R.id.editCPF, "field 'editCPF'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNextOnClick'");
    view2131296391 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread runs again,
    // so a quick burst of taps submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNextOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonClose, "method 'buttonClosetOnClick'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClosetOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editCPF = null;

    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;

    this.target = null;
  }
}
