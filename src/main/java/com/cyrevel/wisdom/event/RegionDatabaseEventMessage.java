/*
 * Wraps a single integer code in a message that can be written to and rebuilt from an Android
 * Parcel.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionDatabaseEventMessage implements Parcelable {

    private int what = 1;

    public RegionDatabaseEventMessage(int what) {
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
     * Writes only the code; the Parcel constructor reads that one int back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
    }

    protected RegionDatabaseEventMessage(Parcel in) {
        this.what = in.readInt();
    }

    /**
     * Android uses this factory to rebuild single messages or arrays of a given size from a
     * Parcel.
     */
    public static final Creator<RegionDatabaseEventMessage> CREATOR = new Creator<RegionDatabaseEventMessage>() {
        @Override
        public RegionDatabaseEventMessage createFromParcel(Parcel in) {
            return new RegionDatabaseEventMessage(in);
        }

        @Override
        public RegionDatabaseEventMessage[] newArray(int size) {
            return new RegionDatabaseEventMessage[size];
        }
    };
}
