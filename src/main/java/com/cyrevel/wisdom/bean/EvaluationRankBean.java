/*
 * Holds one entry of a ranked list: rank, score, praise count, user and school, and an attached
 * URL. Only playing, praiseNum and markStatus have setters, so those are the values that can
 * change after the bean is built; the rest are read-only here.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class EvaluationRankBean implements Serializable {

    /**
     * Starts false and changes only through setPlaying.
     */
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
}
