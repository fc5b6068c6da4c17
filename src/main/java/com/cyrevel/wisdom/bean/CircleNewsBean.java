/*
 * Carries a count and a message string for one circle summary, and parcels them as an int followed
 * by a string.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleNewsBean implements Parcelable {
    private int topicCpount=0;
    private String newMsg="";

    public CircleNewsBean() {
    }

    public int getTopicCpount() {
        return topicCpount;
    }

    public void setTopicCpount(int topicCpount) {
        this.topicCpount = topicCpount;
    }

    public String getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must come first and the string second, to match the Parcel constructor. The
        // defaults are 0 and the empty string until they are set or read.
        dest.writeInt(this.topicCpount);
        dest.writeString(this.newMsg);
    }

    protected CircleNewsBean(Parcel in) {
        this.topicCpount = in.readInt();
        // readString hands back null if null was stored through setNewMsg before parcelling.
        this.newMsg = in.readString();
    }

    public static final Creator<CircleNewsBean> CREATOR = new Creator<CircleNewsBean>() {
        @Override
        public CircleNewsBean createFromParcel(Parcel source) {
            return new CircleNewsBean(source);
        }

        @Override
        public CircleNewsBean[] newArray(int size) {
            return new CircleNewsBean[size];
        }
    };
}
