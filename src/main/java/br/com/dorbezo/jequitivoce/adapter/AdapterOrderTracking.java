/*
 * Shows an order's progress as a vertical timeline, one row for each business event that has a
 * date. The constructor that takes an order flattens it into a list of name and date pairs. The
 * binding code writes each pair into a row and gives the row a top, middle or bottom line segment,
 * chosen by its position. Row clicks go to a listener stored in a static field, which every
 * instance of this adapter shares.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.gera.model.order.Order;
import br.com.dorbezo.jequitivoce.modelo.OrderTrackingStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterOrderTracking extends RecyclerView.Adapter<AdapterOrderTracking.DataObjectAdapter> {

    /**
     * Filled only by transformData, so the adapter must be built with an order before a
     * RecyclerView asks for its item count.
     */
    private List<OrderTrackingStatus> mDataset;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Static, so setting a listener on one instance replaces it for every other instance and keeps
     * it alive after the screen that set it is gone.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;
    private Context context;

    private static final int VIEW_TYPE_TOP = 0;
    private static final int VIEW_TYPE_MIDDLE = 1;
    private static final int VIEW_TYPE_BOTTOM = 2;

    /**
     * Leaves the dataset and context null; rows cannot be counted or bound until the order-taking
     * constructor has been used instead.
     */
    public AdapterOrderTracking(){
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    }

    public AdapterOrderTracking(Order order, Context context){
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        this.context = context;
        transformData(order);
    }

    /**
     * Steps are added in a fixed order (created, cancelled, approved, picking, in transport,
     * delivered), and any step whose date is null is skipped. For example, an order with only
     * created and approved dates gives two rows, whose types are top and then bottom. A
     * cancellation date always lands right after the creation row, whatever its value.
     */
    private void transformData(Order order) {
        mDataset = new ArrayList<>();
        if(order.getOrderBusinessStatus().getDateCreated() != null) mDataset.add(new OrderTrackingStatus("Pedido Criado", order.getOrderBusinessStatus().getDateCreated()));
        if(order.getBusinessInformation().getCancellationDate() != null) mDataset.add(new OrderTrackingStatus("Cancelado", order.getBusinessInformation().getCancellationDate()));
        if(order.getOrderBusinessStatus().getDateAproved() != null) mDataset.add(new OrderTrackingStatus("Aprovação Pedido", order.getOrderBusinessStatus().getDateAproved()));
        if(order.getOrderBusinessStatus().getDatePicking() != null) mDataset.add(new OrderTrackingStatus("Em Separação", order.getOrderBusinessStatus().getDatePicking()));
        if(order.getOrderBusinessStatus().getDateOnCourse() != null) mDataset.add(new OrderTrackingStatus("Em Transporte", order.getOrderBusinessStatus().getDateOnCourse()));
        if(order.getOrderBusinessStatus().getDateDelivered() != null) mDataset.add(new OrderTrackingStatus("Entregue", order.getOrderBusinessStatus().getDateDelivered()));
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        TextView mItemTitle;
        TextView mItemSubtitle;
        FrameLayout mItemLine;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            mItemTitle = (TextView) itemView.findViewById(R.id.item_title);
            mItemSubtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
            mItemLine = (FrameLayout) itemView.findViewById(R.id.item_line);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the adapter position as both the second and the third argument, because this
            // list has no separate quantity to report.
            if (recycleViewOnclickListener != null)
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), getPosition());
        }
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_tracking, parent, false);
        return new DataObjectAdapter(view);
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        OrderTrackingStatus orderTrackingStatus = mDataset.get(position);
        holder.mItemTitle.setText(orderTrackingStatus.getStatusName());
        holder.mItemSubtitle.setText(simpleDateFormat.format(orderTrackingStatus.getStatusDate()));

        // RecyclerView fills in the view type from getItemViewType before binding, so each
        // recycled row gets its line drawable set again here.
        switch (holder.getItemViewType()){
            case VIEW_TYPE_TOP:
                holder.mItemLine.setBackground(context.getDrawable(R.drawable.timeline_bg_top));
                break;
            case VIEW_TYPE_MIDDLE:
                holder.mItemLine.setBackground(context.getDrawable(R.drawable.timeline_bg_middle));
                break;
            case VIEW_TYPE_BOTTOM:
                holder.mItemLine.setBackground(context.getDrawable(R.drawable.timeline_bg_bottom));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r){
        recycleViewOnclickListener = r;
    }

    public OrderTrackingStatus getSelected(int position){
        return mDataset.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The first-row check comes before the last-row check, so a list with a single item is
        // drawn as top. With three items the types are top, middle and bottom.
        if (position == 0) {
            return VIEW_TYPE_TOP;
        }
        else if (position == mDataset.size() - 1) {
            return VIEW_TYPE_BOTTOM;
        }
        return VIEW_TYPE_MIDDLE;
    }
}
