/*
 * Holds four integer counters for a set of records, all starting at 0, and parcels them as four
 * ints in declaration order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class STRecordsStatBean implements Parcelable {
    private int itemNum = 0;
    private int userDuration = 0;
    private int timeNum = 0;
    private int correctNum = 0;

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public int getUserDuration() {
        return userDuration;
    }

    public void setUserDuration(int userDuration) {
        this.userDuration = userDuration;
    }

    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public STRecordsStatBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All four values are ints, so if the constructor below read them in a different order nothing
     * would fail; values would silently land in the wrong counters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemNum);
        dest.writeInt(this.userDuration);
        dest.writeInt(this.timeNum);
        dest.writeInt(this.correctNum);
    }

    /**
     * Reads the counters back in exactly the order writeToParcel wrote them.
     */
    protected STRecordsStatBean(Parcel in) {
        this.itemNum = in.readInt();
        this.userDuration = in.readInt();
        this.timeNum = in.readInt();
        this.correctNum = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate arrays, which start out filled
     * with nulls.
     */
    public static final Creator<STRecordsStatBean> CREATOR = new Creator<STRecordsStatBean>() {
        @Override
        public STRecordsStatBean createFromParcel(Parcel source) {
            return new STRecordsStatBean(source);
        }

        @Override
        public STRecordsStatBean[] newArray(int size) {
            return new STRecordsStatBean[size];
        }
    };
}
