/*
 * Shows kits, each row as a RadioGroup with one radio button per product of that kit. The buttons
 * are rebuilt on every bind, and each button's view id is the product id. When the checked button
 * changes, the row reports the group, its position and the checked id to a listener kept in a
 * static field shared by every instance. The host then resolves the kit with getKitSelected and
 * the product from the reported id.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Kits;

import java.util.ArrayList;

public class AdapterKits extends RecyclerView.Adapter<AdapterKits.DataObjectAdapter> {

    private ArrayList<Kits> mDataset;
    RadioGroup group;
    private static int pos;
    private static RecycleViewOnclickListener recycleViewOnclickListener;


    private Context context;

    public AdapterKits() {
    }

    public AdapterKits(ArrayList<Kits> myDataset,Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }



    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kits, parent, false);
        DataObjectAdapter dataObjectAdapter = new DataObjectAdapter(view);
        return dataObjectAdapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        // The holder may have shown another kit before, so its old buttons are removed before this
        // kit's products are added.
        holder.rdGroup.removeAllViews();
        for(int i=0; i<mDataset.get(position).getProducts().size(); i++){
            RadioButton rb = new RadioButton(context);
            // Uses the product id as the view id, because RadioGroup reports the checked button by
            // view id and that id is what reaches the listener.
            rb.setId(mDataset.get(position).getProducts().get(i).getId());
            rb.setText(mDataset.get(position).getProducts().get(i).getName());
            holder.rdGroup.addView(rb);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements RadioGroup.OnCheckedChangeListener {
        private TextView txtdesc;
        private TextView txtvalue;
        private RadioGroup rdGroup;
        private LinearLayout ln;


        public DataObjectAdapter(View itemView) {
            super(itemView);
            rdGroup = (RadioGroup) itemView.findViewById(R.id.rgITems);
            ln = (LinearLayout)itemView.findViewById(R.id.titles);
            // One listener per holder serves every button the group will hold, including buttons
            // added on later binds.
            rdGroup.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(rdGroup, this.getPosition(),rdGroup.getCheckedRadioButtonId());
            }
        }


    }


    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener rv){
        recycleViewOnclickListener = rv;
    }

    /**
     * Returns the stored Kits object itself; an index outside the list throws.
     */
    public Kits getKitSelected (int pos) {
        return mDataset.get(pos);
    }
}
