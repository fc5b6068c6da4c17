/*
 * Wraps one int code, what, in a Parcelable so it can travel inside a Bundle or Intent.
 * writeToParcel writes the int, and the Parcel constructor, reached through CREATOR, reads it
 * back. Any field added later must be written and read in the same order, or later fields will
 * read the wrong bytes.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateClassManagementEventMessage implements Parcelable {
    private int what = 0;

    public UpdateClassManagementEventMessage(int what) {
        this.what = what;
    }

    protected UpdateClassManagementEventMessage(Parcel in) {
        what = in.readInt();
    }

    public static final Creator<UpdateClassManagementEventMessage> CREATOR = new Creator<UpdateClassManagementEventMessage>() {
        @Override
        public UpdateClassManagementEventMessage createFromParcel(Parcel in) {
            return new UpdateClassManagementEventMessage(in);
        }

        @Override
        public UpdateClassManagementEventMessage[] newArray(int size) {
            return new UpdateClassManagementEventMessage[size];
        }
    };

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
    }
}
