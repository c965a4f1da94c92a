/*
 * Lists chats, one row per seller, showing the seller name, the last message with its time, and a
 * badge with the number of unread messages. Each bind walks the chat's whole message list to count
 * unread ones and treats the last element as the newest. Row taps go to a static listener shared
 * by all instances. setmDataset swaps the list by reference, and the caller must notify the
 * adapter afterwards.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Chat;
import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;

import java.util.List;

public class AdapterChatList extends RecyclerView.Adapter<AdapterChatList.DataObjectAdapter> {

    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private List<Chat> mDataset;

    private Context context;

    public AdapterChatList(List<Chat> mDataset, Context context) {
        this.mDataset = mDataset;
        this.context = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_list, parent, false);
        return new DataObjectAdapter(view);
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        Chat chat = mDataset.get(position);
        holder.textViewName.setText(chat.getSellerName());

        List<Message> messages = chat.getMessage();
        // Counts only unread messages that the seller sent; the user's own unread messages are
        // left out. Example: two unread messages from the seller plus one unread from the user
        // give 2.
        int naoLidas = 0;
        for (Message m : messages) {
            if (!m.getRead() && m.getSenderUUID() == chat.getSellerId()) {
                naoLidas++;
            }
        }

        // An empty chat clears both texts; this matters because the row may be recycled from a
        // chat that had messages.
        if (messages.isEmpty()) {
            holder.textViewLastMessage.setText("");
            holder.textViewTime.setText("");
        } else {
            // The last element is taken as the newest, so the list order decides which message is
            // previewed.
            Message last = messages.get(messages.size() - 1);
            holder.textViewLastMessage.setText(last.getMessage());
            holder.textViewTime.setText(last.getTimestamp());
        }

        holder.textViewUnread.setText(String.valueOf(naoLidas));
        // The badge is hidden at zero, so a count appears only when something is unread.
        holder.textViewUnread.setVisibility(naoLidas > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewName;
        private TextView textViewLastMessage;
        private TextView textViewTime;
        private TextView textViewUnread;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewLastMessage = (TextView) itemView.findViewById(R.id.textViewLastMessage);
            textViewTime = (TextView) itemView.findViewById(R.id.textViewTime);
            textViewUnread = (TextView) itemView.findViewById(R.id.textViewUnread);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, getAdapterPosition(), 0);
            }
        }
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r) {
        recycleViewOnclickListener = r;
    }

    public void setmDataset(List<Chat> mDataset) {
        this.mDataset = mDataset;
    }

    public Chat getSelected(int position) {
        return mDataset.get(position);
    }
}
