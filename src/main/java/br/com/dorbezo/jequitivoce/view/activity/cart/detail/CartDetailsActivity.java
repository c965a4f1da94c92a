/*
 * Shows the current cart for one seller: its items in a list, the seller name, the total, the
 * minimum score and the remaining credit. It lets the user change quantities, remove items, search
 * a product by code and start an order. It is the view half of a view–presenter pair: each button
 * and list action goes to the presenter, which edits the shared cart and then calls back here to
 * redraw. Loading runs through reloadCartItens, whose call order lets the credit figure use the
 * item list that was just stored. The catalog button closes the screen with RESULT_OK.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterCartItens;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.cart.detail.productSearch.CartProductSearchActivity;
import br.com.dorbezo.jequitivoce.view.activity.kits.KitsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import java.util.ArrayList;
import java.util.List;

public class CartDetailsActivity extends AppCompatActivity implements ICartDetails.IView {
    /**
     * Matched in onActivityResult so that only a return from the product search screen triggers a
     * reload.
     */
    private static final int REQUEST_CODE_CART_PRODUCT_SEARCH = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerViewItens)
    RecyclerView recyclerViewItens;

    @BindView(R.id.imageViewSeller)
    ImageView imageViewSeller;

    @BindView(R.id.textViewSeller)
    TextView textViewSeller;

    @BindView(R.id.textViewTotal)
    TextView textViewTotal;

    @BindView(R.id.textViewCartEmpty)
    TextView textViewCartEmpty;

    @BindView(R.id.editTextSearch)
    EditText editTextSearch;

    @BindView(R.id.textViewMinimum)
    TextView textViewMinimum;

    @BindView(R.id.textViewCreditDataLimit)
    TextView textViewCreditDataLimit;

    /**
     * Last item list received from the presenter. The adapter starts over this empty list, and
     * later lists arrive through refreshData. loadCreditDataLimit totals this field, so it must be
     * refreshed before that call.
     */
    private List<CartItem> cartItems = new ArrayList<>();

    private AdapterCartItens adapterCartItens;
    /**
     * Kept so onDestroy can tell whether the adapter's static callback still points at this
     * screen.
     */
    private AdapterCartItens.AdapterCartItensCallback adapterCartItensCallback;
    ICartDetails.IPresenter presenter;

    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart_details);

        initializeViews();

        this.presenter = new CartDetailsPresenter(this);
        // With no extras nothing is loaded here. With extras, changeSeller stores the seller in
        // the shared cart and then reloads the items and the seller name. getInt gives 0 when the
        // key is missing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int sellerId = extras.getInt("sellerId");
            this.presenter.changeSeller(sellerId);
        }
    }

    @Override
    public void loadCartItens(List<CartItem> cartItems) {
        // Replaces the adapter's data and redraws the whole list, then computes the total from the
        // same list, which also stores it for the credit calculation.
        adapterCartItens.refreshData(cartItems);
        adapterCartItens.notifyDataSetChanged();

        loadCartTotal(cartItems);
    }

    @Override
    public void loadCartSeller(Seller seller) {
        textViewSeller.setText(seller.getName());
    }

    @Override
    public void showMessage(String message, String messagePositiveButtonText, String title) {
        UtilAlert.showMessageDialog(this, message, messagePositiveButtonText, title, false);
    }

    @Override
    public void showItemRemovedMessage() {
        Toast.makeText(this, "Produto removido do Carrinho.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void initializeViews() {
        // Binding must run before any field below is touched; otherwise toolbar and the list are
        // still null.
        ButterKnife.bind(this);

        //---------------- TOOLBAR
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_button));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        UtilComum.hideKeyboard(this);

        //---------------- RECYCLER VIEW

        adapterCartItens = new AdapterCartItens(cartItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewItens.setLayoutManager(layoutManager);

        recyclerViewItens.setHasFixedSize(true);
        recyclerViewItens.setAdapter(adapterCartItens);

        adapterCartItens.setRecycleViewOnClickListenerHack(new RecycleViewOnclickListener() {
            @Override
            public void myOnClickListener(View view, int position, int onPressSimple) {
                CartItem item = adapterCartItens.getSelected(position);

                // btndelete lowers the quantity by one but never below 1, btnadd raises it by one,
                // and btnRemove drops the item; clicks on any other view id do nothing.
                switch (view.getId()) {
                    case R.id.btndelete:
                        presenter.deleteCartItemQuantity(item);
                        break;
                    case R.id.btnadd:
                        presenter.addCartItemQuantity(item);
                        break;
                    case R.id.btnRemove:
                        presenter.removeCartItem(item);
                        break;
                }
            }
        });

        // The chained assignment puts the same lambda in the adapter's static field and in this
        // instance, so onDestroy can compare identity before clearing it. The quantity arrives as
        // the typed string and is parsed by the presenter.
        AdapterCartItens.adapterCartItensCallback = adapterCartItensCallback = (position, quantidade) -> {
            CartItem item = adapterCartItens.getSelected(position);
            presenter.updateCartItemQuantity(item, quantidade);
        };

    }

    @Override
    public void reloadCartItens() {
        // Items must load first: loadCartItens stores the list that loadCreditDataLimit then
        // totals. This order holds because the model answers getCartItens synchronously.
        presenter.getCartItens();
        presenter.getMinimumScore();
        presenter.getCreditDataLimit();
    }

    private void loadCartTotal(List<CartItem> cartItems) {
        this.cartItems = cartItems;

        double total = getTotal(cartItems);

        textViewTotal.setText(UtilComum.formatDoubleAsCurrency(total));
    }

    /**
     * Sums price times quantity, with the price parsed from a decimal string. Example: "12.50" × 3
     * and "4.00" × 2 give 37.5 + 8.0 = 45.5. An empty list gives 0.
     */
    private double getTotal(List<CartItem> cartItems) {
        double total = 0d;

        for (CartItem cartItem: cartItems) {
            total += Double.parseDouble(cartItem.getProductPrice())  * cartItem.getProductQuantity();
        }

        return total;
    }

    @Override
    public void reloadCartSeller() {
        presenter.getCartSeller();
    }

    @Override
    public void showCartEmpty() {
        textViewCartEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCartEmpty() {
        textViewCartEmpty.setVisibility(View.GONE);
    }

    @OnClick(R.id.buttonOrder)
    protected void buttonOrderClick(View view) {
        presenter.createOrder();
    }

    @OnClick(R.id.imageViewSearch)
    protected void imageViewSearchClick(View view) {
        // The presenter refuses empty text with a message instead of opening the search.
        presenter.searchProductByCode(editTextSearch.getText().toString());
    }

    @Override
    public void cartToOrder(List<CartItem> cart) {
        // Moves on to the kit step and closes the cart, so pressing back does not return to it.
        Intent intent = new Intent(this, KitsActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    public void clearSearch() {
        editTextSearch.setText("");
    }

    @Override
    public void loadMinimumScore(double minimumScore) {
        textViewMinimum.setText(UtilComum.formatDoubleAsCurrency(minimumScore));
    }

    @OnClick(R.id.editCatalogo)
    public void catalogClick(View view) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showProgress(String message) {
        // The dialog is created once and reused, so later calls only change its message.
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCanceledOnTouchOutside(false);
        }

        progress.setMessage(message);
        progress.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress was never called.
        if (progress != null)
            progress.dismiss();
    }

    @OnEditorAction(R.id.editTextSearch)
    public boolean editTextSearchOnEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; returning false for any other action
        // leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.searchProductByCode(view.getText().toString());
            return true;
        }

        return false;
    }

    @Override
    public void showProductSearch(String productId) {
        Intent intent;
        intent = new Intent(this, CartProductSearchActivity.class);
        // The typed code travels under the "productId" key.
        intent.putExtra("productId", productId);

        startActivityForResult(intent, REQUEST_CODE_CART_PRODUCT_SEARCH);
    }

    @Override
    public void loadCreditDataLimit(double creditDataLimit) {
        // Credit left after this cart is the limit minus the current total. Example: a limit of
        // 500.00 and a total of 120.50 show 379.50; a total above the limit shows a negative
        // amount.
        double total = getTotal(this.cartItems);
        textViewCreditDataLimit.setText(UtilComum.formatDoubleAsCurrency(creditDataLimit - total));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_CART_PRODUCT_SEARCH) {
            // Any result code, including cancel, triggers a reload, because the presenter does not
            // read the code.
            presenter.onProductSearchResult(resultCode);
        }
    }

    @Override
    protected void onDestroy() {
        // the adapter's static callback holds this screen, unless a newer details screen has set its own
        if (AdapterCartItens.adapterCartItensCallback == adapterCartItensCallback)
            AdapterCartItens.adapterCartItensCallback = null;
        super.onDestroy();
    }
}
