/*
 * Shows one product looked up by the "productId" extra and lets the user pick a quantity and add
 * it to the cart. The presenter is created in onCreate, and its constructor calls back into
 * initializeViews, which binds the views and hides the main layout. The search answers
 * asynchronously. On success, loadProduct fills in the views and reveals the layout. On failure or
 * no match, a dialog is shown instead. The add button passes the stored product and the typed
 * quantity back to the presenter.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail.productSearch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class CartProductSearchActivity extends AppCompatActivity implements ICartProductSearch.IView {

    ICartProductSearch.IPresenter presenter;

    @BindView(R.id.layoutMain) RelativeLayout layoutMain;
    @BindView(R.id.layoutQty) LinearLayout layoutQty;
    @BindView(R.id.imageProduct) ImageView imageProduct;
    @BindView(R.id.textProductName) TextView textProductName;
    @BindView(R.id.textProdutPrice) TextView textProdutPrice;
    @BindView(R.id.textViewQuantity) TextView textViewQuantity;
    @BindView(R.id.textViewUnavailable) TextView textViewUnavailable;
    @BindView(R.id.btnAddToCart) Button btnAddToCart;
    @BindView(R.id.buttonBack) Button buttonBack;

    /**
     * Set only by loadProduct, so it stays null until a search succeeds; btnAddToCartOnClick
     * passes it to the presenter.
     */
    Produto produto;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        setContentView(R.layout.activity_cart_product_search);

        // The presenter constructor calls initializeViews, which binds the views, so this must run
        // after setContentView.
        presenter = new CartProductSearchPresenter (this);

        Bundle extras = getIntent().getExtras();

        // With no extras, no search starts and the main layout stays hidden.
        if (extras != null) {
            String productId = extras.getString("productId");
            presenter.searchProduct(productId);
        }
    }

    @OnClick(R.id.buttonAdd)
    public void buttonAddOnClick (View v) {

        // Empty text counts as 0, so the first tap shows "1"; "3" becomes "4".
        int qty = 0;

        if (! textViewQuantity.getText ().toString ().isEmpty ())
            qty = Integer.valueOf (textViewQuantity.getText ().toString ());
        qty++;

        textViewQuantity.setText (String.valueOf (qty));
    }

    @OnClick(R.id.buttonRemove)
    public void buttonRemoveOnClick (View v) {

        int qty = 0;

        if (! textViewQuantity.getText ().toString ().isEmpty ())
            qty = Integer.valueOf (textViewQuantity.getText ().toString ());

        // Keeps a floor of 1: "1" stays "1" and empty text stays empty.
        if (qty > 1) {
            qty--;
            textViewQuantity.setText(String.valueOf(qty));
        }
    }

    @Override
    public void loadProduct(Produto produto) {

        this.produto = produto;

        textProductName.setText (produto.getNome ());

        String productPrice = UtilComum.formatDoubleAsCurrency(produto.getPrecoPor());
        textProdutPrice.setText(productPrice);

        btnAddToCart.setVisibility(View.VISIBLE);
        textViewUnavailable.setVisibility(View.GONE);
        buttonBack.setVisibility(View.GONE);
        layoutQty.setVisibility(View.VISIBLE);

        // Uses the third entry of the product's image list. The progress drawable shows while
        // loading and no_picture shows on failure.
        Picasso.with(this)
                .load(produto.getImagem().get(2).getLabel())
                .error(R.drawable.no_picture)
                .centerCrop()
                .fit()
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .into(imageProduct);

        // Revealed only after every field is filled; initializeViews hid it.
        layoutMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProductNotFound() {
        UtilAlert.showMessageDialog (this, "Nenhum produto encontrado", "OK", "Aviso", true);
    }

    @Override
    public void showProductAddedSuccess() {
        UtilAlert.showMessageDialog (this, "Produto adicionado no Carrinho", "OK", "Aviso", true);
    }

    @Override
    public void showMessage(String message, String buttonText, String caption) {
        UtilAlert.showMessageDialog (this, message, buttonText, caption, false);
    }

    @Override
    public void initializeViews() {

        // Binding happens here rather than in onCreate because the presenter constructor triggers
        // this call.
        ButterKnife.bind (this);

        layoutMain.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnAddToCart)
    public void btnAddToCartOnClick (View v) {

        // Only a positive quantity reaches the presenter; empty text or "0" shows the prompt
        // instead.
        if (! textViewQuantity.getText ().toString ().isEmpty () && Integer.valueOf (textViewQuantity.getText ().toString ()) > 0) {
            int qty = Integer.valueOf (textViewQuantity.getText ().toString ());
            presenter.addProductToCart(produto, qty);
        } else
            UtilAlert.showMessageDialog (this, "Informe uma quantidade.", "Ok","Aviso", false);
    }

    @OnClick(R.id.buttonBack)
    public void buttonBackOnClick (View v) {
        finish();
    }
}
