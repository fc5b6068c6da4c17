/*
 * Keeps the settings of a timed playback: an on/off flag, a chosen ResourceBean and
 * ResourceCatalogSubBean, a boolean selection array, an hour, a minute, a play mode and a time in
 * milliseconds. Every field goes to and from a Parcel in one fixed order, and both sides must keep
 * that order in step.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingPlayBean implements Parcelable {
    private boolean isSwitchOn;
    private ResourceBean soundBook;
    private ResourceCatalogSubBean soundCatalog;
    private boolean[] selectedArray;
    private int hour;
    private int minute;
    private int playMode;
    private long calendarTimeInMillis;

    /**
     * Hour, minute and playMode start at -1, which no clock hour or minute takes. The selection
     * array starts empty rather than null. soundBook and soundCatalog stay null until they are
     * set.
     */
    public TimingPlayBean() {
        isSwitchOn = false;
        selectedArray = new boolean[0];
        hour = -1;
        minute = -1;
        playMode = -1;
        calendarTimeInMillis = 0L;
    }

    protected TimingPlayBean(Parcel in) {
        // The flag travels as one byte, written as 1 for true and 0 for false. Any nonzero byte
        // reads back as true.
        isSwitchOn = in.readByte() != 0;
        // Each nested Parcelable is read with its own class's loader so the framework can find its
        // CREATOR. A null written with writeParcelable reads back as null.
        soundBook = in.readParcelable(ResourceBean.class.getClassLoader());
        soundCatalog = in.readParcelable(ResourceCatalogSubBean.class.getClassLoader());
        selectedArray = in.createBooleanArray();
        hour = in.readInt();
        minute = in.readInt();
        playMode = in.readInt();
        calendarTimeInMillis = in.readLong();
    }

    public long getCalendarTimeInMillis() {
        return calendarTimeInMillis;
    }

    public void setCalendarTimeInMillis(long calendarTimeInMillis) {
        this.calendarTimeInMillis = calendarTimeInMillis;
    }

    public ResourceBean getSoundBook() {
        return soundBook;
    }

    public void setSoundBook(ResourceBean soundBook) {
        this.soundBook = soundBook;
    }

    public ResourceCatalogSubBean getSoundCatalog() {
        return soundCatalog;
    }

    public void setSoundCatalog(ResourceCatalogSubBean soundCatalog) {
        this.soundCatalog = soundCatalog;
    }

    public boolean[] getSelectedArray() {
        return selectedArray;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show up here and in the
     * next writeToParcel.
     */
    public void setSelectedArray(boolean[] selectedArray) {
        this.selectedArray = selectedArray;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        isSwitchOn = switchOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSwitchOn ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.soundBook, flags);
        dest.writeParcelable(this.soundCatalog, flags);
        dest.writeBooleanArray(this.selectedArray);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeInt(this.playMode);
        dest.writeLong(this.calendarTimeInMillis);
    }

    public static final Creator<TimingPlayBean> CREATOR = new Creator<TimingPlayBean>() {
        @Override
        public TimingPlayBean createFromParcel(Parcel in) {
            return new TimingPlayBean(in);
        }

        @Override
        public TimingPlayBean[] newArray(int size) {
            return new TimingPlayBean[size];
        }
    };
}
