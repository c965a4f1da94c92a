/*
 * Binds ChatDetailsActivity's toolbar, message list and message input to their layout views.
 * Clicks on the send button go to sendOnClick through a DebouncingOnClickListener. The constructor
 * fails if any required view is missing from the layout. unbind clears those fields and the click
 * listener and throws IllegalStateException if called a second time.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatDetailsActivity_ViewBinding<T extends ChatDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewButtonSend;

  @UiThread
  public ChatDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessages, "field 'recyclerView'", RecyclerView.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonSend, "method 'sendOnClick'");
    viewButtonSend = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap calls sendOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.editTextMessage = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewButtonSend.setOnClickListener(null);
    viewButtonSend = null;

    this.target = null;
  }
}
