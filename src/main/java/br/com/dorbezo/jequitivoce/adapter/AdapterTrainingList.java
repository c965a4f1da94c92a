/*
 * Shows Treinamento entries as cards in item_training_list rows, each with a name and a remote
 * image. Card taps go to a per-instance listener, which receives the position as both its second
 * and third arguments. getSelected maps that position back to its training. The list is supplied
 * only through the two-argument constructor.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.jqcv.model.Treinamento;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterTrainingList extends RecyclerView.Adapter<AdapterTrainingList.DataObjectAdapter> {

    /**
     * Must be set before any card is tapped, since onClick calls it directly.
     */
    private RecycleViewOnclickListener recycleViewOnclickListener;
    private List<Treinamento> mDataset;
    private Context context;

    /**
     * Leaves list and context unset, and this class offers no setter for them.
     */
    public AdapterTrainingList() {
    }

    public AdapterTrainingList(List<Treinamento> mDataset, Context context) {
        this.mDataset = mDataset;
        this.context = context;
    }


    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_training_list, parent, false);
        DataObjectAdapter dataObject = new DataObjectAdapter(v);
        return dataObject;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        Treinamento treinamento = mDataset.get(position);
        holder.textViewName.setText(treinamento.getNome());

        // Loads the training's image value; sem_foto shows on failure and the animated placeholder
        // while loading.
        Picasso.with(context).load(treinamento.getImagem())
                .error(R.drawable.sem_foto).centerCrop().fit().noFade().placeholder(R.drawable.progress_animation)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public Treinamento getSelected(int position) {
        return mDataset.get(position);
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView textViewName;
        private CardView cardView;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            // Only the card view is clickable, not the whole item view.
            cardView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The holder's current position is passed twice, as both the second and third
            // arguments.
            recycleViewOnclickListener.myOnClickListener(v, getPosition(), getPosition());
        }

    }


}
