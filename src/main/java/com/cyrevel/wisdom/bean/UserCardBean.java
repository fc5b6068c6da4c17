package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class UserCardBean implements Serializable, Parcelable {

    private int id;
    private int pageNo;
    private int duration;
    private String createTime;
    private String cardType;
    private String fromUserName;
    private String title;
    private int isActive;

    public int getId() {
        return id;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getDuration() {
        return duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCardType() {
        return cardType;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getTitle() {
        return title;
    }

    public int getIsActive() {
        return isActive;
    }

    public UserCardBean() {
    }

    protected UserCardBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
        Integer durationV = (Integer) in.readValue(cl);
        this.duration = durationV == null ? 0 : durationV;
        this.createTime = (String) in.readValue(cl);
        this.cardType = (String) in.readValue(cl);
        this.fromUserName = (String) in.readValue(cl);
        this.title = (String) in.readValue(cl);
        Integer isActiveV = (Integer) in.readValue(cl);
        this.isActive = isActiveV == null ? 0 : isActiveV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(pageNo);
        dest.writeValue(duration);
        dest.writeValue(createTime);
        dest.writeValue(cardType);
        dest.writeValue(fromUserName);
        dest.writeValue(title);
        dest.writeValue(isActive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCardBean> CREATOR = new Creator<UserCardBean>() {
        @Override
        public UserCardBean createFromParcel(Parcel in) {
            return new UserCardBean(in);
        }

        @Override
        public UserCardBean[] newArray(int size) {
            return new UserCardBean[size];
        }
    };
}
