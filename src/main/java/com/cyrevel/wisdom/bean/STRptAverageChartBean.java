/*
 * Holds three per-subject rate values as doubles, each defaulting to 0.0, and parcels them in the
 * order math, English, Chinese.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class STRptAverageChartBean implements Parcelable {
    private double mathRate;
    private double englishRate;
    private double chineseRate;

    public double getMathRate() {
        return mathRate;
    }

    public void setMathRate(double mathRate) {
        this.mathRate = mathRate;
    }

    public double getEnglishRate() {
        return englishRate;
    }

    public void setEnglishRate(double englishRate) {
        this.englishRate = englishRate;
    }

    public double getChineseRate() {
        return chineseRate;
    }

    public void setChineseRate(double chineseRate) {
        this.chineseRate = chineseRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All three values are doubles, so reading them in another order would not fail; it would put
     * one subject's rate in another's field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.mathRate);
        dest.writeDouble(this.englishRate);
        dest.writeDouble(this.chineseRate);
    }

    public STRptAverageChartBean() {
    }

    /**
     * Reads back in the exact order writeToParcel wrote: math, then English, then Chinese.
     */
    protected STRptAverageChartBean(Parcel in) {
        this.mathRate = in.readDouble();
        this.englishRate = in.readDouble();
        this.chineseRate = in.readDouble();
    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate arrays, which start out filled
     * with nulls.
     */
    public static final Parcelable.Creator<STRptAverageChartBean> CREATOR = new Parcelable.Creator<STRptAverageChartBean>() {
        @Override
        public STRptAverageChartBean createFromParcel(Parcel source) {
            return new STRptAverageChartBean(source);
        }

        @Override
        public STRptAverageChartBean[] newArray(int size) {
            return new STRptAverageChartBean[size];
        }
    };
}
