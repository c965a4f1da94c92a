/*
 * ButterKnife binding for TrainingMediaContentActivity. The constructor finds the toolbar,
 * recycler view and progress bar in the source view and assigns them to the activity's fields,
 * failing if any is missing or of the wrong type. unbind sets them back to null.
 */
package br.com.dorbezo.jequitivoce.view.activity.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrainingMediaContentActivity_ViewBinding<T extends TrainingMediaContentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainingMediaContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.progress = null;

    this.target = null;
  }
}
