package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WCBookBean implements Serializable, Parcelable {

    private String bookName;
    private int bookId;

    public String getBookName() {
        return bookName;
    }

    public int getBookId() {
        return bookId;
    }

    public WCBookBean() {
    }

    protected WCBookBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.bookName = (String) in.readValue(cl);
        Integer bookIdV = (Integer) in.readValue(cl);
        this.bookId = bookIdV == null ? 0 : bookIdV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bookName);
        dest.writeValue(bookId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WCBookBean> CREATOR = new Creator<WCBookBean>() {
        @Override
        public WCBookBean createFromParcel(Parcel in) {
            return new WCBookBean(in);
        }

        @Override
        public WCBookBean[] newArray(int size) {
            return new WCBookBean[size];
        }
    };
}
