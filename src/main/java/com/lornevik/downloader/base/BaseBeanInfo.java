/*
 * Mutable record of one download: source url, target file path, bytes written so far and total
 * size. DownloadTool sets both lengths while it writes the file. totalLength comes from the body's
 * content length, which OkHttp reports as -1 when the server does not send it.
 */
package com.lornevik.downloader.base;

/**
 * 一个下载任务：地址、保存路径与进度
 */
public class BaseBeanInfo {
    private String url;
    private String path;
    private long currentLength;
    private long totalLength;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
