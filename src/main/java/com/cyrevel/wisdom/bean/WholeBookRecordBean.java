/*
 * Models one student's submission in a whole-book task for a list row, adding display helpers on
 * top of the received fields: star and text visibility, a whole-number score, the praise count as
 * text, and a reply button visibility taken from the current user's role. The setters for praise,
 * replies, duration and the audio frame call notifyChange, which invalidates every binding on the
 * row, so derived getters such as getPraiseNumStr are read again too. The two transient fields
 * live only in memory and are driven by the screen that plays the audio.
 */
package com.cyrevel.wisdom.bean;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One student's record (answer, audio, score) of a whole-book reading task, with the teachers'
 * replies. The row binding observes it, so the setters notify.
 */
public class WholeBookRecordBean extends BaseObservable implements Serializable {

    private int id;
    private String userLogo;
    private String userName;
    private String allClassName;
    private String createTime;
    private double score;
    private String answer;
    private String attach;
    private String fileType;
    private ArrayList<AttachBean> attachBeans;
    private int praiseNum;
    private int isPraised;
    private ArrayList<ReplyBean> replyList;
    /** 录音时长, filled in locally once the audio is probed */
    private transient String duration;
    /** 播放动画当前帧 */
    private transient int audioSoundStateRes = R.drawable.ic_play_sound_1;

    public int getId() {
        return id;
    }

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

    public int getScoreInt() {
        // Truncates toward zero, so 4.7 shows as 4 and 0.9 as 0.
        return (int) score;
    }

    public boolean showStar() {
        // Stars appear only for a positive score; 0 or less hides them.
        return score > 0;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean showText() {
        // Hidden for a null or empty answer; whitespace-only text still counts as present.
        return !TextUtils.isEmpty(answer);
    }

    public String getAttach() {
        return attach;
    }

    public String getFileType() {
        return fileType;
    }

    public ArrayList<AttachBean> getAttachBeans() {
        return attachBeans;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
        // notifyChange rather than a single property id, so every binding of the row is re-read.
        notifyChange();
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
        // Because notifyChange invalidates the whole row, getPraiseNumStr is re-read as well and
        // the shown count follows this value.
        notifyChange();
    }

    public String getPraiseNumStr() {
        // Gives the count as a String, e.g. 12 becomes "12"; a plain int handed to
        // TextView.setText would be taken as a string resource id.
        return String.valueOf(praiseNum);
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
        notifyChange();
    }

    public ArrayList<ReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(ArrayList<ReplyBean> replyList) {
        // Stores the given list itself, so later edits to that list show up here but are redrawn
        // only after another notify call.
        this.replyList = replyList;
        notifyChange();
    }

    /**
     * The item layouts pass this straight to the reply button's setVisibility: VISIBLE for a
     * teacher, who replies to the record (WholeBookRecordFragment.requestReply).
     */
    public int showReply() {
        // Evaluated on each call, so the button follows whoever is logged in at that moment rather
        // than a stored flag.
        return WisDomApplication.getInstance().getUserModule().isTeacher() ? android.view.View.VISIBLE : android.view.View.GONE;
    }

    public int getAudioSoundStateRes() {
        return audioSoundStateRes;
    }

    public void setAudioSoundStateRes(int audioSoundStateRes) {
        this.audioSoundStateRes = audioSoundStateRes;
        notifyChange();
    }

    public Drawable getAudioSoundStateDrawable() {
        // Resolved against the application context on every call; each setAudioSoundStateRes plus
        // notifyChange makes the bound image read it again, which is how the play animation
        // advances frame by frame.
        return ContextCompat.getDrawable(WisDomApplication.getInstance(), audioSoundStateRes);
    }

    /**
     * A teacher's reply to the record.
     */
    public static class ReplyBean implements Serializable {
        private String teacherId;
        private String teacherName;
        private String teacherReply;

        public ReplyBean(String teacherId, String teacherName, String teacherReply) {
            this.teacherId = teacherId;
            this.teacherName = teacherName;
            this.teacherReply = teacherReply;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherNameStr() {
            // Appends a full-width colon for display, e.g. "Zhang" gives "Zhang："; a null name
            // gives "null：".
            return teacherName + "：";
        }

        public String getTeacherReply() {
            return teacherReply;
        }

        public void setTeacherReply(String teacherReply) {
            // ReplyBean is not observable, so changing a reply here does not redraw anything; the
            // owning record redraws when setReplyList is called.
            this.teacherReply = teacherReply;
        }
    }
}
