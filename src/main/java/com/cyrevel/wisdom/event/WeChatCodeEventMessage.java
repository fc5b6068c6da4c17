/*
 * Carries an int code plus a string code as a Parcelable. The int is written before the string in
 * writeToParcel and is read in that same order by the Parcel constructor that CREATOR calls.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class WeChatCodeEventMessage implements Parcelable {
    private int what = 0;
    /**
     * Starts as an empty string, so a message built with only an int still returns a non-null
     * code.
     */
    private String code = "";

    public WeChatCodeEventMessage(int what) {
        this.what = what;
    }

    public WeChatCodeEventMessage(int what, String code) {
        this.what = what;
        this.code = code;
    }

    protected WeChatCodeEventMessage(Parcel in) {
        what = in.readInt();
        // Returns whatever was written, including null if setCode(null) was called before
        // parceling.
        code = in.readString();
    }

    public static final Creator<WeChatCodeEventMessage> CREATOR = new Creator<WeChatCodeEventMessage>() {
        @Override
        public WeChatCodeEventMessage createFromParcel(Parcel in) {
            return new WeChatCodeEventMessage(in);
        }

        @Override
        public WeChatCodeEventMessage[] newArray(int size) {
            return new WeChatCodeEventMessage[size];
        }
    };

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
        dest.writeString(code);
    }
}
