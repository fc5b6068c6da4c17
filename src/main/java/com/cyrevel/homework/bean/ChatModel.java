package com.cyrevel.homework.bean;

import java.io.Serializable;

public class ChatModel implements Serializable {

    private String chatText;
    private String chatUrl;
    private String senderId;
    private String senderLogo;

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

    public String getSenderLogo() {
        return senderLogo;
    }
}
