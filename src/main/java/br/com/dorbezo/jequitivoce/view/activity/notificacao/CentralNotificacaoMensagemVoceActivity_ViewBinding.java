/*
 * Binds the notification screen's views. The constructor looks up each required view in source and
 * assigns it to the activity's package-visible fields; a missing id or wrong type throws. unbind
 * nulls those fields and clears target, and a second unbind throws IllegalStateException.
 */
package br.com.dorbezo.jequitivoce.view.activity.notificacao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CentralNotificacaoMensagemVoceActivity_ViewBinding<T extends CentralNotificacaoMensagemVoceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CentralNotificacaoMensagemVoceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised if the id is missing or has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabsNotificacao, "field 'tabs'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMensagens, "field 'recyclerView'", RecyclerView.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; after a successful unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabs = null;
    target.recyclerView = null;
    target.textViewEmpty = null;
    target.progressBar = null;

    // Clearing target marks this binding as used up and releases the activity.
    this.target = null;
  }
}
