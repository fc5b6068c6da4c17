/*
 * Carries the fields of one push message: its type, id, image and link URLs, title, object id,
 * orientation and a pop flag. writeToParcel and the Parcel constructor move these fields in one
 * fixed order.
 */
package com.qq.xg.push;

import android.os.Parcel;
import android.os.Parcelable;

public class QQMessageBean implements Parcelable {
    /**
     * 推送类型
     */
    private String pushType="";
    /**
     * Strings start empty and ids start at -1, so a newly built bean returns no nulls from its
     * getters until a setter passes one in; -1 keeps a missing id apart from 0.
     */
    private int id=-1;
    private String imgUrl="";
    private String linkUrl="";
    private String title="";
    private int objectId=-1;
    private String orientation="";
    private boolean hasPop=false;

    public QQMessageBean() {
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String push) {
        this.pushType = push;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public boolean isHasPop() {
        return hasPop;
    }

    public void setHasPop(boolean hasPop) {
        this.hasPop = hasPop;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pushType);
        dest.writeInt(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.linkUrl);
        dest.writeString(this.title);
        dest.writeInt(this.objectId);
        dest.writeString(this.orientation);
        // hasPop is written as a single byte, 1 for true and 0 for false, and the constructor
        // treats any nonzero byte as true.
        dest.writeByte(hasPop?(byte)1:(byte)0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. These values replace the
     * field initializers, so a string that was null when written comes back null rather than
     * empty.
     */
    protected QQMessageBean(Parcel in) {
        this.pushType=in.readString();
        this.id = in.readInt();
        this.imgUrl = in.readString();
        this.linkUrl = in.readString();
        this.title = in.readString();
        this.objectId = in.readInt();
        this.orientation = in.readString();
        this.hasPop=in.readByte()!=0;
    }

    public static final Creator<QQMessageBean> CREATOR = new Creator<QQMessageBean>() {
        @Override
        public QQMessageBean createFromParcel(Parcel source) {
            return new QQMessageBean(source);
        }

        @Override
        public QQMessageBean[] newArray(int size) {
            return new QQMessageBean[size];
        }
    };
}
