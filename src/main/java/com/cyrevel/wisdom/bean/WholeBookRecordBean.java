package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class WholeBookRecordBean implements Serializable {

    private String userLogo;
    private String userName;
    private String allClassName;
    private String createTime;
    private String scoreInt;
    private int duration;
    private String praiseNumStr;
    private String isPraised;
    private String audioSoundStateDrawable;
    private String answer;

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public String getAllClassName() {
        return allClassName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getScoreInt() {
        return scoreInt;
    }

    public int getDuration() {
        return duration;
    }

    public String getPraiseNumStr() {
        return praiseNumStr;
    }

    public String getIsPraised() {
        return isPraised;
    }

    public String getAudioSoundStateDrawable() {
        return audioSoundStateDrawable;
    }

    public String getAnswer() {
        return answer;
    }
}
