/*
 * Screen where the user picks a delivery option for the current order held by Sessao, then moves
 * on to payment plans. On create it binds views, builds its presenter and asks it to load the
 * options for the order number. The presenter calls back into showProgress, hideProgress,
 * showDeliveryOptions and showMessage. Tapping a row stores the selection, and the next button
 * hands it to the presenter, which opens the payment plans screen on success. A successful result
 * from that screen is passed back to this screen's caller.
 */
package br.com.dorbezo.jequitivoce.view.activity.deliveryOptions;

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
import br.com.dorbezo.jequitivoce.adapter.AdapterDeliveryOptions;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryOptions.DeliveryOption;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.Paymentplans.PaymentPlansActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class DeliveryOptionsActivity extends AppCompatActivity implements IDeliveryOptions.View {

    private static final int REQUEST_CODE_PAYMENT_PLANS = 1;

    @BindView(R.id.toolbar)
    Toolbar mtollbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    IDeliveryOptions.Presenter presenter;
    ProgressDialog mProgressDialog;
    AdapterDeliveryOptions adapterDeliveryOptions;
    /**
     * Starts empty so the field is non-null before the first load, and is replaced as a whole by
     * showDeliveryOptions.
     */
    ArrayList<DeliveryOption> deliveryOptions = new ArrayList<>();
    /**
     * Stays null until a row is tapped, and the presenter rejects a null selection with a message
     * instead of posting it.
     */
    DeliveryOption deliveryOptionsSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_options);
        // Binding must run before initializeViews, which dereferences the bound toolbar.
        ButterKnife.bind(this);
        // Creates the progress dialog, which must exist before the presenter's request below calls
        // showProgress straight away.
        initializeViews();

        presenter = new DeliveryOptionsPresenter(this);
        presenter.getDeliveryOptions(Sessao.getInstance().getCurrentOrder().getNumber());
    }

    @Override
    public void showProgress() {
        mProgressDialog.setMessage(getResources().getString(R.string.progess_aguarde));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showDeliveryOptions(ArrayList<DeliveryOption> deliveryOptions) {
        this.deliveryOptions = deliveryOptions;
        adapterDeliveryOptions = new AdapterDeliveryOptions(deliveryOptions, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterDeliveryOptions);
        // The listener captures the new list, so position indexes the same items the adapter
        // shows, and notifying the whole adapter redraws the old and new selected rows.
        adapterDeliveryOptions.setRecycleViewOnClickListenerHack((view, position, id) -> {
            deliveryOptionsSelected = deliveryOptions.get(position);
            adapterDeliveryOptions.setSelectedIndex(position);
            adapterDeliveryOptions.notifyDataSetChanged();
        });
    }

    @Override
    public void openNextActivity() {
        startActivityForResult(new Intent(this, PaymentPlansActivity.class), REQUEST_CODE_PAYMENT_PLANS);
    }

    @OnClick(R.id.buttonNext)
    public void buttonNextOnClick(View view) {
        presenter.postOrderDeliveyOption(Sessao.getInstance().getCurrentOrder().getNumber(), deliveryOptionsSelected);
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message, "OK", "Aviso", false);
    }

    @Override
    public void initializeViews() {
        mProgressDialog = new ProgressDialog(this);

        mtollbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_button));
        mtollbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from payment plans ends this screen; a canceled return leaves
        // the user here to pick again.
        if (REQUEST_CODE_PAYMENT_PLANS == requestCode && resultCode == RESULT_OK) {
            Intent resultIntent = new Intent();
            resultIntent.setData(Uri.parse("PEDIDO_FINALIZADO"));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
