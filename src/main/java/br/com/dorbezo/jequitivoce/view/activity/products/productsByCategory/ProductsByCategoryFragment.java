/*
 * A fragment that shows one grouped category's products in a two-column grid and acts as the
 * passive view for its presenter. The presenter is made in onCreate and receives the category on
 * each onCreateView, after which it calls back into initializeViews, the loading and empty states
 * and loadProductsVitrine. Sorting and quantity choice run in dialog activities whose results
 * return through onActivityResult and go on to the presenter. A product tap opens the detail
 * screen, picks the product for the cart or shares its image. The list and adapter live in fields,
 * so they outlast a rebuilt view.
 */
package br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterProductsVitrine;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.modelo.ProductSortOption;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.HidingScrollListener;
import br.com.dorbezo.jequitivoce.view.activity.products.ProductQuantityDialogActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.detail.DetailProductActivity;
import br.com.dorbezo.jequitivoce.view.activity.products.productsByCategory.filter.ProductFilterDialogActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductsByCategoryFragment extends Fragment implements IProductsByCategory.IView {

    /**
     * Must be set through setCategoria before the view is created, since onCreateView hands it
     * straight to the presenter.
     */
    private CategoriaAgrupada categoria;

    IProductsByCategory.IPresenter presenter;

    /**
     * Product whose add-to-cart button was tapped last; it is kept so the quantity dialog's result
     * can be applied to it in onActivityResult.
     */
    Produto produtoSelected;

    /**
     * Request codes that let onActivityResult tell the sort dialog's result apart from the
     * quantity dialog's.
     */
    private static final int REQUEST_CODE_ORDER_VIEW = 0;
    private static final int REQUEST_CODE_PRODUCT_QUANTITY = 1;

    @BindView(R.id.recycleViewProducts) RecyclerView recycleViewProducts;
    @BindView(R.id.shimmer) ShimmerFrameLayout shimmer;
    @BindView(R.id.textViewEmpty) TextView textViewEmpty;
    @BindView(R.id.textViewProductsCount) TextView textViewProductsCount;
    @BindView(R.id.layoutFilter) RelativeLayout layoutFilter;

    /**
     * Set once a fetch succeeds and kept when the view is torn down and rebuilt, so the presenter
     * does not fetch again.
     */
    private boolean loaded = false;

    /**
     * Last list shown, which stays null until a non-empty list is loaded; the presenter reads null
     * as the empty case. Sorting reorders this same list object in place.
     */
    List<Produto> produtos;
    AdapterProductsVitrine adapterProductsVitrine;

    public void setCategoria(CategoriaAgrupada categoria) {
        this.categoria = categoria;
    }

    public static ProductsByCategoryFragment newInstance() {
        ProductsByCategoryFragment fragment = new ProductsByCategoryFragment();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ProductsByCategoryPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_products_by_category,container,false);

        ButterKnife.bind(this, view);

        // Must run after binding, because the presenter at once calls initializeViews, which needs
        // the bound widgets.
        presenter.onCreateView(categoria);

        return view;
    }

    @Override
    public void loadProductsVitrine(List<Produto> produtos) {
        this.produtos = produtos;
        adapterProductsVitrine.refreshData(this.produtos);
        adapterProductsVitrine.notifyDataSetChanged();
        textViewProductsCount.setVisibility(View.VISIBLE);
        textViewProductsCount.setText(String.format("%s Produtos", this.produtos.size()));
    }

    @Override
    public boolean isViewLoaded() {
        return loaded;
    }

    @Override
    public void setViewLoaded(boolean isLoaded) {
        loaded = isLoaded;
    }

    @Override
    public void showLoading() {
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
    }

    @Override
    public void hideLoading() {
        shimmer.stopShimmerAnimation();
        shimmer.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        textViewEmpty.setVisibility(View.VISIBLE);
        recycleViewProducts.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showFilterView(List<ProductSortOption> options) {
        Intent intent = new Intent(getActivity(), ProductFilterDialogActivity.class);
        // The options are passed as an array because Java arrays are Serializable and the List
        // interface is not. The chosen option comes back as the "option" extra.
        intent.putExtra("options", (Serializable) options.toArray(new ProductSortOption[options.size()]));
        startActivityForResult(intent, REQUEST_CODE_ORDER_VIEW);
    }


    public void showProductQuantity(){
        Intent intent = new Intent(getActivity(), ProductQuantityDialogActivity.class);
        // The chosen amount comes back as the "quantity" extra and is applied to produtoSelected
        // in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_PRODUCT_QUANTITY);
    }

    @Override
    public List<Produto> getCurrentProducts() {
        return produtos;
    }

    @Override
    public void showSuccessAddToCart() {
        Toast.makeText(getContext(), "Produto adicionado no Carrinho.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message, String btnOk, String title) {
        UtilAlert.showMessageDialog(getContext(), message, btnOk, title, false);
    }

    @Override
    public void initializeViews() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycleViewProducts.setLayoutManager(gridLayoutManager);

        // The adapter is made once and reused when the view is rebuilt, so products already loaded
        // reappear without a new fetch.
        if (adapterProductsVitrine == null) {
            adapterProductsVitrine = new AdapterProductsVitrine(new ArrayList<Produto>(), getActivity());
            adapterProductsVitrine.setRecycleViewOnClickListenerHack(menuOpcaoOnItemClick);
        }

        recycleViewProducts.setAdapter(adapterProductsVitrine);

        // When the listener reports hiding, the filter bar slides up by its own height; when it
        // reports showing, the bar slides back to its resting place.
        recycleViewProducts.setOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                layoutFilter.animate().translationY(-layoutFilter.getHeight()).setInterpolator(new AccelerateInterpolator(2));
            }

            @Override
            public void onShow() {
                layoutFilter.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
            }
        });

        // Restores the count for a rebuilt view; before any list has been loaded, the count stays
        // hidden.
        if(produtos != null){
            textViewProductsCount.setVisibility(View.VISIBLE);
            textViewProductsCount.setText(String.format("%s Produtos", this.produtos.size()));
        }else{
            textViewProductsCount.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.buttonSort)
    public void sortOnClick(View view){
        presenter.onFilterClick();
    }


    private RecycleViewOnclickListener menuOpcaoOnItemClick = new RecycleViewOnclickListener() {
        @Override
        public void myOnClickListener(View view, int position, int step) {

            // One listener serves the whole item, and the id of the view clicked inside it picks
            // the action.
            Produto produto = adapterProductsVitrine.getproductSelected(position);

            switch (view.getId()) {

                case R.id.btnAddCart:
                    produtoSelected = produto;
                    showProductQuantity();
                    break;
                case R.id.btnShare:

                    // Both storage permissions must be granted before sharing. If either is
                    // missing, they are requested and this tap shares nothing, so the user has to
                    // tap again.
                    if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 0);

                    }else{
                        // The text is the name, " Cod.", the code, " R$: " and the price, and the
                        // label of the third image entry is loaded as the image URL.
                        shareImage(produto.getNome() + " Cod." + produto.getCodigo() + " R$: " + produto.getPrecoPor(), produto.getImagem().get(2).getLabel(), getActivity());
                    }

                    break;
                default:
                    // Any other click in the item opens the product's detail, passing the product
                    // as the "productDetail" extra.
                    Intent it = new Intent(getActivity(), DetailProductActivity.class);
                    it.putExtra("productDetail", produto);
                    startActivity(it);
                    break;
            }
        }
    };


    // Picasso keeps only a weak reference to its target: the share's target is held here until its image is in
    private static Target shareTarget;

    /**
     * Static and driven only by the given context. The image loads asynchronously, and the send
     * chooser starts only once the bitmap arrives, with the text and a local URI for the bitmap
     * from UtilComum.
     */
    public static void shareImage(final String text, final String url, final Context context) {
        Picasso.with(context).load(url).into(shareTarget = new Target() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                // The reference is cleared only if no later share has replaced it in the meantime.
                if (shareTarget == this) shareTarget = null;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, text);
                share.putExtra(Intent.EXTRA_STREAM, UtilComum.getLocalBitmapUri(bitmap, context));
                share.setType("image/*");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(share, "Share Image"));
            }

            @Override
            public void onBitmapFailed(final Drawable errorDrawable) {
                if (shareTarget == this) shareTarget = null;
            }

            @Override
            public void onPrepareLoad(final Drawable placeHolderDrawable) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only on RESULT_OK, so a cancelled dialog changes nothing. A sort
        // result without the "option" extra is ignored.
        if (requestCode == REQUEST_CODE_ORDER_VIEW) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("option")) {
                    ProductSortOption option = (ProductSortOption) data.getSerializableExtra("option");
                    presenter.onSort(option);
                }
            }
        }

        if(requestCode == REQUEST_CODE_PRODUCT_QUANTITY){
            if (resultCode == Activity.RESULT_OK) {
                // Falls back to a quantity of 1 when the extra is absent.
                int quantity = data.getIntExtra("quantity", 1);
                presenter.addProductToCart(produtoSelected, quantity);
            }
        }
    }
}
