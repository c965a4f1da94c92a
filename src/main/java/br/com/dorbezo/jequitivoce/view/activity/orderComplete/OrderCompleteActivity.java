/*
 * Shows the result of an order that has just been closed. As soon as it is created, it sets a
 * finished-order result for the activity that started it. It then shows the order number and
 * business status of the session's current order. The user can open the boleto in an external
 * viewer or close the screen. Requests go through OrderCompletePresenter, which calls back into
 * the progress, message and openURLBoleto methods here.
 */
package br.com.dorbezo.jequitivoce.view.activity.orderComplete;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.gera.model.order.OrderBusinessStatus;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class OrderCompleteActivity extends AppCompatActivity implements IOrderComplete.View{

    @BindView(R.id.textViewStatusInfo)
    TextView textViewStatus;

    @BindView(R.id.textViewOrderId)
    TextView textViewOrderId;

    ProgressDialog mProgressDialog;

    IOrderComplete.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);

        // bind must run before the presenter is built, because the presenter's constructor already
        // writes into textViewOrderId.
        ButterKnife.bind(this);


        // The result is set at creation, so the caller receives RESULT_OK however this screen is
        // closed, whether by the finish button or by back.
        Intent resultIntent = new Intent();

        resultIntent.setData(Uri.parse("PEDIDO_FINALIZADO"));
        setResult(RESULT_OK, resultIntent);

        presenter = new OrderCompletePresenter(this);
        presenter.getOrderStatus();
    }

    @Override
    public void showProgress() {

        // A single dialog is created lazily and reused for every request.
        if(mProgressDialog == null){
            mProgressDialog = new ProgressDialog(this);
        }

        mProgressDialog.setMessage(getResources().getString(R.string.progess_aguarde));
        // It cannot be dismissed by back or by an outside tap, so it stays up until hideProgress
        // runs from the model's callback.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    public void showMessage(String message, String buttonMessage, String title) {
        UtilAlert.showMessageDialog(OrderCompleteActivity.this,
                message,
                buttonMessage,
                title,
                false);
    }

    @Override
    public void initializeViews() {

    }

    @Override
    public void setTextViewStatus(OrderBusinessStatus orderBusinessStatus) {
        // Only the first pending entry is used, and it must exist. Its description is lowercased
        // after the fixed prefix; for example, a description "Aprovado" shows as "O seu pedido
        // está aprovado".
        textViewStatus.setText("O seu pedido está " + orderBusinessStatus.getOrderPendings().get(0).getDescription().toLowerCase());
    }


    @OnClick(R.id.buttonGetBillet)
    public void buttonGetBilletOnClick(final View v){
        // The boleto is requested with the current order's number held in the Sessao singleton.
        presenter.getURLBoleto(Sessao.getInstance().getCurrentOrder().getNumber());
    }

    @OnClick(R.id.buttonFinish)
    public void buttonFinishOnClick(final View v){
        finish();
    }

    @Override
    public void showOrderId() {
        textViewOrderId.setText("Número do Pedido " + Sessao.getInstance().getCurrentOrder().getNumber());
    }

    @Override
    public void openURLBoleto(String url) {

            // The URL goes to whatever app handles ACTION_VIEW for it, usually a browser.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                       Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);

    }
}
