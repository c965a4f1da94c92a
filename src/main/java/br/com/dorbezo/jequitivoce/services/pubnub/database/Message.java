/*
 * Serializable chat message holding a numeric sender id and text, both set by the two-argument
 * constructor, plus a channel id, read flag, timestamp string and timetoken filled in through
 * setters. The no-argument constructor leaves every field at its default: 0, null or false.
 * Implementing Serializable lets instances go anywhere java.io serialization is used.
 */
package br.com.dorbezo.jequitivoce.services.pubnub.database;

import java.io.Serializable;

// Mensagem do chat lider/consultora trafegada pelo PubNub e guardada na tabela MESSAGE
public class Message implements Serializable {

    private int senderUUID;
    private String message;
    private String channelId;
    private boolean read;
    private String timestamp;
    /**
     * timetoken is a boxed Long, so unlike the primitive fields it stays null until set.
     */
    private Long timetoken;

    public Message() {
    }

    public Message(int senderUUID, String message) {
        this.senderUUID = senderUUID;
        this.message = message;
    }

    public int getSenderUUID() {
        return senderUUID;
    }

    public void setSenderUUID(int senderUUID) {
        this.senderUUID = senderUUID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTimetoken() {
        return timetoken;
    }

    public void setTimetoken(Long timetoken) {
        this.timetoken = timetoken;
    }
}
