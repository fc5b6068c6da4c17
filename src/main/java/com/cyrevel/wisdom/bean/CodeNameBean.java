package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class CodeNameBean implements Serializable, Parcelable {

    public CodeNameBean() {
    }

    protected CodeNameBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CodeNameBean> CREATOR = new Creator<CodeNameBean>() {
        @Override
        public CodeNameBean createFromParcel(Parcel in) {
            return new CodeNameBean(in);
        }

        @Override
        public CodeNameBean[] newArray(int size) {
            return new CodeNameBean[size];
        }
    };
}
