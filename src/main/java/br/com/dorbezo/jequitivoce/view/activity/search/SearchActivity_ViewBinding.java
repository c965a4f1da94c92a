/*
 * ButterKnife view binding for SearchActivity. The constructor looks up the toolbar, list and
 * not-found label in the source view and assigns them to the target's fields; it fails if any of
 * them is missing or of the wrong type. unbind nulls those fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package br.com.dorbezo.jequitivoce.view.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list, "field 'listSearch'", RecyclerView.class);
    target.textViewNotFound = Utils.findRequiredViewAsType(source, R.id.textViewNotFound, "field 'textViewNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.listSearch = null;
    target.textViewNotFound = null;

    this.target = null;
  }
}
