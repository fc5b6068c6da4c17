/*
 * Holds four doubles: w, h, x and y. It can be passed as a Serializable or a Parcelable. The
 * parcel form writes the four values in the order w, h, x, y, and the Parcel constructor must read
 * them back in that same order, because values are matched by position, not by name.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AxisBlankPositionBean implements Serializable, Parcelable {

    private double w;
    private double h;
    private double x;
    private double y;

    public double getW() {
        return w;
    }

    public double getH() {
        return h;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public AxisBlankPositionBean() {
    }

    protected AxisBlankPositionBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        // Each value is written boxed by writeValue, so it is read back as a Double; a null in
        // that slot becomes 0.
        Double wV = (Double) in.readValue(cl);
        this.w = wV == null ? 0 : wV;
        Double hV = (Double) in.readValue(cl);
        this.h = hV == null ? 0 : hV;
        Double xV = (Double) in.readValue(cl);
        this.x = xV == null ? 0 : xV;
        Double yV = (Double) in.readValue(cl);
        this.y = yV == null ? 0 : yV;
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

    /**
     * Android rebuilds the bean through this static CREATOR field, which it finds by name.
     */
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
