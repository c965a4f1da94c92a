/*
 * Screen where the user picks one kit option per group before an order is opened. It passes itself
 * to a KitsPresenter as the view. The presenter loads the groups and calls back into loadRecycle,
 * showProgress, hideProgress and the dialog methods, while this class only tracks the radio-button
 * choices. Choices live in selecteds, one copied kit per group, and the Next button hands them to
 * the presenter once every group in kitsToChoose has one. The move to PromotionsActivity happens
 * only when the presenter calls finishAndNavigateToPromotions.
 */
package br.com.dorbezo.jequitivoce.view.activity.kits;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterKits;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.modelo.Kits;
import br.com.dorbezo.jequitivoce.modelo.Products;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.kits.interfaces.IKitsView;
import br.com.dorbezo.jequitivoce.view.activity.promotions.PromotionsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

public class KitsActivity extends AppCompatActivity implements View.OnClickListener, IKitsView {


    @BindView(R.id.btnNext)
    Button btnNext;


    /**
     * Choices made so far, each a copy of a group's kit trimmed to the one chosen product; the
     * click listener keeps at most one entry per kit id.
     */
    ArrayList<Kits> selecteds = new ArrayList<>();
    /**
     * Groups shown in the list, limited to kits with at least one product; the Next button
     * compares its size with selecteds to tell whether every group was answered.
     */
    ArrayList<Kits> kitsToChoose = new ArrayList<>();

    /**
     * Built by showProgress and dismissed by hideProgress; the presenter drives it across the
     * load, create-order and add-items steps.
     */
    ProgressDialog progress;

    private AdapterKits mKitsAdapter;

    KitsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_open_tranlate, R.anim.leave);
        setContentView(R.layout.activity_kits);
        ButterKnife.bind(this);
        initializeViews();
    }

    @Override
    public void showMessage(String message, String positive, String negative) {
        UtilAlert.showMessageDialog(this, message, "OK", "Aviso", false);
    }

    @Override
    public void initializeViews() {
        // The dialog is shown before the presenter starts its request; the presenter's own
        // showProgress call then does nothing, because the field is already set.
        showProgress();
        btnNext.setOnClickListener(this);
        presenter = new KitsPresenter(this);
        presenter.getItems();
        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_button));
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showProgress() {
        // Builds and shows a dialog only while the field is still null; later calls leave the
        // existing dialog as it is.
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setMessage("Carregando itens obrigatórios...");
            progress.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void loadRecycle(ArrayList<Kits> kits) {
        // Groups with an empty product list offer nothing to pick, so they are left out of the
        // list and out of the Next count.
        for (int i = 0; i < kits.size(); i++) {
            if (kits.get(i).getProducts().size() > 0) {
                kitsToChoose.add(kits.get(i));
            }
        }
        RecyclerView mRecyclerView = findViewById(R.id.my_recycler_kitsitems);

        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mKitsAdapter = new AdapterKits(kitsToChoose,this);
        mRecyclerView.setAdapter(mKitsAdapter);
        // A click on a radio button inside a row arrives in menuOpcaoOnItemClick with the row
        // position and the button's view id.
        mKitsAdapter.setRecycleViewOnClickListenerHack(menuOpcaoOnItemClick);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == btnNext.getId()){
            // Each group holds at most one entry in selecteds, so equal sizes mean one choice per
            // group; for example, three groups and two choices show the warning instead.
            if(kitsToChoose.size() == selecteds.size()){
                // Only the first chosen kit's quantity is copied onto its single remaining
                // product, since createOrder sends product quantities, not kit quantities.
                selecteds.get(0).getProducts().get(0).setQuantity(selecteds.get(0).getQuantidade());
                presenter.createOrder(selecteds);
            }else{
                UtilAlert.showMessageDialog(this, "Selecione um kit de cada grupo para avançar", "OK", "Aviso", false);
            }
        }
    }

    private RecycleViewOnclickListener menuOpcaoOnItemClick = new RecycleViewOnclickListener() {
        @Override
        public void myOnClickListener(View v, int position, int id) {
            // The clicked radio button's view id equals the id of the product it stands for, and
            // the loop below compares against that id.
            RadioButton radioButton = findViewById(id);
            // a copy: the kit of the list keeps all its options for another choice
            Kits kits = new Gson().fromJson(new Gson().toJson(mKitsAdapter.getKitSelected(position)), Kits.class);

            // keep only the product whose radio button was chosen; iterate backwards so removals don't skip items
            for(int i = kits.getProducts().size() - 1; i >= 0; i--){
                if(radioButton.getId() != kits.getProducts().get(i).getId()){
                    kits.getProducts().remove(i);
                }
            }
            // another choice in the same group replaces the earlier one
            for(int i = selecteds.size() - 1; i >= 0; i--){
                // Matching is by kit id: picking product 7 and then product 9 in kit 3 leaves only
                // the copy that holds product 9.
                if(selecteds.get(i).getId() == kits.getId()){
                    selecteds.remove(i);
                }
            }
            selecteds.add(kits);
        }
    };

    @Override
    public void showOrderRetrievedDialog(final int orderNumber) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(KitsActivity.this);
        mBuilder.setCancelable(false);
        final View mView = LayoutInflater.from(KitsActivity.this).inflate(R.layout.dialog_simple, null);
        TextView message = mView.findViewById(R.id.Message);
        TextView btnDois = mView.findViewById(R.id.btnDois);
        TextView btnUm = mView.findViewById(R.id.btnUm);
        message.setText("Você tem o pedido " + orderNumber +  " em aberto, deseja continuar com ele?");
        btnDois.setText("Não");
        btnUm.setText("Sim");
        final AlertDialog dialog = mBuilder.create();
        dialog.setView(mView);
        dialog.show();
        btnUm.setVisibility(View.VISIBLE);

        btnUm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                presenter.onRetrieveOrderDialogClicked(true, orderNumber);
                dialog.dismiss();
            }
        });

        btnDois.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                presenter.onRetrieveOrderDialogClicked(false, orderNumber);
                dialog.dismiss();
            }
        });

    }

    @Override
    public void finishAndNavigateToPromotions() {
        // finish takes this screen off the back stack, so going back from promotions does not
        // return to the kit choice.
        Intent homeIntent = new Intent(KitsActivity.this, PromotionsActivity.class);
        startActivity(homeIntent);
        finish();
    }

    @Override
    public void showMessageFinishAfter(String message, String positive, String negative) {
        UtilAlert.showMessageDialog(this, message, positive, negative, true);
    }
}
