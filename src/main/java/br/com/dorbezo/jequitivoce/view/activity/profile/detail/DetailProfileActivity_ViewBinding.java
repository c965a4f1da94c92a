/*
 * ButterKnife binding for DetailProfileActivity. The constructor finds the toolbar in the source
 * view and assigns it to the activity's mtoolbar field, failing if the view is missing or of
 * another type. unbind clears the field, and a second unbind throws.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailProfileActivity_ViewBinding<T extends DetailProfileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mtoolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtoolbar = null;

    this.target = null;
  }
}
