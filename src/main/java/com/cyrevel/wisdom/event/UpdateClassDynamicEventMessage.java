/*
 * Wraps a single integer code in a message that can be written to and rebuilt from an Android
 * Parcel.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateClassDynamicEventMessage implements Parcelable {

    private int what = 0;

    public UpdateClassDynamicEventMessage(int what) {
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
     * The Parcel holds only this int, read back by the protected constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
    }

    protected UpdateClassDynamicEventMessage(Parcel in) {
        this.what = in.readInt();
    }

    /**
     * Android calls this factory to create messages, or arrays of them, from a Parcel.
     */
    public static final Creator<UpdateClassDynamicEventMessage> CREATOR = new Creator<UpdateClassDynamicEventMessage>() {
        @Override
        public UpdateClassDynamicEventMessage createFromParcel(Parcel in) {
            return new UpdateClassDynamicEventMessage(in);
        }

        @Override
        public UpdateClassDynamicEventMessage[] newArray(int size) {
            return new UpdateClassDynamicEventMessage[size];
        }
    };
}
