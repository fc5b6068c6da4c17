/*
 * Holds one comment on a whole book: its author, text, score, time and praise state. It extends
 * BaseObservable so a bound layout can refresh when the praise state changes. Only the two praise
 * setters call notifyPropertyChanged, each with its own BR id; every other field is read-only
 * through getters.
 */
package com.cyrevel.wisdom.bean;

import android.databinding.BaseObservable;
import java.io.Serializable;

import com.cyrevel.wisdom.zxxy.BR;

public class WholeBookCommentBean extends BaseObservable implements Serializable {

    private boolean praised;
    private int praiseNum;
    private String createTime;
    private int score;
    private String userLogo;
    private String userName;
    private String content;
    private int id;
    private String userId;
    private String productCode;

    public boolean isPraised() {
        return praised;
    }

    /**
     * Fires only BR.praised; a changed count must also go through setPraiseNum to be announced.
     */
    public void setPraised(boolean praised) {
        this.praised = praised;
        notifyPropertyChanged(BR.praised);
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
        notifyPropertyChanged(BR.praiseNum);
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getProductCode() {
        return productCode;
    }
}
