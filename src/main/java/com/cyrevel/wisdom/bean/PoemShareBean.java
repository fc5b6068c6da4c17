/*
 * Holds a poem share's address, creation time, day count and code, and passes between components
 * as a Parcelable or Serializable.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PoemShareBean implements Serializable, Parcelable {

    private String shareUrl;
    private String createTime;
    private int dayNum;
    private String code;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getCode() {
        return code;
    }

    public PoemShareBean() {
    }

    /**
     * Reads shareUrl, createTime, dayNum and code in writeToParcel's order. A null dayNum becomes
     * 0.
     */
    protected PoemShareBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.shareUrl = (String) in.readValue(cl);
        this.createTime = (String) in.readValue(cl);
        Integer dayNumV = (Integer) in.readValue(cl);
        this.dayNum = dayNumV == null ? 0 : dayNumV;
        this.code = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this in step with the Parcel constructor. Swapping two of the string lines would
        // swap their values silently, since every cast still succeeds.
        dest.writeValue(shareUrl);
        dest.writeValue(createTime);
        dest.writeValue(dayNum);
        dest.writeValue(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoemShareBean> CREATOR = new Creator<PoemShareBean>() {
        @Override
        public PoemShareBean createFromParcel(Parcel in) {
            return new PoemShareBean(in);
        }

        @Override
        public PoemShareBean[] newArray(int size) {
            return new PoemShareBean[size];
        }
    };
}
