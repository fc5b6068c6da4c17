/*
 * Parcelable option of a subject. It holds the option's id, an int correctness flag, name, code,
 * url, subject type, selection state, answer text, answerer count and list of answerer names.
 * writeToParcel and the Parcel constructor use the same ten-entry order. isSelected travels as one
 * byte, and userNameList as a string list. getAnswerNum and setAnswerNum work on the same field as
 * getAnswererNum and setAnswererNum.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessageOptionModel implements Parcelable {


    public MessageOptionModel() {
    }

    private int id;
    private int isCorrect;
    private String optionName;
    private String optionCode;
    private boolean isSelected;
    private int answererNum;
    private String answer;
    private String optionUrl;
    private String subjectType;
    private ArrayList<String> userNameList;

    /**
     * Reads in the written order, which puts optionUrl right after optionName, not where it is
     * declared.
     */
    protected MessageOptionModel(Parcel in) {
        id = in.readInt();
        isCorrect = in.readInt();
        optionName = in.readString();
        optionUrl = in.readString();
        optionCode = in.readString();
        subjectType = in.readString();
        // Any non-zero byte reads back as true. The writer only uses 1 or 0.
        isSelected = in.readByte() != 0;
        answer = in.readString();
        answererNum = in.readInt();
        // createStringArrayList returns null when writeStringList was given a null list.
        userNameList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isCorrect);
        dest.writeString(optionName);
        dest.writeString(optionUrl);
        dest.writeString(optionCode);
        dest.writeString(subjectType);
        // Parcel writes the boolean as a byte, true as 1 and false as 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(answer);
        dest.writeInt(answererNum);
        // A null list is written so that the reader gets null back.
        dest.writeStringList(userNameList);
    }


    public int getAnswererNum() {
        return answererNum;
    }

    public void setAnswererNum(int answererNum) {
        this.answererNum = answererNum;
    }

    public ArrayList<String> getUserNameList() {
        return userNameList;
    }

    public void setUserNameList(ArrayList<String> userNameList) {
        this.userNameList = userNameList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Static CREATOR that Android looks up by name, wherever it sits in the class.
     * MessageObjectModel uses it to rebuild its option list.
     */
    public static final Creator<MessageOptionModel> CREATOR = new Creator<MessageOptionModel>() {
        @Override
        public MessageOptionModel createFromParcel(Parcel in) {
            return new MessageOptionModel(in);
        }

        @Override
        public MessageOptionModel[] newArray(int size) {
            return new MessageOptionModel[size];
        }
    };

    /**
     * Reads and writes answererNum, the same value as getAnswererNum and setAnswererNum.
     */
    public int getAnswerNum() {
        return answererNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answererNum = answerNum;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOptionUrl() {
        return optionUrl;
    }

    public void setOptionUrl(String optionUrl) {
        this.optionUrl = optionUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
