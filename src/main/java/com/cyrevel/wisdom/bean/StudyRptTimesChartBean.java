/*
 * Holds four integer counters and carries them between components as a Parcelable. Gson fills the
 * counters from the JSON keys named in the SerializedName annotations, not from the field names.
 * Because a no-argument constructor exists, a counter whose key is absent stays at 0.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudyRptTimesChartBean implements Parcelable {
    /**
     * Renaming this Java field leaves the JSON mapping intact, since Gson matches on the
     * annotation value. Changing the annotation string breaks the mapping.
     */
    @SerializedName("静听")
    private int sound;
    @SerializedName("微课")
    private int mircoVideo;
    @SerializedName("阅读")
    private int eBook;
    @SerializedName("点读")
    private int reading;

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getMircoVideo() {
        return mircoVideo;
    }

    public void setMircoVideo(int mircoVideo) {
        this.mircoVideo = mircoVideo;
    }

    public int geteBook() {
        return eBook;
    }

    public void seteBook(int eBook) {
        this.eBook = eBook;
    }

    public int getReading() {
        return reading;
    }

    public void setReading(int reading) {
        this.reading = reading;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four ints in this order, and the Parcel constructor reads them back in the same
        // order. Adding a field means adding it at the same position on both sides.
        dest.writeInt(this.sound);
        dest.writeInt(this.mircoVideo);
        dest.writeInt(this.eBook);
        dest.writeInt(this.reading);
    }

    public StudyRptTimesChartBean() {
    }

    protected StudyRptTimesChartBean(Parcel in) {
        this.sound = in.readInt();
        this.mircoVideo = in.readInt();
        this.eBook = in.readInt();
        this.reading = in.readInt();
    }

    public static final Parcelable.Creator<StudyRptTimesChartBean> CREATOR = new Parcelable.Creator<StudyRptTimesChartBean>() {
        @Override
        public StudyRptTimesChartBean createFromParcel(Parcel source) {
            return new StudyRptTimesChartBean(source);
        }

        @Override
        public StudyRptTimesChartBean[] newArray(int size) {
            return new StudyRptTimesChartBean[size];
        }
    };
}
