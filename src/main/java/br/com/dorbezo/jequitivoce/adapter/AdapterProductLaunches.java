/*
 * Binds a list of product launches into cards with name, price and image, and reports card taps to
 * a static listener that every instance shares. The tapped position is sent to the listener, which
 * can pass it to getproductSelected to get the matching Produto.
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

public class AdapterProductLaunches extends RecyclerView.Adapter<AdapterProductLaunches.DataObjectAdapter> {

    private List<Produto> mDataset;
    /**
     * Static: the last listener set through any instance receives taps from all of them.
     */
    private static  RecycleViewOnclickListener recycleViewOnclickListener;
    private Context context;

    public AdapterProductLaunches(List<Produto> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
    }

    public AdapterProductLaunches(){
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        private TextView textProductName;
        private TextView textProductPrice;
        private ImageView imgProduct;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            this.textProductName = (TextView)itemView.findViewById(R.id.textProductName);
            this.textProductPrice = (TextView)itemView.findViewById(R.id.textProductPrice);
            this.imgProduct = (ImageView)itemView.findViewById(R.id.imgProduct);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(recycleViewOnclickListener!=null){
                // The third argument is always 0 because this list carries no quantity.
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
            }
        }

    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewTyppe){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_launches, parent, false);

        DataObjectAdapter dataObjectAdapter = new DataObjectAdapter(view);
        return dataObjectAdapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position){
        Produto item = mDataset.get(position);
        holder.textProductName.setText(item.getNome());
        // getPrecoPor is turned into a Double and formatted as currency by UtilComum.
        holder.textProductPrice.setText(UtilComum.formatDoubleAsCurrency(Double.valueOf(item.getPrecoPor())));

        // Uses the label of the third image entry (index 2) as the URL, so every product needs at
        // least three image entries. The animated placeholder shows while the image loads, and
        // no_picture shows if the load fails.
        Picasso.with(context).load(item.getImagem().get(2).getLabel())
                .error(R.drawable.no_picture).centerCrop().fit().noFade()
                .placeholder(R.drawable.progress_animation).into(holder.imgProduct);
    }

    @Override
    public int getItemCount(){
        return mDataset.size();
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r){
        recycleViewOnclickListener = r;
    }

    public Produto getproductSelected(int position){
        return mDataset.get(position);
    }

}
