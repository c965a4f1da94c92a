/*
 * Lets the user pick gift products for each promotion on the current order before moving on to the
 * address screen. On creation it builds a presenter that loads promotions, and the presenter calls
 * back loadRecycleAcquired and loadRecycle. These keep the promotion result and a flat list of
 * rows that share quantity state with it. Row buttons raise or lower a product's quantity within
 * its promotion's gift value. The Next button either sends the choices through the presenter or,
 * when nothing was loaded, opens the address screen, and a successful address result is passed
 * back to the caller.
 */
package br.com.dorbezo.jequitivoce.view.activity.promotions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterPromotions;
import br.com.dorbezo.jequitivoce.adapter.AdapterPromotionsAcquired;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.api.gera.model.promotions.PromotionsAdapter;
import br.com.dorbezo.jequitivoce.modelo.Products;
import br.com.dorbezo.jequitivoce.modelo.Promotions;
import br.com.dorbezo.jequitivoce.modelo.PromotionsResult;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.addressDelivery.addressDeliveryActivity;
import br.com.dorbezo.jequitivoce.view.activity.promotions.interfaces.IPromotionsView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class PromotionsActivity extends Activity implements IPromotionsView, View.OnClickListener {

    /**
     * Request code for the address screen; onActivityResult acts only on results carrying it.
     * Being static, it is shared by every instance.
     */
    static int      order_finish_code = 1;
    PromotionsPresenter presenter;
    /**
     * Promotion result from the last loadRecycle; it stays null when none was loaded, which makes
     * Next skip straight to the address screen.
     */
    PromotionsResult promocoes;
    @BindView(R.id.btnNextPromotion)
    Button btnNext;
    ProgressDialog progress;
    Products[] products;
    List<Products> produtos = new ArrayList<>();
    /**
     * Flat list of rows across all promotions, replaced in loadRecycle. Each row is the same
     * object the presenter stored in its promotion's adapter products, so a lookup by instance
     * finds it there.
     */
    List<PromotionsAdapter> adapter= new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private AdapterPromotions mPromotionsAdapter;
    /**
     * Row button handler. Here i is the row's position in the flat list, and the owning promotion
     * is found through the promotion index stored on that row.
     */
    private RecycleViewOnclickListener menuOpcaoOnItemClick = new RecycleViewOnclickListener() {
        @Override
        public void myOnClickListener(View view, int i, final int id) {

            int arrayPosition = adapter.get(i).getIndexOfArray();

            Promotions selectedPromotion = promocoes.getPromotions().get(arrayPosition);
            // Position of this row within its promotion's own row list. The presenter built that
            // list in the same order as the promotion's products, so the index also addresses
            // getProducts below; for example, the second row of a promotion gives productIndex 1.
            int productIndex = ArrayUtils.indexOf(selectedPromotion.getAdapterProducts().toArray(), adapter.get(i),0);
            int totalProductCount = promocoes.getPromotions().get(arrayPosition).getGiftValue();
            switch (view.getId()) {
                case R.id.btnadd:
                    // Adding is allowed only while the promotion's total chosen quantity is below
                    // its gift value; with gift value 2 and quantities 1 and 1 already chosen,
                    // further adds are ignored.
                    if(countQuantity(selectedPromotion) < totalProductCount){
                        int quantity = adapter.get(i).getQuantity() + 1;
                        updatePromotions(i,quantity,selectedPromotion, productIndex);
                    }

                    break;
                case R.id.btndelete:

                    int quant = adapter.get(i).getQuantity() - 1;
                    // Removal stops at zero, so a row already at 0 stays unchanged.
                    if(quant >= 0) {
                        updatePromotions(i,quant, selectedPromotion, productIndex);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        ButterKnife.bind(this);
        initializeViews();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result from the address screen finishes this screen, handing a fixed
        // marker URI back with RESULT_OK; any other result leaves the user here.
        if(order_finish_code == requestCode && resultCode == RESULT_OK){

            Intent returnIntent = new Intent();
            Uri uri = Uri.parse("PEDIDO_FINALIZADO");
            returnIntent.setData(uri);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused, so the repeated show calls made during chained
        // submissions all work on one instance.
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setMessage("Carregando promoções");
        }
        progress.show();
    }

    private void updatePromotions(int position, int quantity, Promotions selectedPromotion, int productIndex) {

        // Both the promotion's product and the displayed row get the new quantity, which keeps the
        // totals used by add and Next in step with what is shown; the adapter is then refreshed
        // with the row list.
        selectedPromotion.getProducts().get(productIndex).setQuantity(quantity);
        adapter.get(position).setQuantity(quantity);
        mPromotionsAdapter.refreshDataSet(adapter);
    }

    private int countQuantity(Promotions promotions){

        int count = 0;

        for (Products aux: promotions.getProducts()) {
            count += aux.getQuantity();
        }

        return  count;
    }

    @Override
    public void loadRecycle(PromotionsResult promocoes, List<PromotionsAdapter> adapter) {
        // The choose section appears only once promotions arrive; the presenter calls this only
        // with a non-empty promotion list.
        findViewById(R.id.choose).setVisibility(View.VISIBLE);
        this.adapter = adapter;
        products = new Products[promocoes.getPromotions().get(0).getGiftValue()];
        this.promocoes = promocoes;
        RecyclerView mPromotionsRecycler = findViewById(R.id.my_recycler_promotionsitems);
        mPromotionsRecycler.setHasFixedSize(false);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);

        // specify an adapter
        mPromotionsAdapter = new AdapterPromotions(adapter, this);

        btnNext.setOnClickListener(this);

        mPromotionsRecycler.setAdapter(mPromotionsAdapter);
        mPromotionsAdapter.setRecycleViewOnClickListenerHack(menuOpcaoOnItemClick);

        mPromotionsRecycler.setLayoutManager(mLayoutManager);
    }

    @Override
    public void loadRecycleAcquired(List<Promotions> adquired) {
        // Reveals the acquired section and fills it from the given list with its own adapter and
        // layout manager.
        findViewById(R.id.acquired).setVisibility(View.VISIBLE);

        RecyclerView recyclerView = findViewById(R.id.my_recycler_acquired);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        AdapterPromotionsAcquired acquiredAdapter = new AdapterPromotionsAcquired(adquired, this);
        recyclerView.setAdapter(acquiredAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void hideProgress() {
        // Relies on showProgress having run first, since that is where the dialog is created.
        progress.dismiss();
    }

    @Override
    public void openAddressView() {
        startActivityForResult(new Intent(this, addressDeliveryActivity.class), order_finish_code);
    }

    @Override
    public void showMessage(String message, String btnText, String title, boolean close) {
        UtilAlert.showMessageDialog(PromotionsActivity.this,message,btnText,title, close);
    }

    @Override
    public void showMessage(String message, String btnText, String title) {
        UtilAlert.showMessageDialog(PromotionsActivity.this,message,btnText,title, false);
    }

    @Override
    public void initializeViews() {
        Toolbar tb = findViewById(R.id.toolbar);
        tb.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_button));
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromotionsActivity.this.finish();
            }
        });
        Button button = findViewById(R.id.btnNextPromotion);
        button.setOnClickListener(this);
        presenter = new PromotionsPresenter(this);
        presenter.getPromotions();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if(id == R.id.btnNextPromotion){

            // A null result means no promotion list was ever loaded, so there is nothing to
            // choose.
            if (promocoes != null) {

                // The totals across all promotions must match exactly. Because add keeps each
                // promotion at or below its gift value, equal totals mean every promotion is
                // filled; for gift values 2 and 1, three items must be chosen in total.
                int giftsToChoose = 0;
                int productsChosen = 0;

                for(Promotions aux : promocoes.getPromotions()){
                    giftsToChoose += aux.getGiftValue();
                    for(Products product: aux.getProducts()){
                        productsChosen += product.getQuantity();
                    }
                }

                if(productsChosen == giftsToChoose) {
                    // The presenter submits the promotions one at a time and opens the address
                    // screen after the last.
                    presenter.setPromotions(promocoes);
                } else {
                    UtilAlert.showMessageDialog(PromotionsActivity.this, "Escolha " + giftsToChoose + " item(s) conforme descrito nas promoções para prosseguir.", "OK", "Aviso", false);

                }
            }else{
                openAddressView();
            }
        }
    }
}
