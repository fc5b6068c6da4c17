/*
 * Holds three integer measures, overall, pause and speed, and moves them through a Parcel in that
 * order in both writeToParcel and the Parcel constructor.
 */
package com.galnerex;

import android.os.Parcel;
import android.os.Parcelable;

public class XSSingFluency implements Parcelable {
    private int overall;

    public int getOverall() {
        return overall;
    }
    /**
     * Returns the same stored overall value as getOverall, with no adjustment.
     */
    public int getOverallReal(){
        return overall;
    }
    public void setOverall(int overall) {

        this.overall = overall;
    }

    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    private int pause;
    private int speed;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay overall, pause, speed to match the Parcel constructor; because all
        // three are ints, a mismatch would swap values without any error.
        dest.writeInt(this.overall);
        dest.writeInt(this.pause);
        dest.writeInt(this.speed);
    }

    public XSSingFluency() {
    }

    protected XSSingFluency(Parcel in) {
        this.overall = in.readInt();
        this.pause = in.readInt();
        this.speed = in.readInt();
    }

    public static final Parcelable.Creator<XSSingFluency> CREATOR = new Parcelable.Creator<XSSingFluency>() {
        @Override
        public XSSingFluency createFromParcel(Parcel source) {
            return new XSSingFluency(source);
        }

        @Override
        public XSSingFluency[] newArray(int size) {
            return new XSSingFluency[size];
        }
    };
}
