/*
 * Connects TimeLineActivity's three view fields to the views with matching ids in source, and
 * later clears them. Utils.findRequiredViewAsType throws an exception naming the field when an id
 * is missing or has another type. unbind nulls the fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeLineActivity_ViewBinding<T extends TimeLineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TimeLineActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mtoolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.barProgress, "field 'progress'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_news, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtoolbar = null;
    target.progress = null;
    target.recyclerView = null;

    this.target = null;
  }
}
