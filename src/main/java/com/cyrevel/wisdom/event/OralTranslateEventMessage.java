/*
 * Wraps a single integer code in a message that can be written to and rebuilt from an Android
 * Parcel.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class OralTranslateEventMessage implements Parcelable {

    private int what = 0;

    public OralTranslateEventMessage(int what) {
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
     * The Parcel holds just this int, read back by the protected constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
    }

    protected OralTranslateEventMessage(Parcel in) {
        this.what = in.readInt();
    }

    /**
     * Android calls this factory to rebuild messages, or arrays of them, from a Parcel.
     */
    public static final Creator<OralTranslateEventMessage> CREATOR = new Creator<OralTranslateEventMessage>() {
        @Override
        public OralTranslateEventMessage createFromParcel(Parcel source) {
            return new OralTranslateEventMessage(source);
        }

        @Override
        public OralTranslateEventMessage[] newArray(int size) {
            return new OralTranslateEventMessage[size];
        }
    };
}
