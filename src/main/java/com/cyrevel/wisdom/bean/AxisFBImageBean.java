/*
 * Parcelable description of an image: a url plus two pairs of double dimensions, w/h and
 * realW/realH, which nothing here relates to one another. Instances are filled by setters or
 * rebuilt from a Parcel through CREATOR.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AxisFBImageBean implements Parcelable {
    private String url;
    /**
     * None of the fields has an initializer, so the doubles default to 0.0 and url to null. A null
     * url survives parcelling because writeString accepts null.
     */
    private double w;
    private double h;
    private double  realW;
    private double  realH;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getW() {
        return w;
    }

    public void setW(double w) {
        this.w = w;
    }

    public double getH() {
        return h;
    }

    public void setH(double h) {
        this.h = h;
    }

    public double getRealW() {
        return realW;
    }

    public void setRealW(double realW) {
        this.realW = realW;
    }

    public double getRealH() {
        return realH;
    }

    public void setRealH(double realH) {
        this.realH = realH;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AxisFBImageBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeDouble(this.w);
        dest.writeDouble(this.h);
        dest.writeDouble(this.realW);
        dest.writeDouble(this.realH);
    }

    /**
     * Reads url and then four doubles in the order writeToParcel writes them. The doubles are read
     * by position, so swapping w and realW on one side only would exchange their values without
     * any error.
     */
    protected AxisFBImageBean(Parcel in) {
        this.url = in.readString();
        this.w = in.readDouble();
        this.h = in.readDouble();
        this.realW = in.readDouble();
        this.realH = in.readDouble();
    }

    public static final Parcelable.Creator<AxisFBImageBean> CREATOR = new Parcelable.Creator<AxisFBImageBean>() {
        @Override
        public AxisFBImageBean createFromParcel(Parcel source) {
            return new AxisFBImageBean(source);
        }

        @Override
        public AxisFBImageBean[] newArray(int size) {
            return new AxisFBImageBean[size];
        }
    };
}
