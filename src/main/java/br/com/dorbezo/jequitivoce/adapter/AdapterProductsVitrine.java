/*
 * Binds a list of Produto records to product_item cards in a RecyclerView. Each card shows the
 * name with its code, a formatted price and a remote picture. Taps on the card, the add button and
 * the share button all go to one registered listener. The list is held by reference and swapped
 * through refreshData, and callers read back the tapped product with getproductSelected using the
 * position the listener receives.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterProductsVitrine extends RecyclerView.Adapter<AdapterProductsVitrine.DataObjectAdapter> {

    /**
     * Per-instance callback, set through setRecycleViewOnClickListenerHack; while it is null the
     * holder drops every tap.
     */
    private RecycleViewOnclickListener recycleViewOnclickListener;

    private List<Produto> mDataset;

    private Context context;

    public AdapterProductsVitrine(List<Produto> mDataset, Context context) {
        this.mDataset = mDataset;
        this.context = context;
    }

    /**
     * Leaves the list and context unset; getItemCount reads the list, so refreshData must supply
     * one before the RecyclerView queries this adapter.
     */
    public AdapterProductsVitrine() {
    }


    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_item, parent, false);


        DataObjectAdapter dataObject = new DataObjectAdapter(v);
        return dataObject;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        Produto produto = mDataset.get(position);

        // Name and code share one label with no space after "cod", e.g. name "Perfume" and code
        // 123 give "Perfume (cod123)".
        holder.desc.setText(produto.getNome() + " (cod" + produto.getCodigo() + ")");
        // The price getter's value is turned into a Double before UtilComum formats it as currency
        // text.
        holder.price.setText(UtilComum.formatDoubleAsCurrency(Double.valueOf(produto.getPrecoPor())));

        // Holders are recycled, so visibility is reset on every bind; here the unavailable label
        // is always hidden and the add button and price are always shown.
        holder.textViewUnavailable.setVisibility(View.GONE);
        holder.add.setVisibility(View.VISIBLE);
        holder.price.setVisibility(View.VISIBLE);


        // Uses the third entry of the image list, so each product needs at least three image
        // entries; loading shows the animated placeholder and a failed load shows no_picture.
        Picasso.with(context).load(produto.getImagem().get(2).getLabel())
                .error(R.drawable.no_picture).centerCrop().fit().noFade().placeholder(R.drawable.progress_animation)
                .into(holder.imgProduct);

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for visible rows to redraw.
     */
    public void refreshData(List<Produto> items) {
        this.mDataset = items;
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button share;
        private TextView desc, price, textViewUnavailable;
        private ImageView imgProduct;
        private Button add;


        public DataObjectAdapter(View itemView) {
            super(itemView);
            share = (Button) itemView.findViewById(R.id.btnShare);
            desc = (TextView) itemView.findViewById(R.id.productDesc);
            price = (TextView) itemView.findViewById(R.id.productPrice);
            textViewUnavailable = (TextView) itemView.findViewById(R.id.textViewUnavailable);
            imgProduct = (ImageView) itemView.findViewById(R.id.imgproduct);
            add = (Button) itemView.findViewById(R.id.btnAddCart);
            add.setOnClickListener(this);
            itemView.setOnClickListener(this);
            share.setOnClickListener(this);


        }

        /**
         * The add button, share button and whole card all route here; the listener tells them
         * apart by the view passed, always with 0 as the third argument.
         */
        @Override
        public void onClick(View v) {
            if (recycleViewOnclickListener != null) {

                recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
            }
        }

    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public Produto getproductSelected(int position) {
        return mDataset.get(position);
    }


}
