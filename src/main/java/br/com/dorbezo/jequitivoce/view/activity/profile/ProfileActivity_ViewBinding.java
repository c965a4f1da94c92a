/*
 * Wires the profile screen's layout into a ProfileActivity. The constructor looks up each required
 * view under source, stores it in the activity's fields and attaches click handlers that forward
 * to activity methods, and unbind reverses all of it. Every lookup is required, so the layout must
 * already contain each id or the constructor fails at once. Five clickable views are also kept in
 * private fields so that unbind can detach their listeners. After unbind the target is cleared,
 * and a second unbind throws.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null once unbind has run, and that is how a
   * repeated call is detected.
   */
  protected T target;

  /**
   * Holds the avatar view only so that unbind can remove its click listener. The four view fields
   * below serve the same purpose for the other clickable views.
   */
  private View view2131296562;

  private View view2131296768;

  private View view2131296577;

  private View view2131296397;

  private View view2131296636;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so that the same reference
    // can both be cast into the field and receive the listener.
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is not under
    // source. A layout that lacks the view therefore fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar' and method 'chooseAvatar'");
    target.imageAvatar = Utils.castView(view, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    view2131296562 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a double tap calls chooseAvatar once. The tapped view is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAvatar(p0);
      }
    });
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewUserInfo = Utils.findRequiredViewAsType(source, R.id.textViewUserInfo, "field 'textViewUserInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutDetails, "field 'relativeLayoutDetails' and method 'openDetails'");
    target.relativeLayoutDetails = Utils.castView(view, R.id.relativeLayoutDetails, "field 'relativeLayoutDetails'", RelativeLayout.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openDetails takes no argument, so the clicked view is dropped.
        target.openDetails();
      }
    });
    target.listSales = Utils.findRequiredViewAsType(source, R.id.listSales, "field 'listSales'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgLogout, "field 'imgLogout' and method 'btnLogoutOnClick'");
    target.imgLogout = Utils.castView(view, R.id.imgLogout, "field 'imgLogout'", ImageView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogoutOnClick(p0);
      }
    });
    target.atividade = Utils.findRequiredViewAsType(source, R.id.edt_atividade, "field 'atividade'", EditText.class);
    target.receita = Utils.findRequiredViewAsType(source, R.id.edt_receita, "field 'receita'", EditText.class);
    target.inicio = Utils.findRequiredViewAsType(source, R.id.edt_inicio, "field 'inicio'", EditText.class);
    target.ativas = Utils.findRequiredViewAsType(source, R.id.edt_ativas, "field 'ativas'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewLoading = Utils.findRequiredViewAsType(source, R.id.textViewLoading, "field 'textViewLoading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calculate, "field 'calculate' and method 'calculateOnClick'");
    target.calculate = Utils.castView(view, R.id.calculate, "field 'calculate'", TextView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calculateOnClick(p0);
      }
    });
    target.Spnregions = Utils.findRequiredViewAsType(source, R.id.SpinnerRegions, "field 'Spnregions'", Spinner.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.resultValue, "field 'txtResult'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // layoutOrders has a click handler but no field in the activity, so only its listener is kept
    // and later removed.
    view = Utils.findRequiredView(source, R.id.layoutOrders, "method 'openOrders'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrders();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a repeated unbind throws here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the activity drop its references to the layout once it is
    // unbound.
    target.imageAvatar = null;
    target.textViewUserName = null;
    target.textViewUserInfo = null;
    target.relativeLayoutDetails = null;
    target.listSales = null;
    target.imgLogout = null;
    target.atividade = null;
    target.receita = null;
    target.inicio = null;
    target.ativas = null;
    target.toolbar = null;
    target.textViewLoading = null;
    target.calculate = null;
    target.Spnregions = null;
    target.txtResult = null;
    target.progress = null;

    // Each listener captures target. Detaching them stops the views from keeping the activity
    // reachable and from calling it after unbind.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;

    this.target = null;
  }
}
