/*
 * Binds the btnNext button of a KitsActivity into its btnNext field, failing if the layout lacks
 * it, and nulls the field on unbind. A second unbind throws because the target is cleared the
 * first time.
 */
package br.com.dorbezo.jequitivoce.view.activity.kits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KitsActivity_ViewBinding<T extends KitsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KitsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnNext = null;

    this.target = null;
  }
}
