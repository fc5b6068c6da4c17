package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AxisBlankPositionBean implements Serializable, Parcelable {

    private String w;
    private String h;
    private String x;
    private String y;

    public String getW() {
        return w;
    }

    public String getH() {
        return h;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public AxisBlankPositionBean() {
    }

    protected AxisBlankPositionBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.w = (String) in.readValue(cl);
        this.h = (String) in.readValue(cl);
        this.x = (String) in.readValue(cl);
        this.y = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(w);
        dest.writeValue(h);
        dest.writeValue(x);
        dest.writeValue(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AxisBlankPositionBean> CREATOR = new Creator<AxisBlankPositionBean>() {
        @Override
        public AxisBlankPositionBean createFromParcel(Parcel in) {
            return new AxisBlankPositionBean(in);
        }

        @Override
        public AxisBlankPositionBean[] newArray(int size) {
            return new AxisBlankPositionBean[size];
        }
    };
}
