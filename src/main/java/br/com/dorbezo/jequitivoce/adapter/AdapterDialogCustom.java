/*
 * Lists plain strings, one text row each, and forwards a tap on a whole row to an optional
 * listener with the row position and a fixed 0. Unlike the other adapters in this package, this
 * one keeps the listener in an instance field, so each dialog adapter has its own listener.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;

import java.util.ArrayList;

public class AdapterDialogCustom extends RecyclerView.Adapter<AdapterDialogCustom.DataObjectAdapter> {

    private ArrayList<String>       mDataset;
    private RecycleViewOnclickListener recycleViewOnclickListener;

    private Context context;


    public AdapterDialogCustom(ArrayList<String> myDataset,Context context) {
        this.mDataset           = myDataset;
        this.context            = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_modal, parent, false);
        DataObjectAdapter dataObjectAdapter = new DataObjectAdapter(view);
        return dataObjectAdapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        // toString on a String returns the same text, so this only binds the entry; a null entry
        // would throw here.
        holder.menuItemDescricao.setText(mDataset.get(position).toString());
    }




    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        private TextView menuItemDescricao;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            menuItemDescricao = (TextView) itemView.findViewById(R.id.txtOpcao);

            // The whole item view is the tap target, not just the text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {


            // Taps made before a listener is set are ignored.
            if(recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, this.getPosition(),0);
            }
        }
    }

    /**
     * May be called at any time after construction; later taps go to the newest listener.
     */
    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener rv){
        recycleViewOnclickListener = rv;
    }


}
