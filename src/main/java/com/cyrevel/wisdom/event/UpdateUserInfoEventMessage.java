/*
 * Wraps a single int code, what, in a Parcelable. writeToParcel writes just that int and the
 * Parcel constructor reached through CREATOR reads it back, so copies made through a Bundle or
 * Intent carry the same value. describeContents returns 0 because no file descriptors are
 * included.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateUserInfoEventMessage implements Parcelable {
    private int what = 0;

    public UpdateUserInfoEventMessage(int what) {
        this.what = what;
    }

    protected UpdateUserInfoEventMessage(Parcel in) {
        what = in.readInt();
    }

    public static final Creator<UpdateUserInfoEventMessage> CREATOR = new Creator<UpdateUserInfoEventMessage>() {
        @Override
        public UpdateUserInfoEventMessage createFromParcel(Parcel in) {
            return new UpdateUserInfoEventMessage(in);
        }

        @Override
        public UpdateUserInfoEventMessage[] newArray(int size) {
            return new UpdateUserInfoEventMessage[size];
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
