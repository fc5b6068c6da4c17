package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class StudyRptLineChartBean implements Serializable, Parcelable {

    private boolean duration;

    public boolean getDuration() {
        return duration;
    }

    public StudyRptLineChartBean() {
    }

    protected StudyRptLineChartBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Boolean durationV = (Boolean) in.readValue(cl);
        this.duration = durationV == null ? false : durationV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(duration);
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
