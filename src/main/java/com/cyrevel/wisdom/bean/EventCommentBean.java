package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class EventCommentBean implements Serializable, Parcelable {

    private String userId;
    private String userName;
    private int id;
    private String replyUserId;
    private String replyUserName;
    private String content;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getId() {
        return id;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getContent() {
        return content;
    }

    public EventCommentBean() {
    }

    protected EventCommentBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.userId = (String) in.readValue(cl);
        this.userName = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.replyUserId = (String) in.readValue(cl);
        this.replyUserName = (String) in.readValue(cl);
        this.content = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(userName);
        dest.writeValue(id);
        dest.writeValue(replyUserId);
        dest.writeValue(replyUserName);
        dest.writeValue(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventCommentBean> CREATOR = new Creator<EventCommentBean>() {
        @Override
        public EventCommentBean createFromParcel(Parcel in) {
            return new EventCommentBean(in);
        }

        @Override
        public EventCommentBean[] newArray(int size) {
            return new EventCommentBean[size];
        }
    };
}
