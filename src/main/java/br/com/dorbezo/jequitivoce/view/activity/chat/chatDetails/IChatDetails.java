/*
 * Contract between the chat screen and its presenter: the view receives history, single messages
 * and presence updates, and the presenter takes the chat, outgoing text, typing signals and
 * teardown.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatDetails;

import br.com.dorbezo.jequitivoce.modelo.Chat;
import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface IChatDetails {
    interface IView extends IBaseView {
        void loadMessages(List<Message> messages);
        void addMessage(Message message);
        void showOnline(boolean online);
        void showTyping();
    }

    interface IPresenter {
        void loadChat(Chat chat);
        void sendMessage(String text);
        void onTyping();
        void onDestroy();
    }
}
