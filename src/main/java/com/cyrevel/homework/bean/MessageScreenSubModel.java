/*
 * Holds one message-filter option (a message type, a class, a creator, an int type, a selection
 * flag, a title and start and end time strings) and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order.
 * Android uses the CREATOR field to rebuild instances from a Parcel.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevel.wisdom.bean.UserModule;

public class MessageScreenSubModel implements Parcelable {
    private MsgTypeModel msgType;
    private ClassInfoModel classType;
    private UserModule creatorType;
    private int type;
    private boolean isSelect;
    private String titleName;
    private String starTime;
    private String endTime;

    public MessageScreenSubModel() {
    }

    public MsgTypeModel getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeModel msgType) {
        this.msgType = msgType;
    }

    public ClassInfoModel getClassType() {
        return classType;
    }

    public void setClassType(ClassInfoModel classType) {
        this.classType = classType;
    }

    public UserModule getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(UserModule creatorType) {
        this.creatorType = creatorType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three nested Parcelables,
     * the int, one byte for the flag, then three strings. Adding or reordering a field in only one
     * of the two methods shifts every later read.
     */
    protected MessageScreenSubModel(Parcel in) {
        this.msgType = in.readParcelable(MsgTypeModel.class.getClassLoader());
        this.classType = in.readParcelable(ClassInfoModel.class.getClassLoader());
        this.creatorType = in.readParcelable(UserModule.class.getClassLoader());
        this.type = in.readInt();
        // The boolean travels as a single byte, 1 for true and 0 for false, so any nonzero byte
        // reads back as selected.
        this.isSelect = in.readByte() != 0;
        this.titleName = in.readString();
        this.starTime = in.readString();
        this.endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object needs its own CREATOR to be read back. A null field is written as
        // null and reads back as null.
        dest.writeParcelable(this.msgType, flags);
        dest.writeParcelable(this.classType, flags);
        dest.writeParcelable(this.creatorType, flags);
        dest.writeInt(this.type);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.titleName);
        dest.writeString(this.starTime);
        dest.writeString(this.endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to unparcel the class. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<MessageScreenSubModel> CREATOR = new Parcelable.Creator<MessageScreenSubModel>() {
        @Override
        public MessageScreenSubModel createFromParcel(Parcel source) {
            return new MessageScreenSubModel(source);
        }

        @Override
        public MessageScreenSubModel[] newArray(int size) {
            return new MessageScreenSubModel[size];
        }
    };
}
