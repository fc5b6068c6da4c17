/*
 * Holds one chat message: its text, a chatUrl string, the sender's id, name and logo, and the
 * accepter's id. The fields have plain getters and setters with no checks, so any of them may be
 * null. Because the class is Serializable, it can travel in an Intent or Bundle.
 */
package com.cyrevel.homework.bean;

import java.io.Serializable;

public class ChatModel implements Serializable {

    private String chatText;
    private String chatUrl;
    private String senderId;
    private String senderLogo;
    private String accepterId;
    private String senderName;

    public String getChatText() {
        return chatText;
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderLogo() {
        return senderLogo;
    }

    public void setSenderLogo(String senderLogo) {
        this.senderLogo = senderLogo;
    }

    public String getAccepterId() {
        return accepterId;
    }

    public void setAccepterId(String accepterId) {
        this.accepterId = accepterId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}
