/*
 * Progress record for one download that adds the target file path to the inherited total, current
 * and last byte counts.
 */
package com.lornevik.retrofit2.download;

import com.lornevik.retrofit2.base.BaseProgressInfo;

/**
 * 一个下载：保存路径与进度
 */
public class DownloadInfo extends BaseProgressInfo {
    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
