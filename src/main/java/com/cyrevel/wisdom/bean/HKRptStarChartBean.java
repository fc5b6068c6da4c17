/*
 * Holds the counts behind a star-rating chart: how many entries got five, four, three and two
 * stars, plus noDo. It has no setters and moves between Android components as Serializable or
 * Parcelable. writeToParcel writes the five counts from star5 down to noDo, and the Parcel
 * constructor must read them in that same order; otherwise values would land in the wrong fields
 * with no error, since all five are Integers.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class HKRptStarChartBean implements Serializable, Parcelable {

    private int star5;
    private int star4;
    private int star3;
    private int star2;
    private int noDo;

    public int getStar5() {
        return star5;
    }

    public int getStar4() {
        return star4;
    }

    public int getStar3() {
        return star3;
    }

    public int getStar2() {
        return star2;
    }

    public int getNoDo() {
        return noDo;
    }

    public HKRptStarChartBean() {
    }

    protected HKRptStarChartBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer star5V = (Integer) in.readValue(cl);
        // Each null Integer becomes 0, so a missing count reads as zero entries of that kind.
        this.star5 = star5V == null ? 0 : star5V;
        Integer star4V = (Integer) in.readValue(cl);
        this.star4 = star4V == null ? 0 : star4V;
        Integer star3V = (Integer) in.readValue(cl);
        this.star3 = star3V == null ? 0 : star3V;
        Integer star2V = (Integer) in.readValue(cl);
        this.star2 = star2V == null ? 0 : star2V;
        Integer noDoV = (Integer) in.readValue(cl);
        this.noDo = noDoV == null ? 0 : noDoV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(star5);
        dest.writeValue(star4);
        dest.writeValue(star3);
        dest.writeValue(star2);
        dest.writeValue(noDo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HKRptStarChartBean> CREATOR = new Creator<HKRptStarChartBean>() {
        @Override
        public HKRptStarChartBean createFromParcel(Parcel in) {
            return new HKRptStarChartBean(in);
        }

        @Override
        public HKRptStarChartBean[] newArray(int size) {
            return new HKRptStarChartBean[size];
        }
    };
}
