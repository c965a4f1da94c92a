/*
 * Shows the Curtida entries of a timeline post in item_time_line_likes rows, binding only each
 * liker's name. Row taps go to a static listener shared by every instance, which receives the
 * position and 0. setData swaps the list without notifying, and getmembertSelected maps a position
 * back to its like.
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
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarCurtidas.Curtida;

import java.util.List;

public class AdapterTimeLineLikes extends RecyclerView.Adapter<AdapterTimeLineLikes.DataObjectAdapter> {

    /**
     * Static, so the last listener set on any instance handles taps from all of them.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private List<Curtida> mDataset;

    private Context context;


    public AdapterTimeLineLikes(List<Curtida> mDataset, Context c) {
        this.mDataset = mDataset;
        context = c;
    }

    /**
     * Leaves the list unset; setData must supply one before the RecyclerView calls getItemCount.
     */
    public AdapterTimeLineLikes() {

    }


    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_time_line_likes, parent, false);
        DataObjectAdapter dataObject = new DataObjectAdapter(v);
        return dataObject;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter dataObjectAdapter, int i) {

        Curtida curtida = mDataset.get(i);
        // Only the name is bound; the row's image view keeps whatever the layout gives it.
        dataObjectAdapter.textViewUser.setText(curtida.getNome());

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewUser;
        private ImageView imageView;

        public DataObjectAdapter(View itemView) {

            super(itemView);
            textViewUser = (TextView) itemView.findViewById(R.id.textViewUser);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            // The whole row is clickable; onClick ignores taps while no listener is set.
            itemView.setOnClickListener(this);
        }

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

    public Curtida getmembertSelected(int position) {
        return mDataset.get(position);
    }

    /**
     * Replaces the reference only; callers must notify the adapter to redraw.
     */
    public void setData(List<Curtida> mDataset){
        this.mDataset = mDataset;
    }
}
