/*
 * Dialog-style screen that picks a quantity. The count starts at 1, plus raises it and minus
 * lowers it but never below 1. Confirm returns RESULT_OK with the int extra "quantity", while the
 * close button or a touch outside the dialog returns RESULT_CANCELED.
 */
package br.com.dorbezo.jequitivoce.view.activity.products;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

// asks the quantity of a product; returns RESULT_OK with the int extra "quantity"
public class ProductQuantityDialogActivity extends AppCompatActivity {

    @BindView(R.id.textViewQuantity)
    TextView textViewQuantity;

    /**
     * Kept at 1 or more by buttonRemoveOnClick; no upper bound is enforced.
     */
    private int quantity = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_quantity_dialog);
        ButterKnife.bind(this);
        // A touch outside finishes with the default result, RESULT_CANCELED, the same as the close
        // button.
        setFinishOnTouchOutside(true);
        textViewQuantity.setText(String.valueOf(quantity));
    }

    @OnClick(R.id.buttonAdd)
    public void buttonAddOnClick(View v) {
        quantity++;
        textViewQuantity.setText(String.valueOf(quantity));
    }

    @OnClick(R.id.buttonRemove)
    public void buttonRemoveOnClick(View v) {
        // At 1, tapping minus leaves the count at 1 and the text unchanged.
        if (quantity > 1) {
            quantity--;
            textViewQuantity.setText(String.valueOf(quantity));
        }
    }

    @OnClick(R.id.buttonConfirm)
    public void buttonConfirmOnClick(View v) {
        Intent intent = new Intent();
        // The key must match what the caller reads; DetailProductActivity reads "quantity" with a
        // default of 1.
        intent.putExtra("quantity", quantity);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.buttonClose)
    public void buttonCloseOnClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
