/*
 * Shows the gifts of an order in a RecyclerView, one row per Gift with product name and code,
 * quantity and a product image, but no price. The image address is the shared base URL plus the
 * product code and "G.jpg", loaded with Picasso. Row taps go to a listener held in a static field,
 * so all instances of this adapter share the one set last.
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
import br.com.dorbezo.jequitivoce.api.gera.model.order.Gift;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterOrderGifts
        extends RecyclerView.Adapter<AdapterOrderGifts.DataObjectAdapter> {


    private List<Gift> mDataset;



    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private Context context;

    /**
     * Leaves mDataset and context null; only the two-argument constructor sets them.
     */
    public AdapterOrderGifts() {
    }



    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_gift, parent, false);
        return new DataObjectAdapter(view);
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView txtname, txtqtd;
        private ImageView img;


        public DataObjectAdapter(View itemView) {
            super(itemView);
            txtname = (TextView) itemView.findViewById(R.id.txtname);
            txtqtd = (TextView) itemView.findViewById(R.id.txtqtd);

            img = (ImageView) itemView.findViewById(R.id.img);
            // Registers the holder itself, so a tap anywhere on the row reaches onClick.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Passes the row position twice; nothing happens if no listener was set.
            if (recycleViewOnclickListener != null)
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), getPosition());
        }
    }


    public AdapterOrderGifts(List<Gift> myDataset, Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {


        Gift gift = mDataset.get(position);


        // A gift named X with code 123 shows "X - Cód: 123".
        holder.txtname.setText(String.format("%s - Cód: %s", gift.getProductName(), String.valueOf(gift.getProductCode())));


        // Quantity 2 shows as "2 unid".
        holder.txtqtd.setText( String.valueOf(gift.getQuantity()) + " unid");


        // For product code 123 this is URL_IMAGENS followed by "123G.jpg".
        String urlImagem = Constantes.URL_IMAGENS + gift.getProductCode() + "G.jpg";


        // Placeholder animation while loading, no_picture on error, image cropped to fill the view
        // once its size is known, shown without fading.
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

    public Gift getSelected(int position) {
        return mDataset.get(position);
    }


}
