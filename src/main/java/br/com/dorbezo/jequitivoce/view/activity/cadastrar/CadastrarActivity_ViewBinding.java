/*
 * Connects CadastrarActivity's view fields to its layout: the constructor finds the pager and
 * stepper by id inside the given root view and stores them on the target activity, and unbind
 * clears them again.
 */
package br.com.dorbezo.jequitivoce.view.activity.cadastrar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

public class CadastrarActivity_ViewBinding<T extends CadastrarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CadastrarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is missing or of another type, using
    // the description text in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.stepIndicator = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepIndicator'", StepperIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.stepIndicator = null;

    this.target = null;
  }
}
