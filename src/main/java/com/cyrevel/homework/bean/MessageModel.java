/*
 * Holds one message record: its counts, status flags, schedule days, receiver classes, and an
 * attachment JSON string in msgUrl. Its Parcelable form is a single Gson JSON string:
 * writeToParcel serialises the whole object and CREATOR parses it back, so every field, lists
 * included, travels with no hand-kept order. The fields have no setters, so they are filled by
 * Gson.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import com.cyrevel.wisdom.bean.ClassBean;
import java.io.Serializable;
import java.util.ArrayList;

public class MessageModel implements Parcelable {

    /**
     * 界面之间用 getParcelableExtra("messageModel") 传递，按 JSON 写入 Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson reads instance fields by reflection and skips static ones such as CREATOR, so a
        // field added later is carried with no change here.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            // A null string read here makes fromJson return null, so the receiver would get a null
            // model.
            return new Gson().fromJson(in.readString(), MessageModel.class);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };


    private int id;
    private String msgType;
    private String msgName;
    private String createName;
    /**
     * Stu_MessageHWContentActivity parses this as yyyy-MM-dd HH:mm and falls back to the creator
     * name when the parse fails.
     */
    private String startTime;
    private String msgDesc;
    private int readerNum;
    private int receiverNum;
    private int clockerNum;
    private String discipline;
    private int participateNum;
    private int isRead;
    private int status;
    private int workStatus;
    private int isReplacement;
    private int isParticipate;
    private int isClock;
    private int clockMsg;
    private int clockedNum;
    private int msgFrequencyNum;
    /**
     * These lists start empty, but Gson sets them to null when the JSON holds an explicit null.
     */
    private ArrayList<String> weekDays = new ArrayList<>();
    private ArrayList<GradeBean.ClassBean> classInfoDTOList = new ArrayList<>();
    private String createBy;
    private String msgCode;
    private int isAnonymous;
    /**
     * Holds a JSON array of MediaResBean, which Stu_MessageHWContentActivity.viewInit parses into
     * its attachment list.
     */
    private String msgUrl;
    private int isCovid19;

    public int getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgName() {
        return msgName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public int getReaderNum() {
        return readerNum;
    }

    public int getReceiverNum() {
        return receiverNum;
    }

    public int getClockerNum() {
        return clockerNum;
    }

    public String getDiscipline() {
        return discipline;
    }

    public int getParticipateNum() {
        return participateNum;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getStatus() {
        return status;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public int getIsReplacement() {
        return isReplacement;
    }

    public int getIsParticipate() {
        return isParticipate;
    }

    public int getIsClock() {
        return isClock;
    }

    public int getClockMsg() {
        return clockMsg;
    }

    public int getClockedNum() {
        return clockedNum;
    }

    public int getMsgFrequencyNum() {
        return msgFrequencyNum;
    }

    public ArrayList<String> getWeekDays() {
        return weekDays;
    }

    public ArrayList<GradeBean.ClassBean> getClassInfoDTOList() {
        return classInfoDTOList;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public int getIsCovid19() {
        return isCovid19;
    }
}
