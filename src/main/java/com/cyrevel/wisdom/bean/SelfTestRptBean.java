/*
 * Holds the overall totals of a self-test report, an item count, a test count and an average rate,
 * and serves as the totalStat of STRptDetailBean. Parceling writes two ints and then a double, and
 * the Parcel constructor reads them with readInt, readInt and readDouble in that order. Reading
 * the double at another position would misread its bytes as ints.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelfTestRptBean implements Parcelable {
    private int itemNum;
    private int testNum;
    /**
     * Stored as received; nothing here limits its range or computes it from itemNum or testNum.
     */
    private double avgRate;

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public int getTestNum() {
        return testNum;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public double getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(double avgRate) {
        this.avgRate = avgRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemNum);
        dest.writeInt(this.testNum);
        dest.writeDouble(this.avgRate);
    }

    public SelfTestRptBean() {
    }

    protected SelfTestRptBean(Parcel in) {
        this.itemNum = in.readInt();
        this.testNum = in.readInt();
        this.avgRate = in.readDouble();
    }

    public static final Creator<SelfTestRptBean> CREATOR = new Creator<SelfTestRptBean>() {
        @Override
        public SelfTestRptBean createFromParcel(Parcel source) {
            return new SelfTestRptBean(source);
        }

        @Override
        public SelfTestRptBean[] newArray(int size) {
            return new SelfTestRptBean[size];
        }
    };
}
