/*
 * Shows the cut items of an order in a RecyclerView, one row per CutItem with product name, code
 * and cut reason, the unit table value as currency, the quantity and a product image. The image
 * address is built from a shared base URL plus the product code and loaded with Picasso. Row taps
 * go to a listener in a static field, so every instance of this adapter shares the one set last.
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
import br.com.dorbezo.jequitivoce.api.gera.model.order.CutItem;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterOrderCutItens
        extends RecyclerView.Adapter<AdapterOrderCutItens.DataObjectAdapter> {


    private List<CutItem> mDataset;



    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private Context context;

    /**
     * Leaves mDataset and context null; only the two-argument constructor sets them.
     */
    public AdapterOrderCutItens() {
    }



    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_cut_item, parent, false);
        return new DataObjectAdapter(view);
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView txtname, txtqtd, txtprice;
        private ImageView img;


        public DataObjectAdapter(View itemView) {
            super(itemView);
            txtname = (TextView) itemView.findViewById(R.id.textViewProduct);
            txtqtd = (TextView) itemView.findViewById(R.id.txtqtd);
            txtprice = (TextView) itemView.findViewById(R.id.textViewReason);
            img = (ImageView) itemView.findViewById(R.id.img);
            // The whole row is the click target.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Both position arguments receive the same row position; with no listener set the tap
            // is ignored.
            if (recycleViewOnclickListener != null)
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), getPosition());
        }
    }


    public AdapterOrderCutItens(List<CutItem> myDataset, Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {


        CutItem cutItem = mDataset.get(position);

        // Two lines: name and code, then the cut reason description; a product named X with code
        // 123 shows "X - Cód: 123" above its reason.
        holder.txtname.setText(String.format("%s - Cód: %s \n %s", cutItem.getProductName(), String.valueOf(cutItem.getProductCode()), cutItem.getCutReason().getDescription()));

        // The view with id textViewReason holds the unit table value formatted as currency.
        holder.txtprice.setText(UtilComum.formatDoubleAsCurrency(cutItem.getUnitTableValue()));

        // Quantity 4 shows as "4 unid".
        holder.txtqtd.setText( String.valueOf(cutItem.getQuantity()) + " unid");


        // For product code 123 the address is URL_IMAGENS followed by "123G.jpg".
        String urlImagem = Constantes.URL_IMAGENS + cutItem.getProductCode() + "G.jpg";


        // Shows the progress placeholder while loading and no_picture on failure; fit with
        // centerCrop scales the image to fill the view's laid-out size, with no fade-in.
        Picasso.with(context)
                .load(urlImagem)
                .error(R.drawable.no_picture)
                .centerCrop()
                .fit()
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .into(holder.img);


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public CutItem getSelected(int position) {
        return mDataset.get(position);
    }


}
