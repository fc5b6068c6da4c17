/*
 * Base for upload and download callbacks. Subclasses must implement the loading, progress, warning
 * and integer-code error methods. The Throwable error and response hooks do nothing unless
 * overridden.
 */
package com.lornevik.retrofit2.base;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class OnProgressListener {
    /**
     * 正在上传或下载
     */
    public abstract void onLoading(BaseProgressInfo baseProgressInfo, boolean done, long lastLen, long currentLen);

    public abstract void onChange(int progress);

    public abstract void onWarm(int code);

    /**
     * 出现异常
     */
    public abstract void onError(int code);

    public void onError(Throwable cause) {

    }


    /**
     * 服务器返回后回调
     */

    public void onResponse(Response<ResponseBody> response) {
    }

}
