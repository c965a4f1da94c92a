/*
 * Lists the shopping carts kept on the device and lets the user open, remove or create one.
 * CartPresenter fetches the carts on every onResume and pushes them back through loadCarts and the
 * empty-state calls. Row taps and remove confirmations go back to the presenter. Creating a cart
 * uses the consultor held in Sessao. When the details screen finishes with RESULT_OK, this screen
 * closes too and passes the result upward.
 */
package br.com.dorbezo.jequitivoce.view.activity.cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterCarts;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.cart.detail.CartDetailsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class CartActivity extends AppCompatActivity implements ICart.IView {

    /**
     * Request code for CartDetailsActivity, matched in onActivityResult to tell its result apart
     * from others.
     */
    private static final int REQUEST_CART_DETAILS = 20;

    private AdapterCarts adapterCarts;

    @BindView(R.id.toolbar)         Toolbar toolbar;
    @BindView(R.id.recyclerView)    RecyclerView recyclerView;
    @BindView(R.id.textViewEmpty)   TextView textViewEmpty;

    @BindView(R.id.imageViewAddCart)    ImageView imageViewAddCart;

    ICart.IPresenter presenter;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        ButterKnife.bind(this);

        // initializeViews only touches the toolbar, so it can run before the presenter exists; the
        // presenter is first needed in onResume, which follows onCreate.
        initializeViews();

        presenter = new CartPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list whenever the screen returns to the foreground, for
        // example after coming back from cart details.
        presenter.getCarts();
    }

    @Override
    public void loadCarts(List<Cart> carts) {
        // A fresh adapter and layout manager are set on every load, replacing the previous list
        // content rather than updating it.
        adapterCarts = new AdapterCarts(carts, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterCarts);
        // One listener serves the whole row: a tap on the remove button asks for confirmation, and
        // any other tap opens the cart.
        adapterCarts.setRecycleViewOnClickListenerHack((view, position, value) -> {
            Cart cart = adapterCarts.getSelected(position);
            if (view.getId() == R.id.buttonRemove) {
                // Only the SIM button deletes; the NÃO handler does nothing, so the dialog just
                // closes.
                UtilAlert.showMessageDialog(CartActivity.this, "Deseja remover o carrinho?", "SIM", "NÃO", "Aviso", view1 -> {
                    presenter.onCartItemDeleted(cart);
                }, v -> {

                });
            } else {
                presenter.onCartItemSelected(cart);
            }
        });
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        // The title argument is not used; the title always comes from the titleMessageAviso string
        // resource.
        UtilAlert.showMessageDialog(CartActivity.this, message, buttonText, getResources().getString(R.string.titleMessageAviso), false);
    }

    @Override
    public void initializeViews() {
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_button));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.imageViewAddCart)
    public void addShoppingCartClick(View v){
        Consultor consultor = Sessao.getInstance().getConsultor();
        presenter.addCart(consultor.getCodeJequiti());
    }

    @Override
    public void showEmpty() {
        textViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        textViewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void openCartDetails(Cart cart) {
        Intent intent = new Intent(this, CartDetailsActivity.class);
        intent.putExtra("sellerId", cart.getSellerId());
        startActivityForResult(intent, REQUEST_CART_DETAILS);
    }

    @Override
    public void reloadItens() {
        presenter.getCarts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing with the same data lets the caller of this screen receive the details result
        // directly.
        if(requestCode == REQUEST_CART_DETAILS && resultCode == RESULT_OK){
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void showProgress(String menssagem) {
        // One dialog is created lazily and then reused, so repeated calls only change its message.
        if(progress == null) progress = new ProgressDialog(this);
        progress.setMessage(menssagem);
        progress.show();
    }

    @Override
    public void hideProgress() {
        if(progress != null) progress.dismiss();
    }
}
