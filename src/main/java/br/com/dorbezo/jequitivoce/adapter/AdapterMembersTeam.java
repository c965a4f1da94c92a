/*
 * Shows team members from a fixed array of Consultor, one row per member with only the name bound.
 * A tap on a row's container is reported with the row position and 0 to a listener kept in a
 * static field, shared by every instance. The host then calls getmembertSelected with that
 * position to get the tapped consultant.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Consultor;

public class AdapterMembersTeam extends RecyclerView.Adapter<AdapterMembersTeam.DataObjectAdapter> {

    private Consultor[] mDataset;
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private Context context;


    public AdapterMembersTeam() {
    }

    public AdapterMembersTeam(Consultor[] myDataset, Context context) {
        this.mDataset           = myDataset;
        this.context            = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_team, parent, false);
        DataObjectAdapter dataObjectAdapter = new DataObjectAdapter(view);
        return dataObjectAdapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        // Only the consultant's name is shown per row; a position beyond the array length throws.
        holder.member_name.setText(mDataset[position].getNome());

    }

    @Override
    public int getItemCount() {
        // The array's length sets the row count, so the list size is fixed once the adapter is
        // built.
        return mDataset.length;
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        private LinearLayout container;
        private TextView member_name;
        private TextView price;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            member_name   = (TextView) itemView.findViewById(R.id.consultor_name);
            container     = (LinearLayout) itemView.findViewById(R.id.container_consultor);
            // The container layout, not the whole item view, is what receives taps.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, this.getPosition(),0);
            }
        }
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener rv){
        recycleViewOnclickListener = rv;
    }

    /**
     * Returns the array element itself, so edits made to it show up on the adapter's next bind.
     */
    public Consultor getmembertSelected (int pos){
        return mDataset[pos];
    }
}
