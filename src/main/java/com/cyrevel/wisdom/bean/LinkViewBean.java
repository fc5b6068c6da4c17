package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class LinkViewBean implements Serializable, Parcelable {

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public boolean isCorrect;

    public LinkViewBean(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public LinkViewBean() {
    }

    protected LinkViewBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkViewBean> CREATOR = new Creator<LinkViewBean>() {
        @Override
        public LinkViewBean createFromParcel(Parcel in) {
            return new LinkViewBean(in);
        }

        @Override
        public LinkViewBean[] newArray(int size) {
            return new LinkViewBean[size];
        }
    };
}
