/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the add image to onAddClick; unbind undoes both. The constructor throws if a required view id is
 * missing from the layout, so the fragment never holds a null bound view after binding succeeds.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatListFragment_ViewBinding<T extends ChatListFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the add view so unbind can remove its click listener.
   */
  private View view2131296566;

  @UiThread
  public ChatListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewAdd, "field 'imageViewAdd' and method 'onAddClick'");
    target.imageViewAdd = Utils.castView(view, R.id.imageViewAdd, "field 'imageViewAdd'", ImageView.class);
    view2131296566 = view;
    // A debouncing listener ignores rapid repeat taps, so a quick double tap calls onAddClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.textViewEmpty = null;
    target.imageViewAdd = null;

    view2131296566.setOnClickListener(null);
    view2131296566 = null;

    this.target = null;
  }
}
