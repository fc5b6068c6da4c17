package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ScanModel implements Serializable, Parcelable {

    public ScanModel() {
    }

    protected ScanModel(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanModel> CREATOR = new Creator<ScanModel>() {
        @Override
        public ScanModel createFromParcel(Parcel in) {
            return new ScanModel(in);
        }

        @Override
        public ScanModel[] newArray(int size) {
            return new ScanModel[size];
        }
    };
}
