/*
 * Parcelable subject within a clock record. It holds the subject's id, code, name, type and
 * classify strings, an answer text, a list of MessageOptionModel options, option and attachment
 * limits, a required flag, an attachment url, a receiver count and a list of MediaResBean files.
 * writeToParcel writes 12 values. Its order differs from the field order: optionMax, receiverNum
 * and attachUrl come last. The Parcel constructor follows that written order.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevel.homework.utils.MediaResBean;

import java.util.ArrayList;

public class MessageObjectModel implements Parcelable {


    /**
     * Empty constructor for building an instance through setters.
     */
    public MessageObjectModel() {
    }

    private int id;
    /**
     * Parcelled as a typed list, so every option goes through MessageOptionModel's own
     * writeToParcel and CREATOR.
     */
    private ArrayList<MessageOptionModel> msgSubjectOptionDTOList;
    private int optionMax;
    private int receiverNum;
    private String subjectClassify;
    private String attachUrl;
    private String subjectCode;
    private String subjectName;
    private String subjectType;
    private String answer;
    private int attachMax;
    private int isRequired;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<MessageOptionModel> getMsgSubjectOptionDTOList() {
        return msgSubjectOptionDTOList;
    }

    public void setMsgSubjectOptionDTOList(ArrayList<MessageOptionModel> msgSubjectOptionDTOList) {
        this.msgSubjectOptionDTOList = msgSubjectOptionDTOList;
    }

    public int getOptionMax() {
        return optionMax;
    }

    public void setOptionMax(int optionMax) {
        this.optionMax = optionMax;
    }

    public int getReceiverNum() {
        return receiverNum;
    }

    public void setReceiverNum(int receiverNum) {
        this.receiverNum = receiverNum;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * fileArr is not written to the parcel. An instance rebuilt from a Parcel has fileArr null,
     * even if the sender had files.
     */
    private ArrayList<MediaResBean> fileArr;
    public ArrayList<MediaResBean> getFileArr() {
        return fileArr;
    }

    public void setFileArr(ArrayList<MediaResBean> fileArr) {
        this.fileArr = fileArr;
    }

    public int getAttachMax() {
        return attachMax;
    }

    public void setAttachMax(int attachMax) {
        this.attachMax = attachMax;
    }

    public String getSubjectClassify() {
        return subjectClassify;
    }

    public void setSubjectClassify(String subjectClassify) {
        this.subjectClassify = subjectClassify;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        // A null option list is written so that the reader gets null back.
        parcel.writeTypedList(this.msgSubjectOptionDTOList);
        parcel.writeString(this.subjectCode);
        parcel.writeString(this.subjectName);
        parcel.writeString(this.subjectType);
        parcel.writeString(this.answer);
        parcel.writeInt(this.attachMax);
        parcel.writeString(this.subjectClassify);
        parcel.writeInt(this.isRequired);
        // These three are written after isRequired, not where they are declared. A new field must
        // be added in matching places in both methods.
        parcel.writeInt(this.optionMax);
        parcel.writeInt(this.receiverNum);
        parcel.writeString(this.attachUrl);
    }

    /**
     * Reads in the written order, not the declaration order. Following the field list instead
     * would put optionMax's value into attachMax's position.
     */
    protected MessageObjectModel(Parcel in) {
        this.id = in.readInt();
        // Must use MessageOptionModel.CREATOR so each element is rebuilt by that class's Parcel
        // constructor.
        this.msgSubjectOptionDTOList = in.createTypedArrayList(MessageOptionModel.CREATOR);
        this.subjectCode = in.readString();
        this.subjectName = in.readString();
        this.subjectType = in.readString();
        this.answer = in.readString();
        this.attachMax = in.readInt();
        this.subjectClassify = in.readString();
        this.isRequired = in.readInt();
        this.optionMax = in.readInt();
        this.receiverNum = in.readInt();
        this.attachUrl = in.readString();
    }

    public static final Parcelable.Creator<MessageObjectModel> CREATOR = new Parcelable.Creator<MessageObjectModel>() {
        @Override
        public MessageObjectModel createFromParcel(Parcel source) {
            return new MessageObjectModel(source);
        }

        @Override
        public MessageObjectModel[] newArray(int size) {
            return new MessageObjectModel[size];
        }
    };
}
