package com.cyrevel.wisdom.structure.source.weike.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class EvalBean implements Serializable, Parcelable {

    private String userName;
    private String createTime;
    private String evalText;
    private String logoUrl;
    private String evalDataString;
    private String labelString;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvalText() {
        return evalText;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getEvalDataString() {
        return evalDataString;
    }

    public String getLabelString() {
        return labelString;
    }

    /**
     * One rated option of a comment: the score given and the option's subject.
     */
    public static class EvaDataBean implements Serializable {
        private int evalNum;
        private String evalSubject;

        public EvaDataBean(int evalNum, String evalSubject) {
            this.evalNum = evalNum;
            this.evalSubject = evalSubject;
        }

        public int getEvalNum() {
            return evalNum;
        }

        public String getEvalSubject() {
            return evalSubject;
        }
    }

    public EvalBean() {
    }

    protected EvalBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.userName = (String) in.readValue(cl);
        this.createTime = (String) in.readValue(cl);
        this.evalText = (String) in.readValue(cl);
        this.logoUrl = (String) in.readValue(cl);
        this.evalDataString = (String) in.readValue(cl);
        this.labelString = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userName);
        dest.writeValue(createTime);
        dest.writeValue(evalText);
        dest.writeValue(logoUrl);
        dest.writeValue(evalDataString);
        dest.writeValue(labelString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvalBean> CREATOR = new Creator<EvalBean>() {
        @Override
        public EvalBean createFromParcel(Parcel in) {
            return new EvalBean(in);
        }

        @Override
        public EvalBean[] newArray(int size) {
            return new EvalBean[size];
        }
    };
}
