/*
 * Shows the payment plans: a PlansPresenter, given this activity as its IPlansView, loads them
 * into an AdapterPlans list with one radio button per row. The Next button hands the checked plan
 * to the presenter. openOrderConfirm starts OrderConfirmActivity for a result. When that returns
 * RESULT_OK, this screen returns RESULT_OK with the data URI "PEDIDO_FINALIZADO" to its own caller
 * and closes.
 */
package br.com.dorbezo.jequitivoce.view.activity.Paymentplans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterPlans;
import br.com.dorbezo.jequitivoce.api.gera.model.order.PaymentPlans;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces.IPlansPresenter;
import br.com.dorbezo.jequitivoce.view.activity.Paymentplans.interfaces.IPlansView;
import br.com.dorbezo.jequitivoce.view.activity.orderConfirm.OrderConfirmActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class PaymentPlansActivity extends AppCompatActivity implements IPlansView {

    /**
     * Matched in onActivityResult to recognise the return from the order confirmation screen.
     */
    private static final int REQUEST_CODE_ORDER_CONFIRM = 1;

    @BindView(R.id.toolbar)
    Toolbar mtollbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    IPlansPresenter presenter;
    ProgressDialog mProgressDialog;
    AdapterPlans adapterPlans;
    /**
     * Null until a radio button is checked; buttonNextOnClick refuses to continue while it is
     * null.
     */
    PaymentPlans paymentPlanSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_plans);
        ButterKnife.bind(this);
        initializeViews();

        // The presenter is created only after initializeViews, because getPlans may call
        // showProgress, which needs mProgressDialog, or loadRecycle, which needs the bound views.
        presenter = new PlansPresenter(this);
        presenter.getPlans();
    }

    @Override
    public void initializeViews() {
        // One dialog is created here and reused by every showProgress call.
        mProgressDialog = new ProgressDialog(this);

        mtollbar.setNavigationIcon(R.drawable.ic_back_button);
        mtollbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void loadRecycle(ArrayList<PaymentPlans> listItem) {
        adapterPlans = new AdapterPlans(listItem, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterPlans);
        adapterPlans.setRecycleViewOnClickListenerHack((view, position, id) -> {
            // Taps that leave the radio button unchecked are ignored and keep the previous
            // selection.
            if (!((RadioButton) view).isChecked()) return;
            paymentPlanSelected = adapterPlans.getPlanSelected(position);
            // one plan at a time: each row's radio button has its plan code as id
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View row = recyclerView.getChildAt(i);
                // Only rows currently attached to the RecyclerView are visited;
                // getChildAdapterPosition maps each one back to its list index.
                int rowPosition = recyclerView.getChildAdapterPosition(row);
                if (rowPosition != position) {
                    // Looks up the other row's radio button by that row's plan id and unchecks it.
                    RadioButton other = row.findViewById(adapterPlans.getPlanSelected(rowPosition).getId());
                    // A row may have no view with that id, so a null lookup is skipped.
                    if (other != null) other.setChecked(false);
                }
            }
        });
    }

    @OnClick(R.id.buttonNext)
    public void buttonNextOnClick(View view) {
        if (paymentPlanSelected == null) {
            // The arguments are in the order message, button text, title.
            showMessage("Selecione um plano de pagamento.", "OK", "Aviso");
        } else {
            presenter.setPayment(paymentPlanSelected);
        }
    }

    @Override
    public void showProgress(String msg) {
        mProgressDialog.setMessage(msg);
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
    public void openOrderConfirm() {
        // Started for a result so onActivityResult can close this screen once the order is
        // finished.
        startActivityForResult(new Intent(this, OrderConfirmActivity.class), REQUEST_CODE_ORDER_CONFIRM);
    }

    @Override
    public void showMessageWithFinishAfter(String title, String message, String button) {
        // Unlike showMessage, this passes true as the last argument; note that its own parameters
        // come in the order title, message, button.
        UtilAlert.showMessageDialog(this, message, button, title, true);
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message, buttonText, title, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed confirmations leave this screen open so another plan can be chosen.
        if (REQUEST_CODE_ORDER_CONFIRM == requestCode && resultCode == RESULT_OK) {
            Intent resultIntent = new Intent();
            // The result data carries this fixed URI string together with RESULT_OK.
            resultIntent.setData(Uri.parse("PEDIDO_FINALIZADO"));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
