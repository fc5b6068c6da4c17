/*
 * Holds transfer progress as three long byte counts, with plain getters and setters and no logic
 * tying them together.
 */
package com.lornevik.retrofit2.base;

/**
 * 上传/下载进度：总长度、已完成长度、本次开始前已完成的长度
 */
public class BaseProgressInfo {
    private long totalLen;
    private long currentLen;
    /**
     * Set by callers only; this class never derives it from totalLen or currentLen, and nothing
     * checks that currentLen stays within totalLen.
     */
    private long lastLen;

    public long getTotalLen() {
        return totalLen;
    }

    public void setTotalLen(long totalLen) {
        this.totalLen = totalLen;
    }

    public long getCurrentLen() {
        return currentLen;
    }

    public void setCurrentLen(long currentLen) {
        this.currentLen = currentLen;
    }

    public long getLastLen() {
        return lastLen;
    }

    public void setLastLen(long lastLen) {
        this.lastLen = lastLen;
    }
}
