/*
 * Wraps a single integer code in a message that can be written to and rebuilt from an Android
 * Parcel; the no-argument constructor leaves the code at 0.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class NextTopicEventMessage implements Parcelable {
    private int what = 0;

    public NextTopicEventMessage() {

    }

    public NextTopicEventMessage(int what) {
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
     * Only the code travels in the Parcel, and the constructor below reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
    }

    protected NextTopicEventMessage(Parcel in) {
        this.what = in.readInt();
    }

    /**
     * Android uses this to create single messages or arrays from a Parcel.
     */
    public static final Parcelable.Creator<NextTopicEventMessage> CREATOR = new Parcelable.Creator<NextTopicEventMessage>() {
        @Override
        public NextTopicEventMessage createFromParcel(Parcel source) {
            return new NextTopicEventMessage(source);
        }

        @Override
        public NextTopicEventMessage[] newArray(int size) {
            return new NextTopicEventMessage[size];
        }
    };
}
