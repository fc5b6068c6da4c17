/*
 * Carries an integer code and an optional audio URL as an EventBus-style message, and can be
 * written to and rebuilt from an Android Parcel.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioPauseEventMessage implements Parcelable {
    private int what = 0;
    private String audioUrl = "";

    /**
     * The URL stays "" when only a code is given.
     */
    public AudioPauseEventMessage(int what) {
        this.what = what;
    }

    public AudioPauseEventMessage(String audioUrl, int what) {
        this.audioUrl = audioUrl;
        this.what = what;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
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
     * The int is written before the string, and the Parcel constructor below must read them in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
        dest.writeString(this.audioUrl);
    }

    protected AudioPauseEventMessage(Parcel in) {
        what = in.readInt();
        audioUrl = in.readString();
    }

    /**
     * Android uses this to rebuild messages and arrays of them from a Parcel.
     */
    public static final Creator<AudioPauseEventMessage> CREATOR = new Creator<AudioPauseEventMessage>() {
        @Override
        public AudioPauseEventMessage createFromParcel(Parcel in) {
            return new AudioPauseEventMessage(in);
        }

        @Override
        public AudioPauseEventMessage[] newArray(int size) {
            return new AudioPauseEventMessage[size];
        }
    };
}
