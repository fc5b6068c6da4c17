/*
 * Carries one int code, what, as a Parcelable. The public constructor fixes the code and setWhat
 * can change it later. writeToParcel, together with the Parcel constructor that CREATOR uses,
 * copies only that int, so a receiver rebuilt from a parcel sees whatever value was current when
 * the parcel was written.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateSelfTestListEventMessage  implements Parcelable {
    private int what = 0;

    public UpdateSelfTestListEventMessage(int what) {
        this.what = what;
    }

    protected UpdateSelfTestListEventMessage(Parcel in) {
        what = in.readInt();
    }

    public static final Creator<UpdateSelfTestListEventMessage> CREATOR = new Creator<UpdateSelfTestListEventMessage>() {
        @Override
        public UpdateSelfTestListEventMessage createFromParcel(Parcel in) {
            return new UpdateSelfTestListEventMessage(in);
        }

        @Override
        public UpdateSelfTestListEventMessage[] newArray(int size) {
            return new UpdateSelfTestListEventMessage[size];
        }
    };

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
}
