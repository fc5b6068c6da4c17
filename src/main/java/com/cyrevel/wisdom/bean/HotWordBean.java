/*
 * Wraps a single hot-word string and passes it between Android components as a Parcelable, writing
 * and reading its one value with Parcel.writeValue and readValue.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class HotWordBean implements Serializable, Parcelable {

    private String word;

    public String getWord() {
        return word;
    }

    public HotWordBean() {
    }

    /**
     * A word written as null comes back null, because readValue keeps the null marker that
     * writeValue stored.
     */
    protected HotWordBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.word = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(word);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotWordBean> CREATOR = new Creator<HotWordBean>() {
        @Override
        public HotWordBean createFromParcel(Parcel in) {
            return new HotWordBean(in);
        }

        @Override
        public HotWordBean[] newArray(int size) {
            return new HotWordBean[size];
        }
    };
}
