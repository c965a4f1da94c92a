/*
 * Lets the user pick a delivery address for the current order and then continue to delivery
 * options. On start, the addresses for the consultant's order are fetched and shown in a list, and
 * tapping a row stores it in deliveryAddressSelected. The finish button posts the selected address
 * type together with cart data, stores the returned Order in the session and opens
 * DeliveryOptionsActivity for a result. When that screen returns RESULT_OK, this activity passes
 * an OK result up to its own caller and closes, so the chain of screens unwinds together.
 */
package br.com.dorbezo.jequitivoce.view.activity.addressDelivery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterDeliveryAddress;
import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryAddress.DeliveryAddress;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryAddress.SetDeliveryAddressRequest;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.deliveryOptions.DeliveryOptionsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class addressDeliveryActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mtollbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AdapterDeliveryAddress adapterDeliveryAddress;
    /**
     * Starts empty and is replaced, not filled, by the response list; the adapter and the click
     * handler both read this field.
     */
    ArrayList<DeliveryAddress> deliveryAddresses = new ArrayList<>();
    /**
     * Stays null until a row is tapped, which is what the finish button checks before posting.
     */
    DeliveryAddress deliveryAddressSelected;
    ProgressDialog mProgressDialog;
    private static final int REQUEST_CODE_DELIVERY_OPTIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_delivery);
        ButterKnife.bind(this);
        mProgressDialog = new ProgressDialog(this);

        mtollbar.setNavigationIcon(R.drawable.ic_back_button);
        mtollbar.setNavigationOnClickListener(view -> addressDeliveryActivity.this.finish());

        // Without a connection the warning is shown with withFinish false and nothing is loaded,
        // so the list stays empty and the finish button can only report that no address is
        // selected.
        if (UtilComum.hasInternet(this)) {
            loadDeliveyAddress();
        } else {
            UtilAlert.showMessageDialog(this, "Sem conexão a internet", "OK", "Aviso", false);
        }

        findViewById(R.id.btnFinishPedido).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out of delivery options, leaves this screen
        // open so another address can be chosen.
        if (REQUEST_CODE_DELIVERY_OPTIONS == requestCode) {
            if (resultCode == RESULT_OK) {
                Intent resultIntent = new Intent();
                // The data URI text is the signal the caller receives that the order flow has
                // completed.
                resultIntent.setData(Uri.parse("PEDIDO_FINALIZADO"));
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    private void loadRecycle() {
        // The adapter takes the list reference at this moment, so this must run after
        // deliveryAddresses has been replaced by the response body.
        adapterDeliveryAddress = new AdapterDeliveryAddress(deliveryAddresses, this);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterDeliveryAddress);

        adapterDeliveryAddress.setRecycleViewOnClickListenerHack((view, position, id) -> {
            // The position indexes the same list the adapter was built with, so the stored address
            // matches the tapped row.
            deliveryAddressSelected = deliveryAddresses.get(position);
            // The selected index is set and the whole list is redrawn so the previously
            // highlighted row loses its highlight.
            adapterDeliveryAddress.setSelectedIndex(position);
            adapterDeliveryAddress.notifyDataSetChanged();

        });
    }

    public void showProgess() {
        mProgressDialog.setMessage(getResources().getString(R.string.progess_aguarde));
        // Not cancellable by back or by touching outside, so the user cannot act on the screen
        // while the address list is loading.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFinishPedido:
                // Guards postAddress, which dereferences the selected address to get its type id.
                if (deliveryAddressSelected == null) {
                    UtilAlert.showMessageDialog(addressDeliveryActivity.this, "Selecione um endereço para entrega", "OK", "Aviso", false);
                } else {
                    postAddress();
                }
                break;
        }
    }

    private void loadDeliveyAddress() {
        showProgess();
        // Addresses are fetched by the consultant's pedido, while postAddress sends to the number
        // of the session's current order.
        GeraApi.getClient().getDeliveryAddresses(Sessao.getInstance().getConsultor().getPedido()).enqueue(new Callback<ArrayList<DeliveryAddress>>() {
            @Override
            public void onResponse(Call<ArrayList<DeliveryAddress>> call, Response<ArrayList<DeliveryAddress>> response) {
                hideProgress();
                // An empty or missing body is handled like a failed request, and both pass
                // withFinish true, unlike the post errors below, which pass false.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    deliveryAddresses = response.body();
                    loadRecycle();
                } else {
                    showMessage("Não foi encontrado nenhum endereço cadastrado.", true);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DeliveryAddress>> call, Throwable t) {
                hideProgress();
                showMessage("Ocorreu um erro inesperado.", true);
            }
        });
    }

    private void postAddress() {
        // The request combines the current cart's seller id and withdrawal-center flag with the
        // selected address's type id and a constant false.
        SetDeliveryAddressRequest setDeliveryAddressRequest = new SetDeliveryAddressRequest(Cart2.getInstance().getCurrentCart().getSellerId(),
                deliveryAddressSelected.getType().getId(),Cart2.getInstance().getCurrentCart().isWithdrawalCenter(), false);

        GeraApi.getClient().setDeliveryAddress(Sessao.getInstance().getCurrentOrder().getNumber(), setDeliveryAddressRequest).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    // The session's current order is replaced by the server's updated order before
                    // the delivery options screen is started.
                    Sessao.getInstance().setCurrentOrder(response.body());
                    Intent intent = new Intent(addressDeliveryActivity.this,  DeliveryOptionsActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_DELIVERY_OPTIONS);
                } else {
                    showMessage("Ocorreu um erro inesperado.", false);
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                // A network failure shows the throwable's own message rather than the fixed error
                // text.
                showMessage(t.getMessage(), false);

            }
        });
    }

    public void showMessage(String message, Boolean withFinish) {
        UtilAlert.showMessageDialog(this, message, "OK", "Aviso", withFinish);

    }
}
