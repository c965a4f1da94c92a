/*
 * Connects the activity's annotated fields and click handlers to the views under a given root. The
 * constructor looks up each required view by id, assigns it to the target, and installs debouncing
 * click listeners that forward to dismis and addCommentOnClick. unbind reverses all of this and
 * can run only once.
 */
package br.com.dorbezo.jequitivoce.view.activity.timeline.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeLineCommentsActivity_ViewBinding<T extends TimeLineCommentsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the close view so unbind can detach its listener. The add button below is held the same
   * way because the activity has no field for it.
   */
  private View view2131296920;

  private View view2131296379;

  @UiThread
  public TimeLineCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or its view has another type, findRequiredViewAsType throws an
    // exception naming the field instead of leaving the field null.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.listComments = Utils.findRequiredViewAsType(source, R.id.listComments, "field 'listComments'", RecyclerView.class);
    target.textWriteComment = Utils.findRequiredViewAsType(source, R.id.textWriteComment, "field 'textWriteComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewFechar, "field 'textViewFechar' and method 'dismis'");
    target.textViewFechar = Utils.castView(view, R.id.textViewFechar, "field 'textViewFechar'", TextView.class);
    view2131296920 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // close or on add reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismis();
      }
    });
    view = Utils.findRequiredView(source, R.id.butAddComment, "method 'addCommentOnClick'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCommentOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.listComments = null;
    target.textWriteComment = null;
    target.textViewFechar = null;

    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;

    this.target = null;
  }
}
