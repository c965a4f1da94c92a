/*
 * Shows one order's tracking. It binds its views, hides the main layout and asks the presenter for
 * the order whose id arrives in the launch intent's extras under "id". When the order comes back,
 * it fills the number, status, delivery address and payment plan text. It then builds vertical
 * lists for items, tracking steps and valid promotions, and reveals the layout. Progress and
 * message dialogs are shown here when the presenter asks for them.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderTracking;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterOrderGifts;
import br.com.dorbezo.jequitivoce.adapter.AdapterOrderItems;
import br.com.dorbezo.jequitivoce.adapter.AdapterOrderTracking;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OrderTrackingActivity extends AppCompatActivity implements IOrderTracking.IView {

    private AdapterOrderTracking adapterOrderTracking;
    private AdapterOrderItems adapterOrderItems;
    private AdapterOrderGifts adapterOrderGifts;

    private IOrderTracking.IPresenter presenter;

    /**
     * Created on the first showProgress call and reused for later ones.
     */
    private ProgressDialog progress;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewTracking)
    RecyclerView recyclerViewTracking;
    @BindView(R.id.textViewOrderId)
    TextView textViewOrderId;
    @BindView(R.id.textViewDeliveryAddress)
    TextView textViewDeliveryAddress;
    @BindView(R.id.textViewOrderStatus)
    TextView textViewOrderStatus;
    @BindView(R.id.textViewPaymentName)
    TextView textViewPaymentName;
    @BindView(R.id.recycleViewProducts)
    RecyclerView recycleViewProducts;
    @BindView(R.id.recycleViewGifts)
    RecyclerView recycleViewGifts;
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);

        // Binding must happen before initializeViews, which uses the bound toolbar and layout.
        ButterKnife.bind(this);

        initializeViews();

        this.presenter = new OrderTrackingPresenter(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras no request is made and the layout stays hidden. If extras exist but lack
        // "id", getInt returns 0 and that 0 is still requested.
        if(bundle != null){
            int orderId = bundle.getInt("id");
            presenter.getOrderDetails(orderId);
        }

    }

    @Override
    public void loadOrderDetails(Order order) {

        // These chains read nested parts of the order without checks, so the status, delivery
        // address and business information must all be present.
        textViewOrderId.setText(String.format("PEDIDO %s", String.valueOf(order.getNumber())));
        textViewOrderStatus.setText(String.format("Situação: %s", order.getOrderBusinessStatus().getDescription()));
        textViewDeliveryAddress.setText(order.getDeliveryAddress().getFormattedAddress());
        textViewPaymentName.setText(order.getBusinessInformation().getPaymentPlanName());

        adapterOrderItems = new AdapterOrderItems(order.getItems(), this);
        recycleViewProducts.setLayoutManager(new LinearLayoutManager(this));
        recycleViewProducts.setHasFixedSize(true);
        recycleViewProducts.setAdapter(adapterOrderItems);

        adapterOrderTracking = new AdapterOrderTracking(order, this);
        recyclerViewTracking.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTracking.setHasFixedSize(true);
        recyclerViewTracking.setAdapter(adapterOrderTracking);

        adapterOrderGifts = new AdapterOrderGifts(order.getValidPromotion(), this);
        recycleViewGifts.setLayoutManager(new LinearLayoutManager(this));
        recycleViewGifts.setHasFixedSize(true);
        recycleViewGifts.setAdapter(adapterOrderGifts);

        // Revealed only after every text field and list is filled, so the screen never appears
        // half-populated.
        layoutMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        if(progress == null){
            progress = new ProgressDialog(this);
        }
        // The message is set on every call, including reuse of an existing dialog.
        progress.setMessage("Carregando");
        progress.show();
    }

    @Override
    public void hideProgress() {
        if(progress != null){
            progress.dismiss();
        }
    }

    @Override
    public void showMessage(String message, String button, String title) {
        // The button and title arguments are ignored. The title comes from a string resource and
        // the button text from UtilAlert, with false passed through.
        UtilAlert.showMessageDialog(this, message, button, getResources().getString(R.string.titleMessageAviso), false);
    }

    @Override
    public void initializeViews() {
        // Stays hidden until loadOrderDetails runs; the back arrow simply closes the activity.
        layoutMain.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
