/*
 * Lists orders in a RecyclerView, each row showing code, ordering date, status, total as currency,
 * the representative's name and a barcode button whose visibility depends on payment plan, fiscal
 * status and status detail codes. Taps on the barcode button and the edit icon go to a listener in
 * a static field shared by every instance; a tap on the edit icon also records that row's order
 * code in the adapter-wide orderCode field and opens a popup menu. Choosing details in that menu
 * reads orderCode to open the tracking screen, so the code must be stored before the menu shows,
 * as onClick does.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Order;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.orderTracking.OrderTrackingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdapterOrderReceive extends RecyclerView.Adapter<AdapterOrderReceive.DataObjectAdapter> {

    /**
     * Order list, replaced by refreshData.
     */
    private List<Order> mDataset;

    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private Context context;

    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView orderID;
        TextView orderDate;
        TextView orderValue;
        TextView orderStatus;
        ImageView edtOrder;
        TextView name;
        Button barCode;


        public DataObjectAdapter(View itemView) {
            super(itemView);
            orderID = (TextView) itemView.findViewById(R.id.orderID);
            orderDate = (TextView) itemView.findViewById(R.id.orderDate);
            orderValue = (TextView) itemView.findViewById(R.id.orderValue);
            orderStatus = (TextView) itemView.findViewById(R.id.orderStatus);
            edtOrder = (ImageView) itemView.findViewById(R.id.edt_order);
            name = (TextView) itemView.findViewById(R.id.sellerName);
            barCode = (Button) itemView.findViewById(R.id.btnBarCode);
            barCode.setOnClickListener(this);
            edtOrder.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // If set, the listener is called first for either button, with the row position and 0.
            if (recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);


            }

            // orderCode is set before the popup is shown because the menu callback reads it
            // instead of a row position.
            if (v.getId() == R.id.edt_order) {
                orderCode = mDataset.get(getPosition()).getCode();
                showPopupMenu(edtOrder);
            }
        }

    }

    /**
     * Order code of the row whose edit icon was tapped last; one value for the whole adapter.
     */
    int orderCode;

    public AdapterOrderReceive(List<Order> myDataset, Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_receive, parent, false);
        return new DataObjectAdapter(view);


    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {

        // Any exception during binding is caught and dropped, leaving this holder with whatever
        // views were already set.
        try {
            Order oItem = mDataset.get(position);

            // The ordering date is turned into a string, parsed with the yyyy-MM-dd pattern and
            // later shown as dd/MM/yyyy; a string that does not parse throws before any view is
            // set.
            Date data = new SimpleDateFormat("yyyy-MM-dd").parse(oItem.getBusinessInformation().getOrderingDate().toString());

            holder.orderID.setText(String.valueOf(oItem.getCode()));
            holder.orderStatus.setText(oItem.getBusinessInformation().getBusinessStatusName());
            holder.orderValue.setText(UtilComum.formatDoubleAsCurrency(oItem.getBusinessInformation().getTotalAmount()));
            holder.orderDate.setText(new SimpleDateFormat("dd/MM/yyyy").format(data));
            holder.name.setText(oItem.getRepresentative().getName());

            // Visible when the payment plan is 1, 2, 5, 6 or 64 with fiscal status 2 or 5, or when
            // the plan is 54 at any fiscal status, and in either case only if the status detail is
            // not 22. Plan 2 with fiscal status 5 and detail 10 shows the button, plan 54 with
            // detail 22 hides it, and plan 3 always hides it.
            if ((((oItem.getBusinessInformation().getPaymentPlanCode() == 2)
                    || (oItem.getBusinessInformation().getPaymentPlanCode() == 5)
                    || (oItem.getBusinessInformation().getPaymentPlanCode() == 6)
                    || (oItem.getBusinessInformation().getPaymentPlanCode() == 64)
                    || (oItem.getBusinessInformation().getPaymentPlanCode() == 1))
                    && ((oItem.getBilling().getFiscalStatus() == 5) || (oItem.getBilling().getFiscalStatus() == 2))
                    || (oItem.getBusinessInformation().getPaymentPlanCode() == 54))
                    && (oItem.getBusinessInformation().getBusinessStatusCodeDetail() != 22)) {
                holder.barCode.setVisibility(View.VISIBLE);
            } else {

                // GONE collapses the button's space; visibility is set on every bind because
                // holders are reused.
                holder.barCode.setVisibility(View.GONE);
            }

        } catch (Exception ex) {

        }

    }


    /**
     * Builds the edit popup from layout_edt_order, anchored to the given view, with
     * MyMenuItemClickListener handling choices.
     */
    private void showPopupMenu(View view) {

        PopupMenu popup = new PopupMenu(context, view);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.layout_edt_order, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only action_details does anything; other items fall through with no effect.
            switch (item.getItemId()) {

                case R.id.action_details:

                    // The intent is built with the application context but started from the
                    // adapter's context; the extra "id" carries orderCode.
                    Intent intent = new Intent(MyApplication.getContext(), OrderTrackingActivity.class);
                    intent.putExtra("id", orderCode);
                    context.startActivity(intent);


                    break;
                default:
                    break;
            }

            // Returns false for every item, including the handled one.
            return false;
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public Order getOrderSelected(int position) {
        return mDataset.get(position);
    }


    /**
     * Replaces the list reference without notifying the RecyclerView; callers must refresh it.
     */
    public void refreshData(List<Order> dataset) {
        mDataset = dataset;
    }




}
