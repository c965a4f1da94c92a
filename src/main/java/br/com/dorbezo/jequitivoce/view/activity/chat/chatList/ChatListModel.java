/*
 * Reads and writes a user's chats in the Firebase Realtime Database under chats/<userId>. getChats
 * reads that node once and turns each child into a Chat. addChat registers the seller with the
 * PubNub service and writes the chat under a new push key. Results and errors go back through the
 * callbacks rather than as return values.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat.chatList;

import android.support.annotation.NonNull;

import br.com.dorbezo.jequitivoce.modelo.Chat;
import br.com.dorbezo.jequitivoce.services.pubnub.PubNubService;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatListModel implements IChatList.IModel {

    private DatabaseReference mDatabase;

    public ChatListModel(){
        // The database is picked by the configured URL, and the reference points at its root.
        mDatabase = FirebaseDatabase.getInstance(Constantes.FIREBASE_DATABASE_URL).getReference();
    }

    @Override
    public void getChats(int userId, IGetChatsCallback callback) {
        // A single-value listener fires once and is then removed, so later changes to the node are
        // not delivered here.
        mDatabase.child("chats").child(String.valueOf(userId)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<Chat> chats = new ArrayList<>();
                // A missing node, or one without children, still reaches onSuccess, with an empty
                // list; for example, user 7 with no chats gives [].
                if(dataSnapshot.hasChildren()) {
                    for(DataSnapshot ds:dataSnapshot.getChildren()) {
                        chats.add(ds.getValue(Chat.class));
                    }
                }

                callback.onSuccess(chats);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                callback.onError(databaseError.getMessage());
            }
        });
    }

    @Override
    public void addChat(int userId, Chat chat,IAddChatCallback callback) {
        // The contact-group call comes first and neither waits for nor depends on the database
        // write below.
        PubNubService.getInstance().addContactToGroup(String.valueOf(userId), String.valueOf(chat
                        .getSellerId()));

        // push() only makes a new unique key; nothing is stored until updateChildren.
        String key = mDatabase.child("chats")
                .child(String.valueOf(userId)).push().getKey();

        Map<String, Object> childUpdates = new HashMap<>();
        Map<String, Object> chatValues = chat.toMap();

        // The path is relative to the root; for example, user 7 and key K give /chats/7/K holding
        // the chat's map.
        childUpdates.put("/chats/" + String.valueOf(userId) + "/" + key, chatValues);
        // On success the caller gets back the same Chat object it passed in.
        mDatabase.updateChildren(childUpdates)
                .addOnSuccessListener(result -> callback.onSuccess(chat))
                .addOnFailureListener(error -> callback.onError(error.getMessage()));
    }
}
