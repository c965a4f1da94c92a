/*
 * Shows delivery options as a single-choice list. Each row's radio button carries the option's
 * type description and formatted price, and its text view carries the option name. A row is
 * checked only when its position equals selectedIndex. Taps on a row's card go to a listener kept
 * in a static field, so the listener set last on any instance serves every instance of this
 * adapter. The host updates selectedIndex from the reported position, refreshes the list, and
 * reads the chosen option back with getSelected.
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
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryOptions.DeliveryOption;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import java.util.ArrayList;

public class AdapterDeliveryOptions extends RecyclerView.Adapter<AdapterDeliveryOptions.DataObjectAdapter> {

    private ArrayList<DeliveryOption> mDataset;
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    /**
     * -1 means no option is chosen, so no row is checked. Changing it does not redraw any row, so
     * the caller has to notify the adapter afterwards.
     */
    private int selectedIndex = -1;



    private Context context;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public AdapterDeliveryOptions() {
    }

    public AdapterDeliveryOptions(ArrayList<DeliveryOption> myDataset,Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }



    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_delivery_options, parent, false);
        DataObjectAdapter dataObjectAdapter = new DataObjectAdapter(view);
        return dataObjectAdapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        DeliveryOption deliveryOption       = mDataset.get(position);
        // Builds "description - price", with the value passed through Double.valueOf before
        // UtilComum formats it as currency. For example, a type described as Express with value 10
        // shows Express, a dash, then 10 in currency form.
        holder.radioButton.setText(String.format("%s - %s",deliveryOption.getType().getDescription(),UtilComum.formatDoubleAsCurrency(Double.valueOf(deliveryOption.getValue()))));
        holder.textView.setText(deliveryOption.getName());
        // Set on every bind, true or false, so a recycled holder never keeps the check mark of the
        // row it showed before.
        holder.radioButton.setChecked(selectedIndex == position);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        private RadioButton radioButton;
        private TextView textView;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            radioButton                   = (RadioButton)         itemView.findViewById(R.id.radioButton);
            textView                      = (TextView)            itemView.findViewById(R.id.textViewStatus);
            CardView cardView = (CardView) itemView.findViewById(R.id.cardView);
            // Only the card listens for taps; the radio button gets no listener here.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the holder's position as both index arguments.
            recycleViewOnclickListener.myOnClickListener(v, this.getPosition(), this.getPosition());
        }
    }


    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener rv){
        recycleViewOnclickListener = rv;
    }

    /**
     * Returns the stored option itself; an index outside the list throws.
     */
    public DeliveryOption getSelected(int index) {
        return mDataset.get(index);
    }
}
