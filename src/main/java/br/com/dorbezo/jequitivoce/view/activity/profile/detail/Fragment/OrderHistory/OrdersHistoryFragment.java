/*
 * Shows the consultant's order history as a list, with a status filter spinner, pull-to-refresh
 * and a bill button on each order. Every action is handed to OrderHistoryPresenter, and the
 * fragment implements the view callbacks the presenter drives. The orders list, the loaded flag
 * and the chosen statuses are fields of the fragment instance rather than of its view. That lets a
 * recreated view reuse the previous list instead of fetching again. The lifecycle order matters:
 * onCreate builds the presenter, then onCreateView binds the views before the presenter
 * initializes them.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterOrderReceive;
import br.com.dorbezo.jequitivoce.adapter.ArrayAdapterOnItemclickListener;
import br.com.dorbezo.jequitivoce.adapter.MyAdapter;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.api.gera.model.orderHistory.Installment;
import br.com.dorbezo.jequitivoce.modelo.Order;
import br.com.dorbezo.jequitivoce.modelo.StateVO;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.interfaces.IOrderHistoryView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class OrdersHistoryFragment extends Fragment implements IOrderHistoryView {

    OrderHistoryPresenter presenter;
    ProgressDialog progress;
    /**
     * Status codes currently chosen in the spinner. Every refresh uses them, and when the list is
     * empty the request is unfiltered.
     */
    ArrayList<Integer> listStatus = new ArrayList<>();
    MyAdapter adapterFilters;
    /**
     * Index of the chosen installment in the dialog, since each radio button's id equals its list
     * position.
     */
    int radioId;
    /**
     * Loop counter for the installment dialog. It is kept as a field so the anonymous RadioButton
     * initializer can read it while the loop increments it.
     */
    int installmentIndex;
    List<Order> orders = new ArrayList<>();
    /**
     * Set by the presenter after a successful fetch and read to skip refetching when the view is
     * recreated.
     */
    private boolean loaded = false;
    /**
     * True between showLoading and hideLoading, and the presenter refuses new history requests
     * while it is set.
     */
    private boolean isViewLoading = false;
    private AdapterOrderReceive adapterOrderReceive;
    @BindView(R.id.my_recycler_ordereceive)
    RecyclerView recycle;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;
    @BindView(R.id.textViewLoading)
    TextView textViewLoading;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.order_receivefrag, container, false);
        // Binding must happen before presenter.onCreateView, which calls initializeViews and uses
        // the bound fields.
        ButterKnife.bind(this, v);
        presenter.onCreateView();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onCreateView, which already needs the
        // presenter.
        presenter = new OrderHistoryPresenter(this);
    }

    @Override
    public void showProgess(String message) {
        // One dialog is created lazily and reused, so later calls only change its message.
        if (progress == null) {
            progress = new ProgressDialog(getContext());
            progress.setCanceledOnTouchOutside(false);
        }
        progress.setMessage(message);
        progress.show();
    }

    @Override
    public void hideProgress() {
        if (progress != null)
            progress.dismiss();
    }

    @Override

    public void showMessage(String message) {
        UtilAlert.showMessageDialog(getContext(),message,"OK","Aviso",false);
    }


    @Override
    public void initializeViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // The adapter starts from the orders list the fragment kept, so a recreated view shows
        // earlier data at once.
        adapterOrderReceive = new AdapterOrderReceive(orders, getContext());
        adapterOrderReceive.setRecycleViewOnClickListenerHack(menuOpcaoOnItemClick);

        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapterOrderReceive);

        // A pull-to-refresh reloads using the current status filter.
        swipeContainer.setOnRefreshListener(() -> presenter.getHistory(listStatus));
        swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        createFilters();
    }

    private void createFilters() {
        // Titles and codes are parallel arrays, matched by index: for example, "Aprovado" maps to
        // 8, and the placeholder entry has code 0.
        String titles[] = {"Selecione....", "Criado", "Pendente", "Aprovado", "Em separação", "Em transporte", "Entregue"};
        int codes[] = {0, 1, 4, 8, 3, 5, 6};

        ArrayList<StateVO> lst = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            StateVO vo = new StateVO();
            vo.setId(codes[i]);
            vo.setTitle(titles[i]);
            lst.add(vo);
        }

        adapterFilters = new MyAdapter(getContext(), 0, lst);
        adapterFilters.setArrayAdapterOnItemSelectedListenerHack(optionSelected);
        spinner.setAdapter(adapterFilters);
    }

    @Override
    public void loadRecycle(List<Order> list) {
        // Replacing the reference keeps getCurrentOrdersSize in step with what the adapter shows.
        this.orders = list;
        adapterOrderReceive.refreshData(orders);
        adapterOrderReceive.notifyDataSetChanged();
    }

    @Override
    public Context getContextFragment() {
        return this.getContext();
    }

    @Override
    public void openURL(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // ACTION_VIEW lets the system pick an app, such as a browser, to open the bill link.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public boolean isViewLoading() {
        return this.isViewLoading;
    }

    @Override
    public boolean isViewLoaded() {
        return this.loaded;
    }

    @Override
    public void setViewLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void showEmpty() {
        textViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        textViewEmpty.setVisibility(View.GONE);
    }

    @Override
    public int getCurrentOrdersSize() {
        return orders.size();
    }

    @Override
    public void showLoading() {
        isViewLoading = true;
        textViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        isViewLoading = false;
        textViewLoading.setVisibility(View.GONE);
        // Also stops the swipe spinner, so a pull-to-refresh ends together with the request.
        if (swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
    }


    @Override
    public void showInstallments(List<Installment> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_installments, null);
        RadioGroup radio = view.findViewById(R.id.radioGroup);
        Button btn = view.findViewById(R.id.btnNextPedido);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(view);
        // A transparent window background means only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ArrayList<RadioButton> listBtn = new ArrayList<>();
        // Both are reset so each dialog numbers its buttons from zero and defaults to the first
        // installment.
        installmentIndex = 0;
        radioId = 0;
        for (Installment installment : list) {
            // For example, three installments give buttons "1ª parcela", "2ª parcela" and "3ª
            // parcela" with ids 0, 1 and 2.
            radio.addView(new AppCompatRadioButton(getContext()) {{
                setText((installmentIndex + 1) + "ª parcela");
                setId(installmentIndex);
            }});
            installmentIndex++;
        }

        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked id equals the installment's list index, so onClick can use it
                // directly.
                radioId = radio.getCheckedRadioButtonId();
                ((RadioButton) radio.findViewById(radioId)).getText();

            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If no button was checked, radioId is still 0 and the first installment's link is
                // requested.
                presenter.getLink(list.get(radioId).getNumber());
            }
        });

        dialog.show();

    }

    private ArrayAdapterOnItemclickListener optionSelected = new ArrayAdapterOnItemclickListener() {
        @Override
        public void myOnClickListener(int index, boolean selectd) {
            if (selectd) {
                // Boxed Integers are compared by value, and a code already in the list is not
                // added twice. For example, selecting "Aprovado" adds 8 and reloads with [8].
                // Deselecting it removes 8 and reloads with an empty list, which the presenter
                // sends as no filter.
                int idx = ArrayUtils.indexOf((listStatus.toArray()), adapterFilters.getSelected(index).getId());
                if (idx == -1) {
                    listStatus.add(adapterFilters.getSelected(index).getId());
                    presenter.getHistory(listStatus);
                }
            } else {
                int idx = ArrayUtils.indexOf((listStatus.toArray()), adapterFilters.getSelected(index).getId());
                if (idx != -1) {
                    // idx is an int, so this removes by position, not by value.
                    listStatus.remove(idx);
                    presenter.getHistory(listStatus);
                }
            }
        }
    };

    private RecycleViewOnclickListener menuOpcaoOnItemClick = new RecycleViewOnclickListener() {
        @Override
        public void myOnClickListener(View v, int position, int positionTouch) {

            // Only the bill button in a row starts a request, passing the order code and its
            // representative code. Other clicks are ignored.
            if (v.getId() == R.id.btnBarCode) {
                presenter.getBilletFromApi(adapterOrderReceive.getOrderSelected(position).getCode(),adapterOrderReceive.getOrderSelected(position).getRepresentative().getRepresentativeCode());
            }
        }
    };


    private static final int REQUEST_SELECT_ORDER_SELLER = 10;
}
