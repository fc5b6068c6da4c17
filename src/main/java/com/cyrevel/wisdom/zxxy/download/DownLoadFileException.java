/*
 * Checked exception for a failed download that carries the status code together with a message
 * meant for the user. The static getDetailMessage(int) builds such a message: 404, 410 and 400 get
 * fixed texts, and any other code gets a generic text with the code appended, so 500 gives
 * "下载失败(500)".
 */
package com.cyrevel.wisdom.zxxy.download;

/**
 * 下载时服务器返回错误状态码（404、410、400 等）抛出的异常，带给用户看的说明。
 */
public class DownLoadFileException extends Exception {
    private final int statusCode;
    /**
     * Holds the same text that is passed to Exception, so getDetailMessage() and getMessage()
     * return the same string.
     */
    private final String detailMessage;

    public DownLoadFileException(String detailMessage, int statusCode) {
        super(detailMessage);
        this.detailMessage = detailMessage;
        this.statusCode = statusCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static String getDetailMessage(int statusCode) {
        switch (statusCode) {
            case 404:
                return "下载文件不存在";
            case 410:
                return "下载文件已被删除";
            case 400:
                return "下载请求有误";
            default:
                return "下载失败(" + statusCode + ")";
        }
    }
}
