/*
 * Wraps a single integer code in a message that can be written to and rebuilt from an Android
 * Parcel.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeActivityEventMessage implements Parcelable {
    private int what = 0;

    public HomeActivityEventMessage(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the code is written; the Parcel constructor reads that one int back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
    }

    protected HomeActivityEventMessage(Parcel in) {
        this.what = in.readInt();
    }

    /**
     * Android calls this factory when the message is read from a Parcel, single or as an array.
     */
    public static final Creator<HomeActivityEventMessage> CREATOR = new Creator<HomeActivityEventMessage>() {
        @Override
        public HomeActivityEventMessage createFromParcel(Parcel in) {
            return new HomeActivityEventMessage(in);
        }

        @Override
        public HomeActivityEventMessage[] newArray(int size) {
            return new HomeActivityEventMessage[size];
        }
    };
}
