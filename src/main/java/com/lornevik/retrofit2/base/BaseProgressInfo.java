package com.lornevik.retrofit2.base;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class BaseProgressInfo implements Serializable, Parcelable {

    public BaseProgressInfo() {
    }

    protected BaseProgressInfo(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseProgressInfo> CREATOR = new Creator<BaseProgressInfo>() {
        @Override
        public BaseProgressInfo createFromParcel(Parcel in) {
            return new BaseProgressInfo(in);
        }

        @Override
        public BaseProgressInfo[] newArray(int size) {
            return new BaseProgressInfo[size];
        }
    };
}
