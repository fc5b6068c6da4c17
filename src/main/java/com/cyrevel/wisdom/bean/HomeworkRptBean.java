/*
 * Carries a homework report's finish count, finish rate and star count, and can be passed between
 * Android components either as a Serializable or as a Parcelable.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class HomeworkRptBean implements Serializable, Parcelable {

    private int finishNum;
    private double finishRate;
    private int star;

    public int getFinishNum() {
        return finishNum;
    }

    public double getFinishRate() {
        return finishRate;
    }

    public int getStar() {
        return star;
    }

    public HomeworkRptBean() {
    }

    /**
     * Reads the three values back in the order writeToParcel wrote them: finishNum, finishRate,
     * star. Each arrives boxed, and a null read falls back to 0.
     */
    protected HomeworkRptBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer finishNumV = (Integer) in.readValue(cl);
        this.finishNum = finishNumV == null ? 0 : finishNumV;
        Double finishRateV = (Double) in.readValue(cl);
        this.finishRate = finishRateV == null ? 0 : finishRateV;
        Integer starV = (Integer) in.readValue(cl);
        this.star = starV == null ? 0 : starV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, so a new field has to go in at the same
        // position in both places.
        dest.writeValue(finishNum);
        dest.writeValue(finishRate);
        dest.writeValue(star);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeworkRptBean> CREATOR = new Creator<HomeworkRptBean>() {
        @Override
        public HomeworkRptBean createFromParcel(Parcel in) {
            return new HomeworkRptBean(in);
        }

        @Override
        public HomeworkRptBean[] newArray(int size) {
            return new HomeworkRptBean[size];
        }
    };
}
