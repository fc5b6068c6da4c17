package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ChatModel implements Serializable, Parcelable {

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

    public ChatModel() {
    }

    protected ChatModel(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.chatText = (String) in.readValue(cl);
        this.chatUrl = (String) in.readValue(cl);
        this.senderId = (String) in.readValue(cl);
        this.senderLogo = (String) in.readValue(cl);
        this.accepterId = (String) in.readValue(cl);
        this.senderName = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(chatText);
        dest.writeValue(chatUrl);
        dest.writeValue(senderId);
        dest.writeValue(senderLogo);
        dest.writeValue(accepterId);
        dest.writeValue(senderName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatModel> CREATOR = new Creator<ChatModel>() {
        @Override
        public ChatModel createFromParcel(Parcel in) {
            return new ChatModel(in);
        }

        @Override
        public ChatModel[] newArray(int size) {
            return new ChatModel[size];
        }
    };
}
