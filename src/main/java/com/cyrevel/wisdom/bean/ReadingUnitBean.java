/*
 * Holds a unit's name, id and the number of the page it starts on, which
 * ReadingBookBean.getReadingPage matches against page numbers; Parcelable lets it travel between
 * Android components.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadingUnitBean implements Parcelable {
    /**
     * These fields have no initializers: startPage is 0 and the strings are null until set.
     */
    private int startPage;
    private String name;
    private String _id;

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitId() {
        return _id;
    }

    public void setUnitId(String unitId) {
        _id = unitId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.startPage);
        dest.writeString(this.name);
        dest.writeString(this._id);
    }

    public ReadingUnitBean() {
    }

    protected ReadingUnitBean(Parcel in) {
        // Reads the int and then the two strings in the order writeToParcel wrote them.
        this.startPage = in.readInt();
        this.name = in.readString();
        this._id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReadingUnitBean> CREATOR = new Parcelable.Creator<ReadingUnitBean>() {
        @Override
        public ReadingUnitBean createFromParcel(Parcel source) {
            return new ReadingUnitBean(source);
        }

        @Override
        public ReadingUnitBean[] newArray(int size) {
            return new ReadingUnitBean[size];
        }
    };
}
