/*
 * Lists payment plans as radio buttons. Each bound row takes the plan's id as the button's view id
 * and the plan's description as its label. Any change to a button's checked state is sent to a
 * static listener shared by all instances, along with the row position.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.gera.model.order.PaymentPlans;

import java.util.ArrayList;

public class AdapterPlans extends RecyclerView.Adapter<AdapterPlans.DataObjectAdapter> {

    private ArrayList<PaymentPlans> mDataset;
    private static RecycleViewOnclickListener recycleViewOnclickListener;
    private static int pos;
    private Context context;

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements RadioButton.OnCheckedChangeListener {

        private RadioButton rb;
        private TextView txtdesc, txtvalue;
        private LinearLayout ln;
        public DataObjectAdapter(View itemView) {
            super(itemView);
            rb = (RadioButton)itemView.findViewById(R.id.btnOptions);

            ln = (LinearLayout) itemView.findViewById(R.id.titles);

            // onCheckedChanged fires on both check and uncheck, so one tap that moves the
            // selection can reach the listener twice, once from each row.
            rb.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(rb, getPosition(), 0);
            }
        }
    }
    public AdapterPlans(){

    }
    public AdapterPlans(ArrayList<PaymentPlans> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plans, parent, false);

        DataObjectAdapter dataObjectadapter = new DataObjectAdapter(view);
        return dataObjectadapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, final int position) {
        // Because the view id is set again on every bind, a recycled button takes on the id of the
        // plan it now shows.
        holder.rb.setId(mDataset.get(position).getId());
        holder.rb.setText(mDataset.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r){
        recycleViewOnclickListener = r;
    }

    public PaymentPlans getPlanSelected(int position){
        return mDataset.get(position);
    }

}
