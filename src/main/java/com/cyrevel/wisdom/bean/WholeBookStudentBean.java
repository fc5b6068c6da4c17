package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WholeBookStudentBean implements Serializable, Parcelable {

    private String userLogo;
    private String createTime;
    private String result;
    private String userName;
    private int isAnswer;
    private String userId;

    public String getUserLogo() {
        return userLogo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getResult() {
        return result;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public String getUserId() {
        return userId;
    }

    public WholeBookStudentBean() {
    }

    protected WholeBookStudentBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.userLogo = (String) in.readValue(cl);
        this.createTime = (String) in.readValue(cl);
        this.result = (String) in.readValue(cl);
        this.userName = (String) in.readValue(cl);
        Integer isAnswerV = (Integer) in.readValue(cl);
        this.isAnswer = isAnswerV == null ? 0 : isAnswerV;
        this.userId = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userLogo);
        dest.writeValue(createTime);
        dest.writeValue(result);
        dest.writeValue(userName);
        dest.writeValue(isAnswer);
        dest.writeValue(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WholeBookStudentBean> CREATOR = new Creator<WholeBookStudentBean>() {
        @Override
        public WholeBookStudentBean createFromParcel(Parcel in) {
            return new WholeBookStudentBean(in);
        }

        @Override
        public WholeBookStudentBean[] newArray(int size) {
            return new WholeBookStudentBean[size];
        }
    };
}
