/*
 * Lists promotion items in item_promotions rows. An item flagged as first also shows a header with
 * how many items to choose, the promotion title and its description. Every row shows name with id,
 * a network image and the current quantity. Taps on the add and delete buttons go to a listener
 * held in a static field, so the last listener registered on any instance receives clicks from all
 * of them. refreshDataSet swaps the list and redraws, and getproductSelected maps a reported
 * position back to its item.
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
import br.com.dorbezo.jequitivoce.api.gera.model.promotions.PromotionsAdapter;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterPromotions extends RecyclerView.Adapter<AdapterPromotions.DataObjectAdapter> {

    /**
     * Static, so registering a listener on one AdapterPromotions replaces it for every instance.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private List<PromotionsAdapter> mDataset;

    private Context context;


    /**
     * Leaves list and context unset; refreshDataSet can supply the list, but binding also reads
     * the context for Picasso and resources.
     */
    public AdapterPromotions() {
    }


    public AdapterPromotions(List<PromotionsAdapter> mDataset, Context c) {
        this.mDataset = mDataset;
        context = c;
    }


    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_promotions, parent, false);
        DataObjectAdapter dataObject = new DataObjectAdapter(v);
        return dataObject;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter dataObjectAdapter, int position) {
        final PromotionsAdapter promotionsAdapter = mDataset.get(position);

        // The header appears only on items flagged first, e.g. value 3 gives "Escolha 3 item(s)
        // para prosseguir". The else branch hides it because a recycled holder may still carry a
        // header from an earlier row.
        if (promotionsAdapter.isFirst()) {
            dataObjectAdapter.title.setText("Escolha " + promotionsAdapter.getValue() + " item(s) para prosseguir");
            dataObjectAdapter.subTitle.setText(promotionsAdapter.getTitle());
            dataObjectAdapter.description.setText(promotionsAdapter.getDescription());
            dataObjectAdapter.title.setVisibility(View.VISIBLE);
            dataObjectAdapter.subTitle.setVisibility(View.VISIBLE);
            dataObjectAdapter.description.setVisibility(View.VISIBLE);
        } else {
            dataObjectAdapter.title.setVisibility(View.GONE);
            dataObjectAdapter.subTitle.setVisibility(View.GONE);
            dataObjectAdapter.description.setVisibility(View.GONE);
        }
        // e.g. name "Kit" and id 55 give "Kit Cod. 55".
        dataObjectAdapter.txtname.setText(promotionsAdapter.getName() + " Cod. " + promotionsAdapter.getId());


        // The URL is URL_IMAGENS followed by the id and "G.jpg", e.g. id 55 gives URL_IMAGENS +
        // "55G.jpg". NetworkPolicy.NO_CACHE makes Picasso skip the disk cache and fetch through
        // the network on each bind, and a failed load shows no_picture.
        Picasso.with(context)
                .load(Constantes.URL_IMAGENS + promotionsAdapter.getId() + "G.jpg")
                .error(context.getResources().getDrawable(R.drawable.no_picture))
                .fit()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(dataObjectAdapter.img);

        // onClick parses this text back with Integer.parseInt, so it must stay a plain integer or
        // the click throws NumberFormatException.
        dataObjectAdapter.txtqtd.setText(String.valueOf(promotionsAdapter.getQuantity()));

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public PromotionsAdapter getproductSelected(int position) {
        return mDataset.get(position);
    }


    /**
     * Replaces the reference and calls notifyDataSetChanged, so every visible row is rebound from
     * the new list.
     */
    public void refreshDataSet(List<PromotionsAdapter> list) {
        mDataset = list;
        notifyDataSetChanged();
    }


    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private TextView subTitle;
        private TextView description;
        private TextView txtname;
        private TextView txtqtd;
        private TextView txtprice;
        private ImageView img;
        private LinearLayout rl;
        private Button btnadd;
        private Button btndelete;

        public DataObjectAdapter(View itemView) {

            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.subTitle);
            description = (TextView) itemView.findViewById(R.id.description);
            txtname = (TextView) itemView.findViewById(R.id.txtname);
            txtqtd = (TextView) itemView.findViewById(R.id.txtqtd);
            txtprice = (TextView) itemView.findViewById(R.id.txtprice);
            img = (ImageView) itemView.findViewById(R.id.img);
            rl = (LinearLayout) itemView.findViewById(R.id.ln);
            btnadd = (Button) itemView.findViewById(R.id.btnadd);
            btndelete = (Button) itemView.findViewById(R.id.btndelete);
            // Only the delete and add buttons get this holder as their click listener; the row
            // itself does not react to taps.
            itemView.findViewById(R.id.btndelete).setOnClickListener(this);
            itemView.findViewById(R.id.btnadd).setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Dispatches on the clicked view's id; each case passes the holder's current position
            // with 0 as the third argument.
            switch (v.getId()) {
                case R.id.btnadd:
                    int q = Integer.parseInt(txtqtd.getText().toString());
                    recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
                    break;
                case R.id.btndelete:
                    int qtd = Integer.parseInt(txtqtd.getText().toString());
                    recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
                    break;
                case R.id.btnRemove:
                    if (recycleViewOnclickListener != null) {
                        //Método de interface
                        recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
                    }
                    break;

            }
        }
    }
}
