/*
 * Screen that lets the user pick a seller for an order, or themselves, and returns the choice to
 * the calling activity. onCreate binds views, wires the search box, then creates the presenter and
 * asks it for sellers; the presenter replies through the IView methods. Searches come from the
 * keyboard Done action or the search icon, and a tap on a list row or the my-cart button ends the
 * activity with RESULT_OK and the chosen Consultor.
 */
package br.com.dorbezo.jequitivoce.view.activity.order.selectOrderSeller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterSellers;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class SelectOrderSellerActivity extends AppCompatActivity implements ISelectOrderSeller.IView {
    @BindView(R.id.recyclerViewSellers)
    RecyclerView recyclerViewSellers;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;
    @BindView(R.id.textViewLoading)
    TextView textViewLoading;
    @BindView(R.id.textViewCount)
    TextView textViewCount;
    private AdapterSellers adapterSellers;
    private ISelectOrderSeller.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_order_seller);
        ButterKnife.bind(this);
        initializeViews();
        presenter = new SelectOrderSellerPresenter(this);
        // The presenter is created only after binding and initializeViews, since getSellers may
        // call back at once into loadSellers or showSellersSyncInProgress, which touch the bound
        // views.
        presenter.getSellers();
    }

    @Override
    public void loadSellers(final List<Consultor> listConsultor) {
        textViewLoading.setVisibility(View.GONE);
        // The first call builds the adapter and layout manager; later calls, such as search
        // results, reuse the same adapter and only swap its data, so the click listener is
        // attached once.
        if (adapterSellers == null) {
            recyclerViewSellers.setVisibility(View.VISIBLE);
            textViewEmpty.setVisibility(View.GONE);
            textViewCount.setVisibility(View.VISIBLE);
            adapterSellers = new AdapterSellers(listConsultor.
                    toArray(new Consultor[listConsultor.size()]), this);
            LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerViewSellers.setLayoutManager(layout);
            recyclerViewSellers.setAdapter(adapterSellers);
            // String.format turns the list size into text, so a list of 12 gives " 12
            // Consultoras".
            textViewCount.setText(String.format(" %s Consultoras", listConsultor.size()));
            adapterSellers.setRecycleViewOnClickListenerHack(new RecycleViewOnclickListener() {
                @Override
                public void myOnClickListener(View view, int tag, int id) {
                    // The row tag the adapter reports is handed back to its getmembertSelected,
                    // and the Consultor it returns goes to the presenter, which finishes the
                    // screen with it.
                    presenter.onSellerSelected(adapterSellers.getmembertSelected(tag));
                }
            });
        } else {
            // Views are made visible again here because showTextViewEmpty may have hidden the list
            // and count after an empty search.
            recyclerViewSellers.setVisibility(View.VISIBLE);
            textViewEmpty.setVisibility(View.GONE);
            textViewCount.setVisibility(View.VISIBLE);
            adapterSellers.refreshData(listConsultor.toArray(new Consultor[listConsultor.size()]));
            adapterSellers.notifyDataSetChanged();
            textViewCount.setText(String.format(" %s Consultoras", listConsultor.size()));
        }
    }

    @Override
    public void clearSearch() {
        editTextSearch.setText("");
    }

    @Override
    public void finishWithResultSeller(Consultor consultor) {
        Intent it = new Intent();
        // The caller gets the seller code under "id" and the whole Consultor under "consultor";
        // setResult comes before finish so the result is delivered.
        it.putExtra("id", consultor.getCodeJequiti());
        it.putExtra("consultor" , consultor);
        setResult(RESULT_OK,it);
        finish();
    }

    @Override
    public void showTextViewEmpty() {
        textViewCount.setVisibility(View.GONE);
        recyclerViewSellers.setVisibility(View.GONE);
        textViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSellersSyncInProgress() {
        // Only shows the notice; loadSellers hides it again when a list arrives.
        this.textViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msgAlert, String btnText, String title) {
        UtilAlert.showMessageDialog(this,msgAlert ,btnText,title ,false);
    }

    @Override
    public void initializeViews() {
        textViewCount.setText("");
        /**
        Atach a listener to Key Done on Search Input
         */
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action triggers a search; both branches return false, so the event
                // is not marked as consumed and the keyboard's default Done handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.onSearchSeller(editTextSearch.getText().toString());
                    return false;
                }
                return false;
            }
        });
        UtilComum.hideKeyboard(this, this.editTextSearch);
    }

    @OnClick(R.id.imageViewSearch)
    protected void imageViewSearchClick(View v) {
        presenter.onSearchSeller(editTextSearch.getText().toString());
    }

    @OnClick(R.id.buttonMyCart)
    public void buttonMyCartClick(View view) {
        presenter.onMySelfSelected();
    }
}
