package br.com.dorbezo.jequitivoce.view.fragment.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.synnapps.carouselview.CarouselView;

/**
 * Binds the fragment's views and click handlers when constructed and clears them in unbind. It
 * holds the target only between the two calls.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener, because the target has no
   * field for these views.
   */
  private View imgBannerView;

  private View barra1View;

  private View barra2View;

  private View barra3View;

  private View barra4View;

  private View openChatView;

  private View circuloView;

  private View notificacaoView;

  private View meusDadosView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id throws while binding. The quoted text is used only
    // in that error message.
    target.nomeConsultor = Utils.findRequiredViewAsType(source, R.id.txtNomeConsultor, "field 'nomeConsultor'", TextView.class);
    target.telefoneConsultor = Utils.findRequiredViewAsType(source, R.id.txtTelefoneConsultor, "field 'telefoneConsultor'", TextView.class);
    target.mContainerLeft = Utils.findRequiredViewAsType(source, R.id.container_left_id, "field 'mContainerLeft'", LinearLayout.class);
    target.mContainerRight = Utils.findRequiredViewAsType(source, R.id.container_right_id, "field 'mContainerRight'", LinearLayout.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.container_campanha, "field 'mLayoutBanner'", RelativeLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view2, "field 'mBannerView'", CarouselView.class);
    target.mBadgeNotificacao = Utils.findRequiredViewAsType(source, R.id.badge_notification, "field 'mBadgeNotificacao'", TextView.class);
    // One lookup serves both the field and the click handler, so this id must stay on an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.imgBanner, "field 'ImgBanner' and method 'navigateToWebSite'");
    target.ImgBanner = Utils.castView(view, R.id.imgBanner, "field 'ImgBanner'", ImageView.class);
    imgBannerView = view;
    // The debouncing listener lets one click through per frame, so a double tap does not trigger
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToWebSite(p0);
      }
    });
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    target.textViewLastProductsError = Utils.findRequiredViewAsType(source, R.id.textViewLastProductsError, "field 'textViewLastProductsError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barra1, "method 'clickbarra1'");
    barra1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbarra1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barra2, "method 'clickbarra2'");
    barra2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbarra2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barra3, "method 'clickbarra3'");
    barra3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbarra3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barra4, "method 'clickbarra4'");
    barra4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbarra4(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_chat, "method 'navigateToGrupoChat'");
    openChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToGrupoChat(p0);
      }
    });
    // makeToOrder takes no view argument, unlike the other handlers.
    view = Utils.findRequiredView(source, R.id.circulo, "method 'makeToOrder'");
    circuloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeToOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notificacao, "method 'navigateToCentralNotificacao'");
    notificacaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToCentralNotificacao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meus_dados, "method 'navigateToMeusDadod'");
    meusDadosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToMeusDadod(p0);
      }
    });
  }

  /**
   * Call this at most once per binding. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nomeConsultor = null;
    target.telefoneConsultor = null;
    target.mContainerLeft = null;
    target.mContainerRight = null;
    target.mLayoutBanner = null;
    target.mBannerView = null;
    target.mBadgeNotificacao = null;
    target.ImgBanner = null;
    target.mShimmerViewContainer = null;
    target.textViewLastProductsError = null;

    // Each anonymous listener captures the fragment, so listeners are detached before the
    // references are dropped.
    imgBannerView.setOnClickListener(null);
    imgBannerView = null;
    barra1View.setOnClickListener(null);
    barra1View = null;
    barra2View.setOnClickListener(null);
    barra2View = null;
    barra3View.setOnClickListener(null);
    barra3View = null;
    barra4View.setOnClickListener(null);
    barra4View = null;
    openChatView.setOnClickListener(null);
    openChatView = null;
    circuloView.setOnClickListener(null);
    circuloView = null;
    notificacaoView.setOnClickListener(null);
    notificacaoView = null;
    meusDadosView.setOnClickListener(null);
    meusDadosView = null;

    // This is cleared last, after everything else is released, so the null check above marks the
    // binding as spent.
    this.target = null;
  }
}
