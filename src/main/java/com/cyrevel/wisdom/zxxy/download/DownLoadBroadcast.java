/*
 * Receives download status broadcasts and forwards each one to the ApplicationDownLoadManager
 * singleton. The intent's action string picks which manager method runs, and its extras carry the
 * task's bean and URL. An intent missing either extra, or carrying a null bean or empty URL,
 * changes nothing. A loading event is also dropped unless it carries total size, current size and
 * speed.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevel.utils.LogUtil;

public class DownLoadBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // getExtras returns null for an intent without extras, which the null check below covers.
        Bundle mBundle = intent.getExtras();
        String action = intent.getAction();
        // Both keys must be present before any work is done.
        if (mBundle != null && mBundle.containsKey("com.cyrevel.download.url") && mBundle.containsKey("com.cyrevel.download.filebean")) {
            dealDownLoadFile(action, mBundle);
        }


    }

    /**
     * Reads the bean and URL from the bundle, then calls the manager method named by the action
     * string.
     */
    private void dealDownLoadFile(String action, Bundle mBundle) {
        DownLoadFileBean mFileBean = null;
        String url = "";

        // The key being present does not guarantee a non-null value, hence the null check below.
        if (mBundle.containsKey("com.cyrevel.download.filebean")) {
            mFileBean = (DownLoadFileBean) mBundle.getParcelable("com.cyrevel.download.filebean");
        }

        if (mBundle.containsKey("com.cyrevel.download.url")) {
            url = mBundle.getString("com.cyrevel.download.url");
        }

        // A null bean or empty URL is only logged, and nothing reaches the manager.
        if (mFileBean == null || TextUtils.isEmpty(url)) {
            Log.v("test", "收到广播，url：" + url);
        } else {
            // Action strings that match no branch fall through with no effect.
            if (action.equals("com.cyrevel.download.action.start")) {
                LogUtil.v("download", url + "下载开始");
                // getInstance is null unless ApplicationDownLoadManager.init has already run.
                ApplicationDownLoadManager.getInstance().setDownLoadFileStart(mFileBean, url);
            } else if (action.equals("com.cyrevel.download.action.scuess")) {
                LogUtil.v("download", url + "下载成功");
                ApplicationDownLoadManager.getInstance().setDownLoadFileScuess(mFileBean, url);
            } else if (action.equals("com.cyrevel.download.action.loading")) {
                // If any one of the three progress extras is missing, the whole loading event is
                // dropped.
                if (mBundle == null || !mBundle.containsKey("com.cyrevel.download.filesize")
                        || !mBundle.containsKey("com.cyrevel.download.filecurrentsize")
                        || !mBundle.containsKey("com.cyrevel.download.filespeed")) {
                    return;
                }
                long fileSize = mBundle.getLong("com.cyrevel.download.filesize");
                long fileCurrentSize = mBundle.getLong("com.cyrevel.download.filecurrentsize");
                long speed = mBundle.getLong("com.cyrevel.download.filespeed");
                // Example for the logged percent: size 2000 and current 500 give 0.25, so 25
                // percent.
                LogUtil.v("download", url + "下载中" + (int) (100 * ((fileCurrentSize * 1.0f) / fileSize)) + "%");
                ApplicationDownLoadManager.getInstance().setDownLoadFileLoading(mFileBean, url, fileSize, fileCurrentSize, speed);
            } else if (action.equals("com.cyrevel.download.action.error")) {
                LogUtil.v("download", url + "下载失败");
                ApplicationDownLoadManager.getInstance().setDownLoadFileError(mFileBean, url);
            } else if (action.equals("com.cyrevel.download.action.pause")) {
                LogUtil.v("download", url + "下载暂停");
                ApplicationDownLoadManager.getInstance().setDownLoadFilePause(mFileBean, url);
            } else if (action.equals("com.cyrevel.download.action.add")) {
                LogUtil.v("download", url + "新增下载");
                // Registers the bean under its own download URL.
                ApplicationDownLoadManager.getInstance().addDownLoadFile(mFileBean, url);
            }
        }
    }
}
