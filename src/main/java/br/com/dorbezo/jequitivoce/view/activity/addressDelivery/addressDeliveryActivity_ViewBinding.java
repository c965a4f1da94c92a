/*
 * Binds the toolbar and recyclerView views of an addressDeliveryActivity into its mtollbar and
 * recyclerView fields, failing if either is missing from the layout. unbind nulls both fields
 * again and may run only once.
 */
package br.com.dorbezo.jequitivoce.view.activity.addressDelivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class addressDeliveryActivity_ViewBinding<T extends addressDeliveryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public addressDeliveryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mtollbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mtollbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtollbar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
