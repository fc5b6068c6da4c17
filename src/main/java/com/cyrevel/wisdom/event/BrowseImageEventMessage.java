/*
 * Carries an integer code and an index as a message that can be written to and rebuilt from an
 * Android Parcel.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowseImageEventMessage implements Parcelable {
    private int what = 0;
    private int index = -1;

    public BrowseImageEventMessage(int what, int index) {
        this.what = what;
        this.index = index;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two ints, code then index. The Parcel constructor reads them in this order, so
     * swapping one side would swap the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
        dest.writeInt(this.index);
    }

    protected BrowseImageEventMessage(Parcel in) {
        this.what = in.readInt();
        this.index = in.readInt();
    }

    /**
     * Rebuilds single messages or arrays of a given size from a Parcel.
     */
    public static final Creator<BrowseImageEventMessage> CREATOR = new Creator<BrowseImageEventMessage>() {
        @Override
        public BrowseImageEventMessage createFromParcel(Parcel source) {
            return new BrowseImageEventMessage(source);
        }

        @Override
        public BrowseImageEventMessage[] newArray(int size) {
            return new BrowseImageEventMessage[size];
        }
    };
}
