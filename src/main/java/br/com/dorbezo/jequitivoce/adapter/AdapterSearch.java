/*
 * Renders search results (Produto) in item_search rows with name plus code, formatted price and
 * image. Row taps go to a listener kept in a static field shared across all AdapterSearch
 * instances. The caller reads the tapped product back through getproductSelected with the reported
 * position. The list is set only in the constructor.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.DataObjectAdapter> {

    /**
     * Static, so registering a listener on one AdapterSearch replaces it for every instance.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private List<Produto> mDataset;

    private Context context;

    public AdapterSearch(List<Produto> mDataset, Context context) {
        this.mDataset = mDataset;
        this.context = context;
    }

    /**
     * Leaves list and context unset, and no setter exists here, so the RecyclerView needs the
     * other constructor's list.
     */
    public AdapterSearch() {
    }


    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        DataObjectAdapter dataObject = new DataObjectAdapter(v);
        return dataObject;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter dataObjectAdapter, int i) {
        Produto produto = mDataset.get(i);
        // Name and code share one label, e.g. code 77 gives "<name> (cod77)".
        dataObjectAdapter.textProductName.setText(produto.getNome() + " (cod" + produto.getCodigo() + ")");
        dataObjectAdapter.textPrice.setText(UtilComum.formatDoubleAsCurrency(Double.valueOf(produto.getPrecoPor())));


        // Takes the third image entry, so each product needs at least three; the animated
        // placeholder shows while loading and no_picture on failure.
        Picasso.with(context).load(produto.getImagem().get(2).getLabel())
                .error(R.drawable.no_picture).centerCrop().fit().noFade().placeholder(R.drawable.progress_animation)
                .into(dataObjectAdapter.imgProduct);

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textProductName;
        private TextView textPrice;
        private ImageView imgProduct;


        public DataObjectAdapter(View itemView) {

            super(itemView);
            textProductName = (TextView) itemView.findViewById(R.id.textProductName);
            textPrice = (TextView) itemView.findViewById(R.id.textPrice);
            imgProduct = (ImageView) itemView.findViewById(R.id.imgProduct);
            // The whole row is clickable, and onClick drops taps until a listener is set.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recycleViewOnclickListener != null) {
                // Passes the tapped row view and the holder's current position, with 0 as the
                // third argument.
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
