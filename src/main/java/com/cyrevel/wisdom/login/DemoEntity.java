package com.cyrevel.wisdom.login;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class DemoEntity implements Serializable, Parcelable {

    public DemoEntity() {
    }

    protected DemoEntity(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DemoEntity> CREATOR = new Creator<DemoEntity>() {
        @Override
        public DemoEntity createFromParcel(Parcel in) {
            return new DemoEntity(in);
        }

        @Override
        public DemoEntity[] newArray(int size) {
            return new DemoEntity[size];
        }
    };
}
