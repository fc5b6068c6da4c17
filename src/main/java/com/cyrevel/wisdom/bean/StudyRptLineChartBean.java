/*
 * One point of a study report line chart: a duration value and its x-axis label string. It is
 * passed as Serializable or Parcelable, writing and reading the two fields in the same order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class StudyRptLineChartBean implements Serializable, Parcelable {

    private int duration;
    private String xAxis;

    public int getDuration() {
        return duration;
    }

    /**
     * Both this getter and getxAxis return the same xAxis field.
     */
    public String getXAxis() {
        return xAxis;
    }

    public String getxAxis() {
        return xAxis;
    }

    public StudyRptLineChartBean() {
    }

    /**
     * Reads duration before xAxis, matching writeToParcel. A null duration becomes 0.
     */
    protected StudyRptLineChartBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer durationV = (Integer) in.readValue(cl);
        this.duration = durationV == null ? 0 : durationV;
        this.xAxis = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(duration);
        dest.writeValue(xAxis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyRptLineChartBean> CREATOR = new Creator<StudyRptLineChartBean>() {
        @Override
        public StudyRptLineChartBean createFromParcel(Parcel in) {
            return new StudyRptLineChartBean(in);
        }

        @Override
        public StudyRptLineChartBean[] newArray(int size) {
            return new StudyRptLineChartBean[size];
        }
    };
}
