/*
 * Shows the messages of one conversation and decides for each one whether the device's user sent
 * it, by comparing the sender with myUuid. The user's own messages are aligned to the end, drawn
 * in the chat bubble and carry a read or not-read icon. The other party's messages are aligned to
 * the start, with no background and no icon.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;

import java.util.List;

// Mensagens da conversa lider/consultora: as proprias a direita, com o indicador de lida
public class AdapterChatMessages extends RecyclerView.Adapter<AdapterChatMessages.DataObjectAdapter> {

    private List<Message> mDataset;
    /**
     * Sender id of the device's user; a message whose getSenderUUID equals it is drawn as one the
     * user sent.
     */
    private int myUuid;

    public AdapterChatMessages(List<Message> mDataset, int myUuid) {
        this.mDataset = mDataset;
        this.myUuid = myUuid;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_message, parent, false);
        return new DataObjectAdapter(view);
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        Message message = mDataset.get(position);
        boolean mine = message.getSenderUUID() == myUuid;

        holder.textMessage.setText(message.getMessage());
        holder.textDataSend.setText(message.getTimestamp());
        holder.layoutMessage.setGravity(mine ? Gravity.END : Gravity.START);
        // Resource 0 removes the background, which clears a bubble left over on a recycled row
        // that held one of the user's own messages.
        holder.containerMessage.setBackgroundResource(mine ? R.drawable.chat_buble : 0);
        holder.iconRead.setVisibility(mine ? View.VISIBLE : View.GONE);
        // The icon image is set even when the icon is hidden, so every bind fully resets the
        // recycled row.
        holder.iconRead.setImageResource(message.getRead() ? R.drawable.ic_action_visto : R.drawable.ic_action_nao_visto);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder {

        private LinearLayout layoutMessage;
        private LinearLayout containerMessage;
        private TextView textMessage;
        private TextView textDataSend;
        private ImageView iconRead;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            layoutMessage = (LinearLayout) itemView.findViewById(R.id.layoutMessage);
            containerMessage = (LinearLayout) itemView.findViewById(R.id.containerMessage);
            textMessage = (TextView) itemView.findViewById(R.id.textMessage);
            textDataSend = (TextView) itemView.findViewById(R.id.text_data_send);
            iconRead = (ImageView) itemView.findViewById(R.id.icon_visto_nao_visto);
        }
    }
}
