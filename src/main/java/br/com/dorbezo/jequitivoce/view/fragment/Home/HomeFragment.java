package br.com.dorbezo.jequitivoce.view.fragment.Home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterProductLaunches;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Destaque;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Grupo;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.cart.CartModel;
import br.com.dorbezo.jequitivoce.view.activity.cart.ICart;
import br.com.dorbezo.jequitivoce.view.activity.cart.detail.CartDetailsActivity;
import br.com.dorbezo.jequitivoce.view.activity.chat.ChatActivity;
import br.com.dorbezo.jequitivoce.view.activity.chat.chatList.ChatListFragment;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.CentralNotificacaoMensagemVoceActivity;
import br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller.SelectOrderSellerActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.detail.DetailProductActivity;
import br.com.dorbezo.jequitivoce.view.activity.productsOnSale.ProductsOnSaleActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.DetailProfileActivity;
import br.com.dorbezo.jequitivoce.view.activity.training.trainingList.TrainingListFragment;
import br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces.IHomePresenter;
import br.com.dorbezo.jequitivoce.view.fragment.Home.interfaces.IHomeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;

import java.util.List;

/**
 * Home tab of the main screen: the consultant's name and phone, the banner carousel, the launches
 * row, and shortcuts that open screens or swap fragments into the main container.
 */
public class HomeFragment extends Fragment implements IHomeView {

    /**
     * These two codes tell the results apart in onActivityResult, so they must stay distinct.
     */
    private static final int REQUEST_SELECT_ORDER_SELLER = 10;
    private static final int REQUEST_CART_DETAILS = 11;

