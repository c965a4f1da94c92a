/*
 * Connects the four view fields of a TrainingListFragment to the views in an inflated layout and
 * clears them again on unbind.
 */
package br.com.dorbezo.jequitivoce.view.activity.training.trainingList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrainingListFragment_ViewBinding<T extends TrainingListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainingListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // a layout change fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spinnerCycles = Utils.findRequiredViewAsType(source, R.id.spinnerCycles, "field 'spinnerCycles'", Spinner.class);
    target.spinnerSubCategories = Utils.findRequiredViewAsType(source, R.id.spinnerSubCategories, "field 'spinnerSubCategories'", Spinner.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment keeps no references to the views once they are torn
    // down.
    target.recyclerView = null;
    target.spinnerCycles = null;
    target.spinnerSubCategories = null;
    target.txtDescription = null;

    this.target = null;
  }
}
