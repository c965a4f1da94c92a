/*
 * Groups the three roles of the chat list screen: the view the presenter drives, the presenter the
 * view forwards events to, and the model the presenter calls for stored data. Model results arrive
 * through the nested callback interfaces, each with a success method and an error method that
 * takes a message.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatList;

import br.com.dorbezo.jequitivoce.modelo.Chat;
import br.com.dorbezo.jequitivoce.view.IBaseView;

import java.util.List;

public interface IChatList {
    interface IView extends IBaseView {
        /**
         * Returns the view's current list so the presenter can change its Chat objects in place.
         */
        List<Chat> getChats();
        void loadChats(List<Chat> chats);
        void showEmpty();
        void hideEmpty();
        void openChatDetails(Chat chat);
        void openSelectSellers();
        void showProgress();
        void hideProgress();
    }

    interface IPresenter {
        void initPubnub();
        void getChats();
        void onChatItemSelected(Chat chat);
        void newChat(Chat chat);
        void onAddChat();
        void onDestroy();

    }

    interface IModel {
        /**
         * userId is the consultant code, and results come only through the callback.
         */
        void getChats(int userId, IGetChatsCallback callback);
        void addChat(int userId, Chat chat, IAddChatCallback callback);

        interface IAddChatCallback {
            void onSuccess(Chat chat);
            void onError(String message);
        }

        interface IGetChatsCallback {
            void onSuccess(List<Chat> chats);
            void onError(String message);
        }
    }
}
