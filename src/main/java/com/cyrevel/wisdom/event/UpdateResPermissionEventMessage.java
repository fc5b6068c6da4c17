/*
 * Parcelable holder for one int code, what, which is set after construction through setWhat.
 * writeToParcel and the protected Parcel constructor, called by CREATOR, move that int in the same
 * order.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateResPermissionEventMessage implements Parcelable {

    private int what;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
    }

    public static final Creator<UpdateResPermissionEventMessage> CREATOR = new Creator<UpdateResPermissionEventMessage>() {
        @Override
        public UpdateResPermissionEventMessage createFromParcel(Parcel source) {
            return new UpdateResPermissionEventMessage(source);
        }

        @Override
        public UpdateResPermissionEventMessage[] newArray(int size) {
            return new UpdateResPermissionEventMessage[size];
        }
    };

    /**
     * Leaves what at the Java default of 0 until setWhat is called.
     */
    public UpdateResPermissionEventMessage(){

    }

    /**
     * Reads exactly the one int that writeToParcel wrote.
     */
    protected UpdateResPermissionEventMessage(Parcel in) {
        this.what = in.readInt();
    }
}
