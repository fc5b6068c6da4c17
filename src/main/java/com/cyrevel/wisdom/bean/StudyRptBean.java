/*
 * Carries three study summary figures, a duration, a book count and a hobby text, and passes them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor both use
 * the order int, int, string, and a change to one must be made in the other, or the fields would
 * be read into the wrong slots. CREATOR is what Android calls to rebuild instances.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyRptBean implements Parcelable {
    private int duration;
    private int bookNum;
    /**
     * It may be null; Parcel writeString and readString carry null through unchanged.
     */
    private String hobby;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.duration);
        dest.writeInt(this.bookNum);
        dest.writeString(this.hobby);
    }

    public StudyRptBean() {
    }

    protected StudyRptBean(Parcel in) {
        this.duration = in.readInt();
        this.bookNum = in.readInt();
        this.hobby = in.readString();
    }

    public static final Creator<StudyRptBean> CREATOR = new Creator<StudyRptBean>() {
        @Override
        public StudyRptBean createFromParcel(Parcel source) {
            return new StudyRptBean(source);
        }

        @Override
        public StudyRptBean[] newArray(int size) {
            return new StudyRptBean[size];
        }
    };
}
