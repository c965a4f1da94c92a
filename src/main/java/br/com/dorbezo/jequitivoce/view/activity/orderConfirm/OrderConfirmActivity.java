/*
 * Shows a summary of an order and lets the user confirm it. The summary covers the delivery
 * address, payment plan, products, cut items, gifts and totals. The layout stays hidden until the
 * presenter passes the loaded order to loadOrderDetails. Confirming goes through the presenter,
 * which opens OrderCompleteActivity through showOrderComplete. When that screen returns RESULT_OK,
 * this activity passes the same finished-order result back to its own caller and closes.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderConfirm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterOrderCutItens;
import br.com.dorbezo.jequitivoce.adapter.AdapterOrderGifts;
import br.com.dorbezo.jequitivoce.adapter.AdapterOrderItems;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.orderComplete.OrderCompleteActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class OrderConfirmActivity extends AppCompatActivity implements IOrderConfirm.IView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewDeliveryAddress)
    TextView textViewDeliveryAddress;

    @BindView(R.id.textViewPaymentName)
    TextView textViewPaymentName;

    @BindView(R.id.textViewTotal)
    TextView textViewTotal;

    @BindView(R.id.textViewTotalProducts)
    TextView textViewTotalProducts;

    @BindView(R.id.textViewDeliveryTax)
    TextView textViewDeliveryTax;

    @BindView(R.id.textViewTaxes)
    TextView textViewTaxes;

    @BindView(R.id.textViewComission)
    TextView textViewComission;

    @BindView(R.id.recycleViewProducts)
    RecyclerView recycleViewProducts;

    @BindView(R.id.recycleViewCutItens)
    RecyclerView recycleViewCutItens;

    @BindView(R.id.recycleViewGifts)
    RecyclerView recycleViewGifts;

    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;

    private AdapterOrderItems adapterOrderItems;

    private AdapterOrderCutItens adapterOrderCutItens;

    private AdapterOrderGifts adapterOrderGifts;

    private ProgressDialog progress;

    /**
     * This request code marks results that come back from OrderCompleteActivity in
     * onActivityResult.
     */
    private static final int RESQUEST_CODE_ORDER_COMPLETE = 100;

    private IOrderConfirm.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);

        ButterKnife.bind(this);

        // initializeViews must follow bind, because it touches the bound layout and toolbar.
        initializeViews();

        presenter = new OrderConfirmPresenter(this);

        // Details are loaded using the id stored on the session's consultant, while confirming
        // uses the current order's number. Both values come from Sessao.
        presenter.getOrderDetails(Sessao.getInstance().getConsultor().getPedido());
    }

    @Override
    public void loadOrderDetails(Order order) {

        // The address and payment plan are optional. When either is missing, its text view keeps
        // its layout default.
        if(order.getDeliveryAddress() != null){
            textViewDeliveryAddress.setText(order.getDeliveryAddress().getFormattedAddress());
        }

        if(order.getPaymentPlans() != null){
            textViewPaymentName.setText(order.getPaymentPlans().getDescription());
        }

        // Each call creates fresh adapters and layout managers, so the lists are replaced rather
        // than appended to.
        adapterOrderItems = new AdapterOrderItems(order.getItems(), this);

        recycleViewProducts.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells RecyclerView that item changes do not change the list's own size,
        // so it can skip relayout.
        recycleViewProducts.setHasFixedSize(true);
        recycleViewProducts.setAdapter(adapterOrderItems);

        adapterOrderCutItens = new AdapterOrderCutItens(order.getCutItems(), this);

        recycleViewCutItens.setLayoutManager(new LinearLayoutManager(this));
        recycleViewCutItens.setHasFixedSize(true);
        recycleViewCutItens.setAdapter(adapterOrderCutItens);

        // The gifts list is built from the order's valid promotion data.
        adapterOrderGifts = new AdapterOrderGifts(order.getValidPromotion(), this);

        recycleViewGifts.setLayoutManager(new LinearLayoutManager(this));
        recycleViewGifts.setHasFixedSize(true);
        recycleViewGifts.setAdapter(adapterOrderGifts);

        // When totals are missing, none of the five value fields are set.
        if(order.getTotals() != null){
            textViewTotalProducts.setText(UtilComum.formatDoubleAsCurrency(order.getTotals().getProductsValue()));
            textViewDeliveryTax.setText(UtilComum.formatDoubleAsCurrency(order.getTotals().getDeliveryTax()));
            textViewComission.setText(UtilComum.formatDoubleAsCurrency(order.getTotals().getCommissionValue()));

            // With a payment plan, its administrative fee is added to both the taxes line and the
            // total. For example, taxes 5.00 plus a fee of 2.50 shows 7.50 as taxes, and with a
            // total value of 100.00 the total line shows 107.50.
            if(order.getPaymentPlans() != null){
                double taxes = order.getTotals().getTaxesValue() + order.getPaymentPlans().getAdministrateTax();
                textViewTaxes.setText(UtilComum.formatDoubleAsCurrency(taxes));
                textViewTotal.setText(UtilComum.formatDoubleAsCurrency(taxes + order.getTotals().getTotalValue()));

            }else {
                textViewTaxes.setText(UtilComum.formatDoubleAsCurrency(order.getTotals().getTaxesValue()));
                textViewTotal.setText(UtilComum.formatDoubleAsCurrency(order.getTotals().getTotalValue()));
            }
        }

        // The summary is made visible only after every field above is filled.
        layoutMain.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.buttonConfirm)
    protected void buttonConfirmOnClick(final View v){
        // Confirming sends the session's current order number, not the consultant's order id that
        // was used to load the details.
        presenter.confirmOrder(Sessao.getInstance().getCurrentOrder().getNumber());
    }

    @Override
    public void showProgress() {

        // One dialog is created lazily and reused. No cancel settings are changed, so it keeps
        // ProgressDialog's default of being cancelable.
        if(progress == null){
            progress = new ProgressDialog(this);
        }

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
    public void showOrderComplete() {
        // The completion screen is started for a result so onActivityResult can tell whether the
        // order was finalized.
        startActivityForResult(new Intent(this, OrderCompleteActivity.class), RESQUEST_CODE_ORDER_COMPLETE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // OrderCompleteActivity sets RESULT_OK as soon as it is created, so leaving it by any
        // route reaches this branch. The finished-order data is then passed up to this screen's
        // own caller.
        if (requestCode == RESQUEST_CODE_ORDER_COMPLETE) {
            if (resultCode == RESULT_OK) {

                Intent resultIntent = new Intent();

                resultIntent.setData(Uri.parse("PEDIDO_FINALIZADO"));
                setResult(RESULT_OK, resultIntent);

                finish();
            }
        }
    }

    @Override
    public void showMessage(String message, String buttonMessage, String title) {
        // The title argument is not used; the dialog always takes the fixed notice title from
        // resources.
        UtilAlert.showMessageDialog(this, message, buttonMessage,
                getResources().getString(R.string.titleMessageAviso),
                false);
    }

    @Override
    public void initializeViews() {

        // The main layout starts hidden until the order details arrive, and the toolbar's back
        // arrow simply finishes the activity.
        layoutMain.setVisibility(View.GONE);

        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmActivity.this.finish();
            }
        });

    }
}
