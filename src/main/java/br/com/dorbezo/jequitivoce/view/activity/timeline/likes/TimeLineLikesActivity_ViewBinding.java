/*
 * ButterKnife binding for TimeLineLikesActivity. The constructor assigns the progress bar, likes
 * list and close text to the activity's fields and routes clicks on the close text to dismis().
 * unbind nulls those fields and detaches the click listener.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.likes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeLineLikesActivity_ViewBinding<T extends TimeLineLikesActivity> implements Unbinder {
  protected T target;

  private View viewTextViewFechar;

  @UiThread
  public TimeLineLikesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.listLikes = Utils.findRequiredViewAsType(source, R.id.listLikes, "field 'listLikes'", RecyclerView.class);
    // Looked up once as a plain View, so the same object is cast for the field and kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.textViewFechar, "field 'textViewFechar' and method 'dismis'");
    target.textViewFechar = Utils.castView(view, R.id.textViewFechar, "field 'textViewFechar'", TextView.class);
    // Kept here so unbind can remove the listener even though it also clears the activity's field.
    viewTextViewFechar = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap calls dismis() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.listLikes = null;
    target.textViewFechar = null;

    // Detaching the listener drops its reference to the activity held by the view.
    viewTextViewFechar.setOnClickListener(null);
    viewTextViewFechar = null;

    this.target = null;
  }
}
