/*
 * ButterKnife binding for ChatActivity: the constructor finds the message RecyclerView and the
 * message EditText in the source view and stores them in the activity's fields, and unbind sets
 * those fields back to null. A second unbind call throws IllegalStateException.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if either id is missing or has another view type; the quoted field name is used in
    // that error message.
    target.gRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_messages, "field 'gRecyclerView'", RecyclerView.class);
    target.edtMensagemSend = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMensagemSend'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gRecyclerView = null;
    target.edtMensagemSend = null;


    this.target = null;
  }
}
