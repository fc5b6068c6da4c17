package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class EvaluationRankBean implements Serializable, Parcelable {

    private boolean playing;
    private int ranking;
    private String userName;
    private String schoolName;
    private int score;
    private int praiseNum;
    private int markStatus;
    private String logoUrl;
    private String userId;
    private String attachUrl;
    private int id;

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getRanking() {
        return ranking;
    }

    public String getUserName() {
        return userName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getScore() {
        return score;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public int getId() {
        return id;
    }

    public EvaluationRankBean() {
    }

    protected EvaluationRankBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Boolean playingV = (Boolean) in.readValue(cl);
        this.playing = playingV == null ? false : playingV;
        Integer rankingV = (Integer) in.readValue(cl);
        this.ranking = rankingV == null ? 0 : rankingV;
        this.userName = (String) in.readValue(cl);
        this.schoolName = (String) in.readValue(cl);
        Integer scoreV = (Integer) in.readValue(cl);
        this.score = scoreV == null ? 0 : scoreV;
        Integer praiseNumV = (Integer) in.readValue(cl);
        this.praiseNum = praiseNumV == null ? 0 : praiseNumV;
        Integer markStatusV = (Integer) in.readValue(cl);
        this.markStatus = markStatusV == null ? 0 : markStatusV;
        this.logoUrl = (String) in.readValue(cl);
        this.userId = (String) in.readValue(cl);
        this.attachUrl = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(playing);
        dest.writeValue(ranking);
        dest.writeValue(userName);
        dest.writeValue(schoolName);
        dest.writeValue(score);
        dest.writeValue(praiseNum);
        dest.writeValue(markStatus);
        dest.writeValue(logoUrl);
        dest.writeValue(userId);
        dest.writeValue(attachUrl);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvaluationRankBean> CREATOR = new Creator<EvaluationRankBean>() {
        @Override
        public EvaluationRankBean createFromParcel(Parcel in) {
            return new EvaluationRankBean(in);
        }

        @Override
        public EvaluationRankBean[] newArray(int size) {
            return new EvaluationRankBean[size];
        }
    };
}
