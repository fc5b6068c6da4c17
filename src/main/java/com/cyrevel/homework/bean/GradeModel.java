package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class GradeModel implements Serializable, Parcelable {

    public GradeModel() {
    }

    protected GradeModel(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradeModel> CREATOR = new Creator<GradeModel>() {
        @Override
        public GradeModel createFromParcel(Parcel in) {
            return new GradeModel(in);
        }

        @Override
        public GradeModel[] newArray(int size) {
            return new GradeModel[size];
        }
    };
}
