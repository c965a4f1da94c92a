/*
 * Shows a timeline post's Comentario entries in comments_list_item rows, with the message text and
 * a line joining author name and start date. Row taps go to a static listener shared by all
 * instances. setmDataset swaps the list reference without notifying, so callers must notify the
 * adapter afterwards. getmembertSelected maps a tapped position back to its comment.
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
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarComentarios.Comentario;

import java.util.List;

public class AdapterTimeLineCommments extends RecyclerView.Adapter<AdapterTimeLineCommments.DataObjectAdapter> {

    /**
     * Static, so one registration serves every AdapterTimeLineCommments instance.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private List<Comentario> mDataset;

    private Context context;


    public AdapterTimeLineCommments(List<Comentario> mDataset, Context c) {
        this.mDataset = mDataset;
        context = c;
    }

    /**
     * Leaves the list unset; setmDataset must supply one before getItemCount is called.
     */
    public AdapterTimeLineCommments() {

    }



    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comments_list_item, parent, false);
        DataObjectAdapter dataObject = new DataObjectAdapter(v);
        return dataObject;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter dataObjectAdapter, int i) {

        Comentario comentario = mDataset.get(i);

        dataObjectAdapter.textMessage.setText(comentario.getDescricao());
        // Name and date are joined by one space, e.g. name N and date D give "N D", with the date
        // in its string form.
        dataObjectAdapter.textViewUser.setText(comentario.getNome() + " " + comentario.getDataInicio());


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textMessage;
        private TextView textViewUser;
        private ImageView imageView;

        public DataObjectAdapter(View itemView) {

            super(itemView);
            textMessage = (TextView) itemView.findViewById(R.id.textMessage);
            textViewUser = (TextView) itemView.findViewById(R.id.textViewUser);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are dropped; otherwise the row view, position and 0
            // are passed on.
            if (recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
            }
        }
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public Comentario getmembertSelected(int position) {
        return mDataset.get(position);
    }

    /**
     * Replaces the reference only, with no adapter notification.
     */
    public void setmDataset(List<Comentario> mDataset) {
        this.mDataset = mDataset;
    }
}
