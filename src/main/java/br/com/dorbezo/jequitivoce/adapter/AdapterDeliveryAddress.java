/*
 * Lists delivery addresses as radio rows, each with the address type and the formatted address. At
 * most one row is checked, the one at selectedIndex. A tap on a row's card sends its position to
 * the static listener as both position and value. The listener is expected to call
 * setSelectedIndex and notify the adapter so that the check moves.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryAddress.DeliveryAddress;

import java.util.ArrayList;

public class AdapterDeliveryAddress extends RecyclerView.Adapter<AdapterDeliveryAddress.DataObjectAdapter> {

    private ArrayList<DeliveryAddress> mDataset;
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    /**
     * -1 matches no position, so no radio button is checked until a selection is set.
     */
    private int selectedIndex = -1;

    private Context context;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public AdapterDeliveryAddress(ArrayList<DeliveryAddress> myDataset, Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_delivery_address, parent, false);
        return new DataObjectAdapter(view);
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        DeliveryAddress deliveryAddress = mDataset.get(position);
        holder.radioButton.setText(deliveryAddress.getType().getDescription());
        holder.textView.setText(deliveryAddress.getFormattedAddress());
        // Set on every bind because rows are recycled: a row that was checked is unchecked when it
        // now shows another position.
        holder.radioButton.setChecked(selectedIndex == position);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private RadioButton radioButton;
        private TextView textView;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
            textView = (TextView) itemView.findViewById(R.id.textViewStatus);
            // Only the card listens for taps; the radio button has no listener of its own here.
            CardView cardView = (CardView) itemView.findViewById(R.id.cardView);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is passed twice, as both position and value.
            recycleViewOnclickListener.myOnClickListener(v, getAdapterPosition(), getAdapterPosition());
        }
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener rv) {
        recycleViewOnclickListener = rv;
    }

    public DeliveryAddress getSelected(int index) {
        return mDataset.get(index);
    }
}
