/*
 * Drives a paged list of products on sale with a loading footer at the end. The footer is a blank
 * Produto added to the list, and the isLoadingAdded flag makes the last position use the loading
 * layout instead of a product card. Items are added or removed one at a time, with a matching
 * insert or remove notification for each, so the RecyclerView can animate. Card taps go to a
 * static listener shared by every instance.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class AdapterProductsOnSale extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static  RecycleViewOnclickListener recycleViewOnclickListener;
    private List<Produto> mDataset;
    private Context context;
    /**
     * True while a blank footer Produto is the last element; getItemViewType and clear rely on it.
     */
    private boolean isLoadingAdded = false;

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public AdapterProductsOnSale(List<Produto> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
    }

    public AdapterProductsOnSale(){
    }

    protected class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        private TextView textProductName;
        private TextView textOriginalPrice;
        private TextView textOnSalePrice;
        private TextView textViewDiscount;
        private ImageView imgProduct;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            this.textProductName = (TextView)itemView.findViewById(R.id.textProductName);
            this.textOriginalPrice = (TextView)itemView.findViewById(R.id.textOriginalPrice);
            this.textOnSalePrice = (TextView)itemView.findViewById(R.id.textOnSalePrice);
            this.textViewDiscount = (TextView)itemView.findViewById(R.id.textViewDiscount);
            this.imgProduct = (ImageView)itemView.findViewById(R.id.imgProduct);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(recycleViewOnclickListener!=null){
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
            }
        }
    }

    protected class LoadingObjectAdapter extends RecyclerView.ViewHolder {

        public LoadingObjectAdapter(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // getItemViewType only returns ITEM or LOADING, so one of the two branches always sets the
        // holder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View view = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingObjectAdapter(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The item is fetched even for the footer row, where it is the blank Produto and goes
        // unused.
        Produto item = mDataset.get(position);

        switch (getItemViewType(position)){
            case ITEM:
                DataObjectAdapter dataObjectAdapter = (DataObjectAdapter) holder;

                dataObjectAdapter.textProductName.setText(item.getNome());
                dataObjectAdapter.textOriginalPrice.setText(UtilComum.formatDoubleAsCurrency(Double.valueOf(item.getPrecoDe())));
                // This sets the paint flags to strike-through alone, not added to the flags
                // already present.
                dataObjectAdapter.textOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                dataObjectAdapter.textOnSalePrice.setText(UtilComum.formatDoubleAsCurrency(Double.valueOf(item.getPrecoPor())));

                // Only the integer part of the discount is shown; for example, 25.7 is displayed
                // as 25%. A zero or negative discount hides the badge, and the hide is needed
                // because a recycled holder may still show a badge from an earlier item.
                Double discount = item.calculateDiscount();

                if(discount > 0)
                {
                    dataObjectAdapter.textViewDiscount.setVisibility(View.VISIBLE);
                    dataObjectAdapter.textViewDiscount.setText(String.format("%d%%", discount.intValue()));
                }
                else
                    dataObjectAdapter.textViewDiscount.setVisibility(View.GONE);

                Picasso.with(context).load(item.getImagem().get(2).getLabel())
                        .error(R.drawable.no_picture).centerCrop().fit().noFade()
                        .placeholder(R.drawable.progress_animation).into(dataObjectAdapter.imgProduct);
                break;
            case LOADING:
                break;
        }
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater){
        View view = inflater.inflate(R.layout.item_on_sale, parent, false);
        return  new DataObjectAdapter(view);
    }

    @Override
    public int getItemCount(){
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, so for a list of five with the flag set, only
        // index 4 is LOADING.
        return (position == mDataset.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r){
        recycleViewOnclickListener = r;
    }

    /**
     * Appends at the end and notifies that single position, so a footer already in place would end
     * up before the new item.
     */
    public void add(Produto item) {
        mDataset.add(item);
        notifyItemInserted(mDataset.size() - 1);
    }

    /**
     * Adds items one by one through add, giving one insert notification each. The footer should be
     * removed first, or new products will follow the blank footer.
     */
    public void addAll(List<Produto> moveResults) {
        for (Produto result : moveResults) {
            add(result);
        }
    }

    /**
     * indexOf matches by equals and removes only the first match; an item not in the list is
     * ignored.
     */
    public void remove(Produto item) {
        int position = mDataset.indexOf(item);
        if (position > -1) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Resets the footer flag first so the last element is not treated as a loading row while it is
     * taken out. Then it removes from the front until the list is empty, with one remove
     * notification each time.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Sets the flag before adding, so the new blank element is already LOADING when the
     * RecyclerView binds it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Produto());
    }

    /**
     * Call only while the footer is present: on an empty list the last index is -1 and getItem
     * would throw.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = mDataset.size() - 1;
        Produto item = getItem(position);

        if (item != null) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Produto getItem(int position) {
        return mDataset.get(position);
    }
}