    @BindView(R.id.txtNomeConsultor)
    TextView nomeConsultor;
    @BindView(R.id.txtTelefoneConsultor)
    TextView telefoneConsultor;
    @BindView(R.id.container_left_id)
    LinearLayout mContainerLeft;
    @BindView(R.id.container_right_id)
    LinearLayout mContainerRight;
    @BindView(R.id.container_campanha)
    RelativeLayout mLayoutBanner;
    @BindView(R.id.banner_view2)
    CarouselView mBannerView;
    @BindView(R.id.badge_notification)
    TextView mBadgeNotificacao;
    @BindView(R.id.imgBanner)
    ImageView ImgBanner;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.textViewLastProductsError)
    TextView textViewLastProductsError;

    private IHomePresenter presenter;
    private AdapterProductLaunches adapterLaunches;
    private ProgressDialog progress;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // The session must already hold a consultant when this view is created; a null one throws
        // here.
        Consultor consultor = Sessao.getInstance().getConsultor();
        nomeConsultor.setText(consultor.getNome());
        telefoneConsultor.setText(consultor.getCelular());

        presenter = new HomePresenter(this);
        // The shimmer starts before the presenter loads, so a result that arrives at once can
        // still stop it in loadLancamentos or showLancamentosError.
        mShimmerViewContainer.startShimmerAnimation();
        presenter.onViewCreated();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).loadMessageLocal(); // the view pager builds this page after the main screen resumed
    }

    // the unread notifications, as the main screen counts them (MainPresenter.loadMessageLocal)
    public void showUnreadMessages(int count) {
        // The main screen can count before this view is bound, when the field is still null.
        if (mBadgeNotificacao != null) {
            mBadgeNotificacao.setText(String.valueOf(count));
            // A count of zero hides the badge rather than showing "0".
            mBadgeNotificacao.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void loadImgs(final List<Destaque> destaques) {
        // A null or empty list hides the carousel and never sets a page count of zero.
        if (destaques == null || destaques.isEmpty()) {
            mBannerView.setVisibility(View.GONE);
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);
        // The listener reads the captured list, so positions 0 to size-1 index straight into it.
        mBannerView.setImageListener((position, imageView) -> Picasso.with(getContext())
                .load(destaques.get(position).getImagem())
                .error(R.drawable.no_picture)
                .placeholder(R.drawable.progress_animation)
                .fit().centerCrop()
                .into(imageView));
        mBannerView.setPageCount(destaques.size());
    }

    @Override
    public void loadLancamentos(List<Produto> produtos) {
        if (getView() == null) return; // the main screen was closed before the launches came
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        textViewLastProductsError.setVisibility(View.GONE);

        RecyclerView recyclerView = getView().findViewById(R.id.recyclerViewLaunches);
        recyclerView.setVisibility(View.VISIBLE);
        // Each call builds a new layout manager and adapter, so a second result replaces the row
        // instead of adding to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapterLaunches = new AdapterProductLaunches(produtos, getContext());
        // The position is in the adapter's list, which is the list passed in above.
        adapterLaunches.setRecycleViewOnClickListenerHack((v, position, value) ->
                presenter.OnLancamentoSelected(adapterLaunches.getproductSelected(position)));
        recyclerView.setAdapter(adapterLaunches);
    }

    @Override
    public void showProductDetail(Produto produto) {
        Intent intent = new Intent(getActivity(), DetailProductActivity.class);
        intent.putExtra("productDetail", produto);
        startActivity(intent);
    }

    @Override
    public void showLancamentosError() {
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        textViewLastProductsError.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgBanner)
    public void navigateToWebSite(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constantes.URL_SITE)));
    }

    @OnClick(R.id.barra1)
    public void clickbarra1(View view) {
        startActivity(new Intent(getActivity(), ProductsOnSaleActivity.class));
    }

    @OnClick(R.id.barra2)
    public void clickbarra2(View view) {
        showTraining("treinamentos");
    }

    @OnClick(R.id.barra3)
    public void clickbarra3(View view) {
        showTraining("material-apoio");
    }

    @OnClick(R.id.barra4)
    public void clickbarra4(View view) {
        // the chat list has its own toolbar
        getActivity().findViewById(R.id.toolbar).setVisibility(View.GONE);
        showInMainContainer(new ChatListFragment());
    }

    private void showTraining(String trainingContentType) {
        TrainingListFragment fragment = new TrainingListFragment();
        // The type must be set before the fragment is shown. "treinamentos" and "material-apoio"
        // are the values sent from this screen.
        fragment.trainingContentType = trainingContentType;
        showInMainContainer(fragment);
    }

    // shown over the tabs until a bottom bar item is tapped (MainActivity.onNavigationItemSelected)
    private void showInMainContainer(Fragment fragment) {
        // The pager is hidden and the container shown. The replace drops any fragment already
        // there and is not put on the back stack.
        getActivity().findViewById(R.id.viewpager).setVisibility(View.GONE);
        getActivity().findViewById(R.id.rl_fragment_container).setVisibility(View.VISIBLE);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_fragment_container, fragment)
                .commit();
    }

    @OnClick(R.id.rl_open_chat)
    public void navigateToGrupoChat(View view) {
        Intent it = new Intent(getActivity(), ChatActivity.class);
        Grupo grupo = new Grupo();
        // The group chat always opens on the fixed group id from Constantes.
        grupo.setIdGrupo(Constantes.ID_GRUPO);
        it.putExtra(Grupo.ID_SERIALIZABLE, grupo);
        startActivity(it);
    }

    @OnClick(R.id.circulo)
    public void makeToOrder() {
        // The chosen seller comes back through onActivityResult under REQUEST_SELECT_ORDER_SELLER.
        startActivityForResult(new Intent(getActivity(), SelectOrderSellerActivity.class), REQUEST_SELECT_ORDER_SELLER);
    }

    @OnClick(R.id.rl_notificacao)
    public void navigateToCentralNotificacao(View view) {
        startActivity(new Intent(getActivity(), CentralNotificacaoMensagemVoceActivity.class));
    }

    @OnClick(R.id.rl_meus_dados)
    public void navigateToMeusDadod(View view) {
        startActivity(new Intent(getActivity(), DetailProfileActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and data is read only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SELECT_ORDER_SELLER) {
            // The seller picker must return a "consultor" extra; without it this throws.
            Consultor consultor = (Consultor) data.getSerializableExtra("consultor");
            openSellerCart(consultor.getCodeJequiti());
        } else if (requestCode == REQUEST_CART_DETAILS) {
            // "edit catalogue" in the cart: back to the products tab
            ((MainActivity) getActivity()).showProducts();
        }
    }

    private void openSellerCart(int codeJequiti) {
        // A new dialog is made on every call, and the field keeps only the latest.
        progress = new ProgressDialog(getContext());
        progress.setMessage("Buscando informações");
        progress.show();

        new CartModel().addCart(codeJequiti, new ICart.IModel.IAddCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                // Both callbacks dismiss the dialog first, so it never outlives the request.
                progress.dismiss();
                Intent intent = new Intent(getActivity(), CartDetailsActivity.class);
                intent.putExtra("sellerId", cart.getSellerId());
                // When the cart screen closes with RESULT_OK, the products tab is shown.
                startActivityForResult(intent, REQUEST_CART_DETAILS);
            }

            @Override
            public void onError(String message) {
                progress.dismiss();
                UtilAlert.showMessageDialog(getContext(), message, "OK", "Aviso", false);
            }
        });
    }
}
