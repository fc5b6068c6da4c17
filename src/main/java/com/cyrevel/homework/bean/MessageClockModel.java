/*
 * Parcelable clock-in record. It holds the user's identity and logo, class and grade, clock text,
 * url and time, several counts, a list of MessageObjectModel subjects, and a replyList of the same
 * type, so replies nest into a tree. writeToParcel and the Parcel constructor handle 24 values in
 * one fixed order, with nested lists written as typed lists and rebuilt through each element
 * type's CREATOR. isOpen is the one field left out of the parcel.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessageClockModel implements Parcelable {


    /**
     * Empty constructor for building an instance through setters.
     */
    public MessageClockModel() {
    }

    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Returns the stored list itself, so changes made by a caller appear in this model and in
     * anything parcelled later.
     */
    public ArrayList<MessageClockModel> getReplyList() {
        return replyList;
    }

    public void setReplyList(ArrayList<MessageClockModel> replyList) {
        this.replyList = replyList;
    }

    /**
     * Each element is a MessageClockModel, so parcelling writes every reply with its own
     * replyList, recursing through the whole tree depth first.
     */
    private ArrayList<MessageClockModel> replyList;
    private int workStatus;
    private String parentCode;
    /**
     * Not written to the parcel. A copy rebuilt from a Parcel always starts with isOpen false,
     * whatever the sender held.
     */
    private boolean isOpen;

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    private int id;
    private String msgCode;
    private String userName;
    private String userLogo;
    private String userId;
    private String className;
    private String gradeName;
    private String clockText;
    private String clockUrl;
    private int totalClockNum;
    private String clockTime;
    private ArrayList<MessageObjectModel> subjectList;
    private int abnormalNum;
    private int receiverNum;
    private int clockerNum;
    private String recordCode;
    private String createTime;
    private int grade;
    private String classCode;
    private int workId;

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClockText() {
        return clockText;
    }

    public void setClockText(String clockText) {
        this.clockText = clockText;
    }

    public String getClockUrl() {
        return clockUrl;
    }

    public void setClockUrl(String clockUrl) {
        this.clockUrl = clockUrl;
    }

    public int getTotalClockNum() {
        return totalClockNum;
    }

    public void setTotalClockNum(int totalClockNum) {
        this.totalClockNum = totalClockNum;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public ArrayList<MessageObjectModel> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(ArrayList<MessageObjectModel> subjectList) {
        this.subjectList = subjectList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAbnormalNum() {
        return abnormalNum;
    }

    public void setAbnormalNum(int abnormalNum) {
        this.abnormalNum = abnormalNum;
    }

    public int getReceiverNum() {
        return receiverNum;
    }

    public void setReceiverNum(int receiverNum) {
        this.receiverNum = receiverNum;
    }

    public int getClockerNum() {
        return clockerNum;
    }

    public void setClockerNum(int clockerNum) {
        this.clockerNum = clockerNum;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.msgCode);
        parcel.writeString(this.userName);
        parcel.writeString(this.userLogo);
        parcel.writeString(this.userId);
        parcel.writeString(this.className);
        parcel.writeString(this.gradeName);
        parcel.writeString(this.clockText);
        parcel.writeString(this.clockUrl);
        parcel.writeInt(this.totalClockNum);
        parcel.writeString(this.clockTime);
        // writeTypedList also handles a null list, and createTypedArrayList then gives back null
        // rather than an empty list.
        parcel.writeTypedList(this.subjectList);
        parcel.writeInt(this.abnormalNum);
        parcel.writeInt(this.receiverNum);
        parcel.writeInt(this.clockerNum);
        parcel.writeString(this.recordCode);
        parcel.writeString(this.createTime);
        parcel.writeInt(this.grade);
        parcel.writeString(this.classCode);
        // Written after classCode. The reader must reach this entry with exactly the same entries
        // consumed before it.
        parcel.writeTypedList(this.replyList);
        parcel.writeString(this.parentCode);
        parcel.writeString(this.userType);
        parcel.writeInt(this.workStatus);
        parcel.writeInt(this.workId);
    }

    /**
     * Reads entries in the order writeToParcel wrote them. One missing or extra read shifts every
     * later value, e.g. reading a string where an int was written.
     */
    protected MessageClockModel(Parcel in) {
        this.id = in.readInt();
        this.msgCode = in.readString();
        this.userName = in.readString();
        this.userLogo = in.readString();
        this.userId = in.readString();
        this.className = in.readString();
        this.gradeName = in.readString();
        this.clockText = in.readString();
        this.clockUrl = in.readString();
        this.totalClockNum = in.readInt();
        this.clockTime = in.readString();
        // Must use MessageObjectModel.CREATOR, matching the element type written by
        // writeTypedList.
        this.subjectList = in.createTypedArrayList(MessageObjectModel.CREATOR);
        this.abnormalNum = in.readInt();
        this.receiverNum = in.readInt();
        this.clockerNum = in.readInt();
        this.recordCode = in.readString();
        this.createTime = in.readString();
        this.grade = in.readInt();
        this.classCode = in.readString();
        // Uses this class's own CREATOR, which is already set because unparcelling goes through
        // CREATOR itself.
        this.replyList = in.createTypedArrayList(CREATOR);
        this.parentCode = in.readString();
        this.userType = in.readString();
        this.workStatus = in.readInt();
        this.workId = in.readInt();
    }

    /**
     * Static CREATOR that Android looks up to rebuild a record. It also rebuilds each nested reply
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<MessageClockModel> CREATOR = new Parcelable.Creator<MessageClockModel>() {
        @Override
        public MessageClockModel createFromParcel(Parcel source) {
            return new MessageClockModel(source);
        }

        @Override
        public MessageClockModel[] newArray(int size) {
            return new MessageClockModel[size];
        }
    };
}
