/*
 * Shows a list of Mensagem objects, each row with its text, send date and a read icon, and passes
 * row taps to a listener. Unlike the other adapters here, the listener is an instance field, so
 * each adapter keeps its own.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;

import java.util.ArrayList;

public class AdapterMensagemVoce extends RecyclerView.Adapter<AdapterMensagemVoce.DataObjectAdapter> {

    private ArrayList<Mensagem> mDataset;
    private RecycleViewOnclickListener recycleViewOnclickListener;

    public AdapterMensagemVoce(ArrayList<Mensagem> mDataset) {
        this.mDataset = mDataset;
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mensagem_voce, parent, false);
        return new DataObjectAdapter(v);
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        Mensagem mensagem = mDataset.get(position);
        holder.mensagem.setText(mensagem.getMensagem());
        holder.dataEnvio.setText(mensagem.getDataEnvio());
        // Only a value of exactly 1 shows the read icon; 0 or any other number shows the not-read
        // one.
        holder.lida.setImageResource(mensagem.getClienteLida() == 1 ? R.drawable.ic_action_visto : R.drawable.ic_action_nao_visto);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mensagem;
        private TextView dataEnvio;
        private ImageView lida;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            mensagem = (TextView) itemView.findViewById(R.id.textViewMensagem);
            dataEnvio = (TextView) itemView.findViewById(R.id.textViewDataEnvio);
            lida = (ImageView) itemView.findViewById(R.id.imageViewLida);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored; the value argument is always 0.
            if (recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, getAdapterPosition(), 0);
            }
        }
    }
}
