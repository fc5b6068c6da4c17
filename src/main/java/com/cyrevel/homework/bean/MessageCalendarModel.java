/*
 * Parcelable record of one calendar day's clock-in figures: the date string, counts of clockers
 * and receivers, and three int flags. writeToParcel writes the string and then five ints. The
 * Parcel constructor reads them back in that same order, and CREATOR calls that constructor. A
 * Parcel is read by position, so both methods must change together.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCalendarModel implements Parcelable {


    /**
     * Empty constructor for building an instance and filling it through setters.
     */
    public MessageCalendarModel() {
    }


    private String clockDate;
    private int clockerNum;
    private int isToday;
    private int receiverNum;
    private int isClock;
    private int isReplacement;

    public String getClockDate() {
        return clockDate;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public int getClockerNum() {
        return clockerNum;
    }

    public void setClockerNum(int clockerNum) {
        this.clockerNum = clockerNum;
    }

    public int getIsToday() {
        return isToday;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public int getReceiverNum() {
        return receiverNum;
    }

    public void setReceiverNum(int receiverNum) {
        this.receiverNum = receiverNum;
    }

    public int getIsClock() {
        return isClock;
    }

    public void setIsClock(int isClock) {
        this.isClock = isClock;
    }

    public int getIsReplacement() {
        return isReplacement;
    }

    public void setIsReplacement(int isReplacement) {
        this.isReplacement = isReplacement;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.clockDate);
        parcel.writeInt(this.clockerNum);
        parcel.writeInt(this.isToday);
        parcel.writeInt(this.receiverNum);
        parcel.writeInt(this.isClock);
        parcel.writeInt(this.isReplacement);
    }

    /**
     * Mirrors writeToParcel. Swapping two int reads would not fail but would silently put, for
     * example, the receiver count into isToday.
     */
    protected MessageCalendarModel(Parcel in) {
        this.clockDate = in.readString();
        this.clockerNum = in.readInt();
        this.isToday = in.readInt();
        this.receiverNum = in.readInt();
        this.isClock = in.readInt();
        this.isReplacement = in.readInt();
    }

    /**
     * Static CREATOR that Android looks up to rebuild instances from a Parcel. newArray supports
     * typed arrays.
     */
    public static final Parcelable.Creator<MessageCalendarModel> CREATOR = new Parcelable.Creator<MessageCalendarModel>() {
        @Override
        public MessageCalendarModel createFromParcel(Parcel source) {
            return new MessageCalendarModel(source);
        }

        @Override
        public MessageCalendarModel[] newArray(int size) {
            return new MessageCalendarModel[size];
        }
    };
}
