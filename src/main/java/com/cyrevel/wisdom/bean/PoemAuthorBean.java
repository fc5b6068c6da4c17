package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PoemAuthorBean implements Serializable, Parcelable {

    private String author;

    public String getAuthor() {
        return author;
    }

    public PoemAuthorBean() {
    }

    protected PoemAuthorBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.author = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(author);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoemAuthorBean> CREATOR = new Creator<PoemAuthorBean>() {
        @Override
        public PoemAuthorBean createFromParcel(Parcel in) {
            return new PoemAuthorBean(in);
        }

        @Override
        public PoemAuthorBean[] newArray(int size) {
            return new PoemAuthorBean[size];
        }
    };
}
