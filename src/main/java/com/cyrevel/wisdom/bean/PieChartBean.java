/*
 * Holds one pie chart slice: a type name, a count and a whole-number percentage, all settable. It
 * passes between components as a Parcelable or Serializable.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PieChartBean implements Serializable, Parcelable {

    private String typeName;
    private int typeNumber;
    /**
     * Stored as an int, so a percentage has no fractional part. For example, 33.3 would be stored
     * as 33.
     */
    private int percentRate;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }

    public int getPercentRate() {
        return percentRate;
    }

    public void setPercentRate(int percentRate) {
        this.percentRate = percentRate;
    }

    public PieChartBean() {
    }

    /**
     * Reads typeName, typeNumber and percentRate in writeToParcel's order. Null boxed ints become
     * 0.
     */
    protected PieChartBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.typeName = (String) in.readValue(cl);
        Integer typeNumberV = (Integer) in.readValue(cl);
        this.typeNumber = typeNumberV == null ? 0 : typeNumberV;
        Integer percentRateV = (Integer) in.readValue(cl);
        this.percentRate = percentRateV == null ? 0 : percentRateV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. Swapping the two int lines would silently
        // swap the count and the percentage.
        dest.writeValue(typeName);
        dest.writeValue(typeNumber);
        dest.writeValue(percentRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PieChartBean> CREATOR = new Creator<PieChartBean>() {
        @Override
        public PieChartBean createFromParcel(Parcel in) {
            return new PieChartBean(in);
        }

        @Override
        public PieChartBean[] newArray(int size) {
            return new PieChartBean[size];
        }
    };
}
