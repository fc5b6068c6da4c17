/*
 * Callbacks for download events, each named by URL; the manager and the response handler both call
 * them.
 */
package com.cyrevel.wisdom.zxxy.download;

public interface DownLoadFileListener {

    void onDownLoadStart(String url);

    void onDownLoadLoading(String url,long allBytes,long curBytes,long speed);

    void onDownLoadPause(String url);

    void onDownLoadSuccess(String url);

    void onDownLoadFailure(String url,String msg);
}
