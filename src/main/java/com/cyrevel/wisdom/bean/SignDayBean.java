/*
 * Wraps a single day number for Parcel transport, starting at -1 on a new bean; writeToParcel and
 * the Parcel constructor carry only that int.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignDayBean implements Parcelable {

    /**
     * Holds -1 until setDayNum, a Parcel or a direct write supplies a value; the field is public,
     * so callers can bypass the setter.
     */
    public int dayNum = -1;

    public SignDayBean() {

    }

    protected SignDayBean(Parcel in) {
        dayNum = in.readInt();
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public static final Creator<SignDayBean> CREATOR = new Creator<SignDayBean>() {
        @Override
        public SignDayBean createFromParcel(Parcel in) {
            return new SignDayBean(in);
        }

        @Override
        public SignDayBean[] newArray(int size) {
            return new SignDayBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dayNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
