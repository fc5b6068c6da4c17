package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrevel.wisdom.bean.ClassBean;
import java.io.Serializable;
import java.util.ArrayList;

public class MessageModel implements Serializable, Parcelable {

    private int id;
    private String msgType;
    private String msgName;
    private String createName;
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
    private ArrayList<String> weekDays = new ArrayList<>();
    private ArrayList<GradeBean.ClassBean> classInfoDTOList = new ArrayList<>();
    private String createBy;
    private String msgCode;
    private int isAnonymous;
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

    public MessageModel() {
    }

    protected MessageModel(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.msgType = (String) in.readValue(cl);
        this.msgName = (String) in.readValue(cl);
        this.createName = (String) in.readValue(cl);
        this.startTime = (String) in.readValue(cl);
        this.msgDesc = (String) in.readValue(cl);
        Integer readerNumV = (Integer) in.readValue(cl);
        this.readerNum = readerNumV == null ? 0 : readerNumV;
        Integer receiverNumV = (Integer) in.readValue(cl);
        this.receiverNum = receiverNumV == null ? 0 : receiverNumV;
        Integer clockerNumV = (Integer) in.readValue(cl);
        this.clockerNum = clockerNumV == null ? 0 : clockerNumV;
        this.discipline = (String) in.readValue(cl);
        Integer participateNumV = (Integer) in.readValue(cl);
        this.participateNum = participateNumV == null ? 0 : participateNumV;
        Integer isReadV = (Integer) in.readValue(cl);
        this.isRead = isReadV == null ? 0 : isReadV;
        Integer statusV = (Integer) in.readValue(cl);
        this.status = statusV == null ? 0 : statusV;
        Integer workStatusV = (Integer) in.readValue(cl);
        this.workStatus = workStatusV == null ? 0 : workStatusV;
        Integer isReplacementV = (Integer) in.readValue(cl);
        this.isReplacement = isReplacementV == null ? 0 : isReplacementV;
        Integer isParticipateV = (Integer) in.readValue(cl);
        this.isParticipate = isParticipateV == null ? 0 : isParticipateV;
        Integer isClockV = (Integer) in.readValue(cl);
        this.isClock = isClockV == null ? 0 : isClockV;
        Integer clockMsgV = (Integer) in.readValue(cl);
        this.clockMsg = clockMsgV == null ? 0 : clockMsgV;
        Integer clockedNumV = (Integer) in.readValue(cl);
        this.clockedNum = clockedNumV == null ? 0 : clockedNumV;
        Integer msgFrequencyNumV = (Integer) in.readValue(cl);
        this.msgFrequencyNum = msgFrequencyNumV == null ? 0 : msgFrequencyNumV;
        this.weekDays = (ArrayList<String>) in.readValue(cl);
        this.classInfoDTOList = (ArrayList<GradeBean.ClassBean>) in.readValue(cl);
        this.createBy = (String) in.readValue(cl);
        this.msgCode = (String) in.readValue(cl);
        Integer isAnonymousV = (Integer) in.readValue(cl);
        this.isAnonymous = isAnonymousV == null ? 0 : isAnonymousV;
        this.msgUrl = (String) in.readValue(cl);
        Integer isCovid19V = (Integer) in.readValue(cl);
        this.isCovid19 = isCovid19V == null ? 0 : isCovid19V;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(msgType);
        dest.writeValue(msgName);
        dest.writeValue(createName);
        dest.writeValue(startTime);
        dest.writeValue(msgDesc);
        dest.writeValue(readerNum);
        dest.writeValue(receiverNum);
        dest.writeValue(clockerNum);
        dest.writeValue(discipline);
        dest.writeValue(participateNum);
        dest.writeValue(isRead);
        dest.writeValue(status);
        dest.writeValue(workStatus);
        dest.writeValue(isReplacement);
        dest.writeValue(isParticipate);
        dest.writeValue(isClock);
        dest.writeValue(clockMsg);
        dest.writeValue(clockedNum);
        dest.writeValue(msgFrequencyNum);
        dest.writeValue(weekDays);
        dest.writeValue(classInfoDTOList);
        dest.writeValue(createBy);
        dest.writeValue(msgCode);
        dest.writeValue(isAnonymous);
        dest.writeValue(msgUrl);
        dest.writeValue(isCovid19);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
