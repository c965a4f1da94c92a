/*
 * Holds one conversation's seller identity and its message list. toMap exports the seller fields
 * only.
 */
package br.com.dorbezo.jequitivoce.modelo;

import br.com.dorbezo.jequitivoce.services.pubnub.database.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Conversa do lider com uma consultora (no Firebase: /chats/{codigo}/{id})
public class Chat implements Serializable {

    private long sellerId;
    private String sellerName;
    /**
     * Starts as an empty list, so getMessage returns null only after setMessage(null).
     */
    private List<Message> message = new ArrayList<>();

    public Chat() {
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public List<Message> getMessage() {
        return message;
    }

    /**
     * Accepts only an ArrayList, although the getter returns List, and keeps the reference without
     * copying it.
     */
    public void setMessage(ArrayList<Message> message) {
        this.message = message;
    }

    /**
     * Builds a new HashMap with sellerId boxed as a Long and sellerName possibly null. The message
     * list is not included.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("sellerId", sellerId);
        result.put("sellerName", sellerName);
        return result;
    }
}
