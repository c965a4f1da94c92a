/*
 * Lists Consultor entries from an array in item_seller rows showing name and a "cód: " code label.
 * Taps on the row container go to a static listener shared by all AdapterSellers instances.
 * getmembertSelected returns the array element at the reported position.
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

public class AdapterSellers extends RecyclerView.Adapter<AdapterSellers.DataObjectAdapter> {

    /**
     * Static, so the latest listener registered on any AdapterSellers instance handles taps from
     * all of them.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private Consultor[] mDataset;

    private Context context;


    public AdapterSellers(Consultor[] mDataset, Context c) {
        this.mDataset = mDataset;
        context = c;
    }

    /**
     * Leaves the array null; getItemCount reads its length, so refreshData must run before the
     * adapter is attached.
     */
    public AdapterSellers() {

    }

    /**
     * Swaps the array reference only; the caller must notify the adapter for the rows to redraw.
     */
    public void refreshData(Consultor[] items) {
        mDataset = items;
    }


    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_seller, parent, false);
        DataObjectAdapter dataObject = new DataObjectAdapter(v);
        return dataObject;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter dataObjectAdapter, int i) {

        Consultor consultor = mDataset[i];

        dataObjectAdapter.name.setText(consultor.getNome());
        // e.g. id 42 gives "cód: 42".
        dataObjectAdapter.code.setText("cód: " + String.valueOf(consultor.getId()));

    }

    @Override
    public int getItemCount() {
        return mDataset.length;
    }


    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public Consultor getmembertSelected(int position) {
        return mDataset[position];
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name;
        private TextView code;
        private LinearLayout container;


        public DataObjectAdapter(View itemView) {

            super(itemView);

            name = (TextView) itemView.findViewById(R.id.textViewName);
            code = (TextView) itemView.findViewById(R.id.textViewCode);
            container = (LinearLayout) itemView.findViewById(R.id.container_consultor);
            // Only the container receives clicks, so the listener gets the container view, the
            // position and 0.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
            }
        }
    }
}
