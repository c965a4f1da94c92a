/*
 * Binds an array of products into cart rows that show name, code, price, quantity and an image
 * loaded from the network. Plus and minus buttons change the quantity both in the row's text and
 * in the backing Products object, then report the new value to a shared static listener. A remove
 * button reports 0 instead, and the caller then calls removeItem and refreshes the list itself.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Products;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.ArrayUtils;

public class AdapterOrders extends RecyclerView.Adapter<AdapterOrders.DataObjectAdapter> {

    /**
     * Replaced by a new array on each removeItem or addItem, so anything that holds the old
     * reference will not see those changes.
     */
    private Products[] mDataset;
    private static RecycleViewOnclickListener recycleViewOnclickListener;
    private Context context;

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView txtname, txtqtd, txtprice;
        private ImageView img;
        private LinearLayout rl;
        private Button btnadd, btndelete;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            txtname = (TextView) itemView.findViewById(R.id.txtname);
            txtqtd = (TextView) itemView.findViewById(R.id.txtqtd);
            txtprice = (TextView) itemView.findViewById(R.id.txtprice);
            img = (ImageView) itemView.findViewById(R.id.img);

            rl = (LinearLayout) itemView.findViewById(R.id.ln);
            btnadd = (Button) itemView.findViewById(R.id.btnadd);
            btndelete = (Button) itemView.findViewById(R.id.btndelete);

            View btnRemove = itemView.findViewById(R.id.btnRemove);
            btnRemove.setOnClickListener(this);

            btndelete.setOnClickListener(this);
            btnadd.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.btnadd:

                    // The current quantity is read back from the displayed text rather than from
                    // the model, so that text must always hold a plain integer.
                    int vlradd = Integer.parseInt(txtqtd.getText().toString());

                    int vlr1 = vlradd + 1;

                    txtqtd.setText(String.valueOf(vlr1));
                    mDataset[getPosition()].setQuantity(vlr1);
                    recycleViewOnclickListener.myOnClickListener(v, getPosition(), Integer.parseInt(txtqtd.getText().toString()));

                    break;
                case R.id.btndelete:
                    int vlrdelete = Integer.parseInt(txtqtd.getText().toString());
                    // Quantity stops at 1. Pressing minus on a row showing 1 leaves it at 1, but
                    // the listener is still called and receives 1.
                    if (vlrdelete > 1) {
                        int vlr2 = vlrdelete - 1;
                        txtqtd.setText(String.valueOf(vlr2));
                        mDataset[getPosition()].setQuantity(vlr2);
                    }

                    recycleViewOnclickListener.myOnClickListener(v, getPosition(), Integer.parseInt(txtqtd.getText().toString()));
                    break;
                // The third argument is 0 here, which tells the listener apart from a quantity
                // change.
                case R.id.btnRemove:
                    if(recycleViewOnclickListener!=null)
                        recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
                    break;
            }
        }
    }

    public AdapterOrders(){

    }
    public AdapterOrders(Products[] myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_orders, parent, false);

        DataObjectAdapter dataObjectadapter = new DataObjectAdapter(view);
        return dataObjectadapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, final int position) {
        holder.txtname.setText(mDataset[position].getName() + " Cod. " + mDataset[position].getId());
        // Only the first dot becomes a comma if the price has one dot; for example, a price of
        // 12.50 is shown as R$12,50. Every dot is replaced.
        holder.txtprice.setText("R$" + mDataset[position].getPrice().replace(".", ","));
        holder.txtqtd.setText(String.valueOf(mDataset[position].getQuantity()));
        // The image URL is the base constant, then the product id, then G.jpg. NO_CACHE makes
        // Picasso skip its disk cache when loading, and a failed load shows the no_picture
        // drawable.
        Picasso.with(context).load((Constantes.URL_IMAGENS + mDataset[position].getId() + "G.jpg"))
                .error(context.getResources().getDrawable(R.drawable.no_picture)).fit().
                networkPolicy(NetworkPolicy.NO_CACHE).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return mDataset.length;
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    /**
     * ArrayUtils.remove returns a shorter copy. No notify call is made here, so the caller must
     * tell the RecyclerView about the change.
     */
    public void removeItem(int position) {
        mDataset = ArrayUtils.remove(mDataset, position);

    }

    /**
     * Only the first element of the given array is appended, and the caller must notify the view.
     */
    public void addItem(Products[] myDataset) {
        mDataset = ArrayUtils.add(mDataset, myDataset[0]);
    }

    public Products getproductSelected(int position) {
        return mDataset[position];
    }

}
