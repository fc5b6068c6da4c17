/*
 * Holds one public, unsynchronized int state that callers read and write directly.
 */
package com.lornevik.retrofit2.download;

/**
 * 下载控制：baseProgressState 为当前状态，写文件出错时置为 3
 */
public class DownloadControl {
    public int baseProgressState;
}
