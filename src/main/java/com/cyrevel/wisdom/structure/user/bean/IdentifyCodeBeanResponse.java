package com.cyrevel.wisdom.structure.user.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class IdentifyCodeBeanResponse implements Serializable, Parcelable {

    public IdentifyCodeBeanResponse() {
    }

    protected IdentifyCodeBeanResponse(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IdentifyCodeBeanResponse> CREATOR = new Creator<IdentifyCodeBeanResponse>() {
        @Override
        public IdentifyCodeBeanResponse createFromParcel(Parcel in) {
            return new IdentifyCodeBeanResponse(in);
        }

        @Override
        public IdentifyCodeBeanResponse[] newArray(int size) {
            return new IdentifyCodeBeanResponse[size];
        }
    };
}
