package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ResourceCommentBean implements Serializable, Parcelable {

    private String comments;
    private String userName;
    private String logoUrl;
    private String createDate;
    private String userId;
    private int id;

    public String getComments() {
        return comments;
    }

    public String getUserName() {
        return userName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    public ResourceCommentBean() {
    }

    protected ResourceCommentBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.comments = (String) in.readValue(cl);
        this.userName = (String) in.readValue(cl);
        this.logoUrl = (String) in.readValue(cl);
        this.createDate = (String) in.readValue(cl);
        this.userId = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(comments);
        dest.writeValue(userName);
        dest.writeValue(logoUrl);
        dest.writeValue(createDate);
        dest.writeValue(userId);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResourceCommentBean> CREATOR = new Creator<ResourceCommentBean>() {
        @Override
        public ResourceCommentBean createFromParcel(Parcel in) {
            return new ResourceCommentBean(in);
        }

        @Override
        public ResourceCommentBean[] newArray(int size) {
            return new ResourceCommentBean[size];
        }
    };
}
