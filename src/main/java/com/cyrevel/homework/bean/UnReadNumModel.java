/*
 * Plain holder for unread counts of chats, messages, notices and activities, plus a total. Each
 * count defaults to zero.
 */
package com.cyrevel.homework.bean;

public class UnReadNumModel {

    private int unChatNum;
    private int unMsgNum;
    /**
     * Set on its own through its setter. No method here adds up the other counts, so keeping the
     * total consistent with them is left to the caller.
     */
    private int unNumTotal;

    private int unNoticeNum;
    private int unActivityNum;

    public int getUnChatNum() {
        return unChatNum;
    }

    public void setUnChatNum(int unChatNum) {
        this.unChatNum = unChatNum;
    }

    public int getUnMsgNum() {
        return unMsgNum;
    }

    public void setUnMsgNum(int unMsgNum) {
        this.unMsgNum = unMsgNum;
    }

    public int getUnNoticeNum() {
        return unNoticeNum;
    }

    public int getUnActivityNum() {
        return unActivityNum;
    }

    public void setUnActivityNum(int unActivityNum) {
        this.unActivityNum = unActivityNum;
    }

    public void setUnNoticeNum(int unNoticeNum) {
        this.unNoticeNum = unNoticeNum;
    }

    public int getUnNumTotal() {
        return unNumTotal;
    }

    public void setUnNumTotal(int unNumTotal) {
        this.unNumTotal = unNumTotal;
    }
}
