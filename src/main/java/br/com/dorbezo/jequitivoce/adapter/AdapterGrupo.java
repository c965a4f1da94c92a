/*
 * Shows a list of groups, each row with its description and an image loaded by URL through
 * Picasso. A tap on a row is reported to a listener kept in a static field, shared by every
 * instance, with the row position and 0. The host then calls getGrupoSelecionado with that
 * position to get a detached copy of the group.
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
import br.com.dorbezo.jequitivoce.modelo.Grupo;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterGrupo extends RecyclerView.Adapter<AdapterGrupo.DataObjectAdapter> {

    private ArrayList<Grupo> mDataset;

    /**
     * Static, so the listener set last on any AdapterGrupo instance receives taps from all of
     * them.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private Context context;


    public AdapterGrupo(ArrayList<Grupo> myDataset, Context context) {
        this.mDataset           = myDataset;
        this.context            = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grupo_item, parent, false);
        DataObjectAdapter dataObjectAdapter = new DataObjectAdapter(view);

        return dataObjectAdapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        holder.grupoDescricao.setText(mDataset.get(position).getDescricao());
        // fit() defers loading until the ImageView is measured and scales the image to its bounds.
        // NO_CACHE makes Picasso skip its disk cache and load through the network on each bind.
        Picasso.with(context).load(mDataset.get(position).getImagem()).fit().networkPolicy(NetworkPolicy.NO_CACHE).into(holder.imgGrupo);
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        private TextView grupoDescricao;
        private ImageView imgGrupo;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            grupoDescricao = (TextView) itemView.findViewById(R.id.idTxtNomeGrupo);
            imgGrupo       = (ImageView) itemView.findViewById(R.id.grupos_img);

            // The whole item view is the tap target.
            itemView.setOnClickListener(this);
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
     * Returns a new Grupo filled from seven fields of the entry at pos: the three ids,
     * description, text, URL and screen. The image is not among them, so the copy keeps whatever a
     * new Grupo starts with. Changes made to the copy do not reach the list.
     */
    public Grupo getGrupoSelecionado (int pos){
        Grupo g = new Grupo();
        g.setIdGrupo(mDataset.get(pos).getIdGrupo());
        g.setIdSubGrupo(mDataset.get(pos).getIdSubGrupo());
        g.setGrupoIdGrupo(mDataset.get(pos).getGrupoIdGrupo());
        g.setDescricao(mDataset.get(pos).getDescricao());
        g.setGrupoTexto(mDataset.get(pos).getGrupoTexto());
        g.setGrupoUrl(mDataset.get(pos).getGrupoUrl());
        g.setGrupoTela(mDataset.get(pos).getGrupoTela());

        return g;
    }

}
