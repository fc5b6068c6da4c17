/*
 * Parcelable bundle of three filter lists: message types, class info and creators as UserModule
 * entries. Each list is parcelled as a typed list in that fixed order and rebuilt with its element
 * type's CREATOR. A null list comes back null.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevel.wisdom.bean.UserModule;

import java.util.ArrayList;

public class MessageScreenModel implements Parcelable {


    public MessageScreenModel() {
    }


    private ArrayList<MsgTypeModel> msgTypeList;
    private ArrayList<ClassInfoModel> classTypeList;
    private ArrayList<UserModule> creatorTypeList;


    /**
     * Reads the three lists in the order writeToParcel writes them. Swapping two of them would
     * rebuild entries with the wrong CREATOR.
     */
    protected MessageScreenModel(Parcel in) {
        msgTypeList = in.createTypedArrayList(MsgTypeModel.CREATOR);
        classTypeList = in.createTypedArrayList(ClassInfoModel.CREATOR);
        creatorTypeList = in.createTypedArrayList(UserModule.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element writes itself through its own writeToParcel, so this order must match the
        // reads in the Parcel constructor.
        dest.writeTypedList(msgTypeList);
        dest.writeTypedList(classTypeList);
        dest.writeTypedList(creatorTypeList);
    }

    public ArrayList<MsgTypeModel> getMsgTypeList() {
        return msgTypeList;
    }

    public void setMsgTypeList(ArrayList<MsgTypeModel> msgTypeList) {
        this.msgTypeList = msgTypeList;
    }

    public ArrayList<ClassInfoModel> getClassTypeList() {
        return classTypeList;
    }

    public void setClassTypeList(ArrayList<ClassInfoModel> classTypeList) {
        this.classTypeList = classTypeList;
    }

    public ArrayList<UserModule> getCreatorTypeList() {
        return creatorTypeList;
    }

    public void setCreatorTypeList(ArrayList<UserModule> creatorTypeList) {
        this.creatorTypeList = creatorTypeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android looks up to rebuild a bundle from a Parcel.
     */
    public static final Parcelable.Creator<MessageScreenModel> CREATOR = new Parcelable.Creator<MessageScreenModel>() {
        @Override
        public MessageScreenModel createFromParcel(Parcel in) {
            return new MessageScreenModel(in);
        }

        @Override
        public MessageScreenModel[] newArray(int size) {
            return new MessageScreenModel[size];
        }
    };
}
