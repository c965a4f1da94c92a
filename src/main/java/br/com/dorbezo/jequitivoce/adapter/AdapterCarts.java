/*
 * Lists carts, one row per seller with the total amount and unit count, and reports taps to a
 * static listener shared by every instance. A tap on the whole row and a tap on its remove button
 * both call myOnClickListener with the row position and value 0. The listener therefore tells them
 * apart by the view it gets, and uses getSelected to fetch the Cart at that position.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import java.util.List;

public class AdapterCarts extends RecyclerView.Adapter<AdapterCarts.DataObjectAdapter> {

    private List<Cart> mDataset;
    /**
     * Static, so setting it through any AdapterCarts instance replaces it for all of them.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;
    private Context context;

    public AdapterCarts(List<Cart> myDataset, Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart, parent, false);
        return new DataObjectAdapter(view);
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        Cart cart = mDataset.get(position);
        holder.textViewSeller.setText(cart.getSellerName());
        holder.textViewTotal.setText(UtilComum.formatDoubleAsCurrency(cart.getTotalAmount()));
        // Example: a total quantity of 3 shows "3 unid".
        holder.textViewQuantity.setText(cart.getTotalQuantity() + " unid");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView draws no rows instead of failing.
        return mDataset == null ? 0 : mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView textViewSeller, textViewTotal, textViewQuantity;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            textViewSeller = (TextView) itemView.findViewById(R.id.textViewSeller);
            textViewTotal = (TextView) itemView.findViewById(R.id.textViewTotal);
            textViewQuantity = (TextView) itemView.findViewById(R.id.textViewQuantity);
            // The remove button and the whole row both report to the same onClick.
            itemView.findViewById(R.id.buttonRemove).setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recycleViewOnclickListener != null)
                recycleViewOnclickListener.myOnClickListener(v, getAdapterPosition(), 0);
        }
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public Cart getSelected(int position) {
        return mDataset.get(position);
    }
}
