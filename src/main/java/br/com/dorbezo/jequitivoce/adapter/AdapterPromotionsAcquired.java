/*
 * Shows acquired Promotions in item_acquired rows as a title plus the quantity of the first
 * reward, leaving the quantity blank when there are no rewards. It registers no click handling on
 * rows, and its list comes only from the two-argument constructor.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Promotions;

import java.util.List;

public class AdapterPromotionsAcquired extends RecyclerView.Adapter<AdapterPromotionsAcquired.DataObjectAdapter> {

    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private List<Promotions> mDataset;

    private Context context;


    public AdapterPromotionsAcquired(List<Promotions> mDataset, Context c) {
        this.mDataset = mDataset;
        context = c;
    }

    /**
     * Leaves the list unset, and this class has no setter for it, so getItemCount depends on the
     * other constructor's list.
     */
    public AdapterPromotionsAcquired() {

    }



    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_acquired, parent, false);
        DataObjectAdapter dataObject = new DataObjectAdapter(v);
        return dataObject;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter dataObjectAdapter, int i) {



        dataObjectAdapter.name.setText(mDataset.get(i).getTitle());

        // Only the first reward's quantity is shown, e.g. rewards with quantities 2 and 5 show
        // "2". The else branch clears text left in a recycled holder.
        if(mDataset.get(i).getRewards().size()>0)
            dataObjectAdapter.quantity.setText(String.valueOf(mDataset.get(i).getRewards().get(0).getQuantity()));
        else
            dataObjectAdapter.quantity.setText("");

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public class DataObjectAdapter extends RecyclerView.ViewHolder{

        private TextView name;
        private TextView quantity;


        public DataObjectAdapter(View itemView) {

            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txtname);
            quantity = (TextView) itemView.findViewById(R.id.txtqtd);

        }



    }
}
