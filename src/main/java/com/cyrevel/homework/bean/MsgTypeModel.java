/*
 * Carries a message type code, its description and a selection flag. They are parcelled in the
 * fixed order code, description, flag, so the Parcel constructor reads back exactly what
 * writeToParcel wrote.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgTypeModel implements Parcelable {
    private String MsgType;   //消息类型
    private String MsgTypeDesc; //消息类型描述
    private boolean isSelected;

    public MsgTypeModel() {
    }

    protected MsgTypeModel(Parcel in) {
        this.MsgType = in.readString();
        this.MsgTypeDesc = in.readString();
        // Compares the stored byte against zero, which matches the 1 or 0 that writeToParcel
        // writes for the flag.
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MsgType);
        dest.writeString(this.MsgTypeDesc);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Required by Parcelable so that readParcelable elsewhere can rebuild this type, as
     * MessageScreenSubModel does for its message type field.
     */
    public static final Creator<MsgTypeModel> CREATOR = new Creator<MsgTypeModel>() {
        @Override
        public MsgTypeModel createFromParcel(Parcel source) {
            return new MsgTypeModel(source);
        }

        @Override
        public MsgTypeModel[] newArray(int size) {
            return new MsgTypeModel[size];
        }
    };

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public String getMsgTypeDesc() {
        return MsgTypeDesc;
    }

    public void setMsgTypeDesc(String msgTypeDesc) {
        MsgTypeDesc = msgTypeDesc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
