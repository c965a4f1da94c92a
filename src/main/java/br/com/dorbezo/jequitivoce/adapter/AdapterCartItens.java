/*
 * Binds shopping cart lines to rows showing name, code, price, quantity and picture, and passes
 * row actions out through two listeners. Button taps reach the RecycleViewOnclickListener with the
 * row position. A quantity typed and confirmed with the keyboard's done action reaches the static
 * AdapterCartItensCallback as raw text. Both listeners are static, so every instance of this
 * adapter shares them and the last one set wins.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.CartItem;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterCartItens extends RecyclerView.Adapter<AdapterCartItens.DataObjectAdapter> {

    public interface AdapterCartItensCallback {
        void onQuantityChanged(int position, String quantidade);
    }

    // a quantity typed in a row (keyboard "done")
    public static AdapterCartItensCallback adapterCartItensCallback;

    private List<CartItem> mDataset;
    private static RecycleViewOnclickListener recycleViewOnclickListener;
    private Context context;

    public AdapterCartItens(List<CartItem> myDataset, Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }

    /**
     * Only swaps the list reference; RecyclerView shows the new list only after the caller calls a
     * notify method such as notifyDataSetChanged.
     */
    public void refreshData(List<CartItem> myDataset) {
        this.mDataset = myDataset;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart_item, parent, false);
        return new DataObjectAdapter(view);
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        CartItem item = mDataset.get(position);
        // Example: a product named "Shampoo" with id 12 shows "Shampoo Cod. 12".
        holder.txtname.setText(item.getProductName() + " Cod. " + item.getProductId());
        // The price arrives as text and is parsed first, so a value that is not a plain number,
        // such as "10,50", throws NumberFormatException here.
        holder.txtprice.setText(UtilComum.formatDoubleAsCurrency(Double.parseDouble(item.getProductPrice())));
        holder.txtqtd.setText(String.valueOf(item.getProductQuantity()));

        // Shows the progress animation while loading and the no_picture drawable if the load
        // fails; fit scales the image to the ImageView's bounds.
        Picasso.with(context)
                .load(item.getProductUrlImg())
                .error(R.drawable.no_picture)
                .placeholder(R.drawable.progress_animation)
                .fit()
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView txtname, txtprice;
        private EditText txtqtd;
        private ImageView img;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            txtname = (TextView) itemView.findViewById(R.id.txtname);
            txtprice = (TextView) itemView.findViewById(R.id.txtprice);
            txtqtd = (EditText) itemView.findViewById(R.id.txtqtd);
            img = (ImageView) itemView.findViewById(R.id.img);

            // All three buttons share one onClick, so the listener tells them apart by the id of
            // the view it receives.
            itemView.findViewById(R.id.btnadd).setOnClickListener(this);
            itemView.findViewById(R.id.btndelete).setOnClickListener(this);
            itemView.findViewById(R.id.btnRemove).setOnClickListener(this);

            txtqtd.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE && adapterCartItensCallback != null) {
                    // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row is being
                    // removed when the keyboard action arrives.
                    adapterCartItensCallback.onQuantityChanged(getAdapterPosition(), v.getText().toString());
                    // Returning true marks the action as handled; returning false lets the editor
                    // run its default handling.
                    return true;
                }
                return false;
            });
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

    public CartItem getSelected(int position) {
        return mDataset.get(position);
    }
}
