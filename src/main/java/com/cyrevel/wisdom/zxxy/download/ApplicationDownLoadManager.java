/*
 * Keeps an in-memory table of download tasks keyed by download URL and passes state changes on to
 * registered listeners. The status methods (start, loading, pause, success, error) update the bean
 * stored for a URL and notify each non-null listener. For a URL not yet in the table, start and
 * success store the passed bean without notifying anyone, and the other status methods ignore it.
 * The job methods do no downloading themselves: they send DownLoadService an intent whose action
 * string names the command, with the bean as an extra. init must run before getInstance returns
 * anything but null.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.wisdom.application.WisDomApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ApplicationDownLoadManager {

    /**
     * Set only by init; volatile so a thread reading it after init sees the fully built manager.
     */
    private static volatile ApplicationDownLoadManager instance;
    /**
     * Entries leave the table on a success event for a tracked URL, through deleteDownLoadJob,
     * through clearCache, or when getDownloadFileHashMap prunes successful entries.
     */
    private HashMap<String, DownLoadFileBean> downloadFileHashMap = new HashMap<>();
    /**
     * ArrayList.add does not check for duplicates, so a listener registered twice receives every
     * event twice.
     */
    private ArrayList<DownLoadFileListener> downLoadFileListenerArrayList = new ArrayList<>();


    private ApplicationDownLoadManager() {
        // Replaces the map from the field initializer with another empty map, so the manager
        // starts with no tracked URLs.
        downloadFileHashMap = new HashMap<String, DownLoadFileBean>();
    }
    /**
     * Builds a manager only while instance is null; once it is set, later calls return the same
     * object.
     */
    public static ApplicationDownLoadManager init() {
        if (instance == null) {
            synchronized (ApplicationDownLoadManager.class) {
                instance = new ApplicationDownLoadManager();
            }
        }
        return instance;
    }
    /**
     * Returns null until init has run, and DownLoadBroadcast calls the manager through this
     * method.
     */
    public static ApplicationDownLoadManager getInstance() {
        return instance;
    }

    /**
     * Returns the tracked bean for the URL, or null when the URL is not in the table.
     */
    public DownLoadFileBean checkDownloadUrl(String requestUrl) {
        return downloadFileHashMap.get(requestUrl);
    }

    /**
     * A tracked URL gets its stored bean updated, not the argument. An unknown URL has the
     * argument stored and marked start, and no listener is called, so the first start event for a
     * URL is silent.
     */
    public void setDownLoadFileStart(DownLoadFileBean downLoadBean, String mUrl) {
        DownLoadFileBean mDownLoadFileBean = downloadFileHashMap.get(mUrl);
        if (mDownLoadFileBean != null) {
            LogUtil.v("更新数据：start");
            mDownLoadFileBean.setDownLoadState(DownLoadState.start);
            for(DownLoadFileListener listener:downLoadFileListenerArrayList){
                if(listener!=null){
                    listener.onDownLoadStart(mUrl);
                }
            }
        } else {
            downloadFileHashMap.put(mUrl, downLoadBean);
            downLoadBean.setDownLoadState(DownLoadState.start);
        }

    }

    /**
     * Events for URLs not in the table are ignored.
     */
    public void setDownLoadFilePause(DownLoadFileBean downLoadBean, String mUrl) {
        DownLoadFileBean mDownLoadFileBean = downloadFileHashMap.get(mUrl);
        if (mDownLoadFileBean != null) {
            LogUtil.v("更新数据：pause");
            mDownLoadFileBean.setDownLoadState(DownLoadState.pause);
            for(DownLoadFileListener listener:downLoadFileListenerArrayList){
                if(listener!=null){
                    listener.onDownLoadPause(mUrl);
                }
            }
        }

    }

    /**
     * For a tracked URL the entry is removed before listeners run, so checkDownloadUrl called from
     * onDownLoadSuccess returns null. An untracked URL is instead stored with the success state.
     */
    public void setDownLoadFileScuess(DownLoadFileBean downLoadBean, String mUrl) {
        DownLoadFileBean mDownLoadFileBean = downloadFileHashMap.get(mUrl);
        if (mDownLoadFileBean != null) {
            LogUtil.v("更新数据：scuess");
            mDownLoadFileBean.setDownLoadState(DownLoadState.success);
            downloadFileHashMap.remove(mUrl);
            for(DownLoadFileListener listener:downLoadFileListenerArrayList){
                if(listener!=null){
                    listener.onDownLoadSuccess(mUrl);
                }
            }
        } else {
            downloadFileHashMap.put(mUrl, downLoadBean);
            downLoadBean.setDownLoadState(DownLoadState.success);
        }

    }

    /**
     * allBytes is the total size and curBytes the count received so far. Both overwrite the stored
     * bean's figures, so the bean always holds the latest event's values.
     */
    public void setDownLoadFileLoading(DownLoadFileBean downLoadBean, String mUrl, long allBytes, long curBytes, long speed) {
        DownLoadFileBean mDownLoadFileBean = downloadFileHashMap.get(mUrl);
        if (mDownLoadFileBean != null) {
            LogUtil.v("更新数据：loading");
            mDownLoadFileBean.setDownLoadState(DownLoadState.progress);
            mDownLoadFileBean.setFileCurrentSize(curBytes);
            mDownLoadFileBean.setFileSize(allBytes);
            mDownLoadFileBean.setSpeed(speed);
            for(DownLoadFileListener listener:downLoadFileListenerArrayList){
                if(listener!=null){
                    listener.onDownLoadLoading(mUrl, allBytes, curBytes, speed);
                }
            }
        }

    }

    /**
     * Listeners always get the same fixed failure message here, whatever error the sender
     * reported.
     */
    public void setDownLoadFileError(DownLoadFileBean mFileBean, String url) {
        DownLoadFileBean mDownLoadFileBean = downloadFileHashMap.get(url);
        if (mDownLoadFileBean != null) {
            LogUtil.v("更新数据：error");
            mDownLoadFileBean.setDownLoadState(DownLoadState.error);
            for(DownLoadFileListener listener:downLoadFileListenerArrayList){
                if(listener!=null){
                    listener.onDownLoadFailure(url,"下载失败");
                }
            }
        }

    }

    /**
     * Sends the service the add command with the bean. The intent targets the service through the
     * application context but is started through the activity.
     */
    public void newDownLoadJob(Activity context, DownLoadFileBean mFileBean) {
        Intent mIntent = new Intent(WisDomApplication.getInstance(), DownLoadService.class);
        mIntent.setAction("com.cyrevel.download.add");
        mIntent.putExtra("com.cyrevel.download.filebean", mFileBean);
        context.startService(mIntent);
    }

    /**
     * Sends the pause command for this bean's task.
     */
    public void pasueDownLoadJob(Activity context, DownLoadFileBean mFileBean) {
        Intent mIntent = new Intent(WisDomApplication.getInstance(), DownLoadService.class);
        mIntent.setAction("com.cyrevel.download.pause");
        mIntent.putExtra("com.cyrevel.download.filebean", mFileBean);
        context.startService(mIntent);
    }

    /**
     * Decides by the tracked entry for the bean's URL. With the same file path, the stored state
     * picks the step. Success restarts only if the file has vanished. Progress sends pause, so a
     * second call on a running task acts as a toggle. Pause or start resumes with the stored bean.
     * Error deletes the temp file and restarts. Any other state sends nothing. A different path,
     * or an untracked URL, starts the new bean.
     */
    public void startDownLoadJob(Activity context, DownLoadFileBean newDownLoadFileBean) {
        if (downloadFileHashMap.containsKey(newDownLoadFileBean.getDownloadURL())) {
            DownLoadFileBean oldDownLoadFileBean = downloadFileHashMap.get(newDownLoadFileBean.getDownloadURL());
            if (newDownLoadFileBean.getFilePath().equals(oldDownLoadFileBean.getFilePath())) {
                File downloadedFile = new File(oldDownLoadFileBean.getFilePath());
                if (oldDownLoadFileBean.getDownLoadState() == DownLoadState.success) {

                    // If the finished file still exists nothing is sent, so the call does nothing.
                    if (!downloadedFile.exists()) {
                        LogUtil.v("download", "重新下载");
                        Intent mIntent = new Intent(WisDomApplication.getInstance(), DownLoadService.class);
                        mIntent.setAction("com.cyrevel.download.start");
                        mIntent.putExtra("com.cyrevel.download.filebean", oldDownLoadFileBean);
                        context.startService(mIntent);
                    }

                } else if (oldDownLoadFileBean.getDownLoadState() == DownLoadState.progress) {
                    LogUtil.v("download", "暂停");
                    // The stored state only changes once the pause broadcast reaches
                    // setDownLoadFilePause, so a repeat call before then sends pause again.
                    pasueDownLoadJob(context, oldDownLoadFileBean);
                } else if (oldDownLoadFileBean.getDownLoadState() == DownLoadState.pause || oldDownLoadFileBean.getDownLoadState() == DownLoadState.start) {
                    LogUtil.v("download", "继续下载");
                    Intent mIntent = new Intent(WisDomApplication.getInstance(), DownLoadService.class);
                    mIntent.setAction("com.cyrevel.download.start");
                    mIntent.putExtra("com.cyrevel.download.filebean", oldDownLoadFileBean);
                    context.startService(mIntent);
                } else if (oldDownLoadFileBean.getDownLoadState() == DownLoadState.error) {
                    // Both beans share filePath in this branch, so this is the same path.download
                    // temp file the stored bean would use; removing it makes the restart begin
                    // from an empty temp file.
                    if (new File(newDownLoadFileBean.getTempFilePath()).exists()) {
                        Log.v("test", "文件下载错误，删除本地缓存文件");
                        CommonUtils.deleteFile(newDownLoadFileBean.getTempFilePath());
                    }
                    Intent mIntent = new Intent(WisDomApplication.getInstance(), DownLoadService.class);
                    mIntent.setAction("com.cyrevel.download.start");
                    mIntent.putExtra("com.cyrevel.download.filebean", oldDownLoadFileBean);
                    context.startService(mIntent);
                }
            } else {
                // The table still holds the old bean for this URL; the new bean is sent, not
                // stored here.
                Intent mIntent = new Intent(WisDomApplication.getInstance(), DownLoadService.class);
                mIntent.setAction("com.cyrevel.download.start");
                mIntent.putExtra("com.cyrevel.download.filebean", newDownLoadFileBean);
                context.startService(mIntent);
            }
        } else {
            LogUtil.v("download", "第一次下载");
            Intent mIntent = new Intent(WisDomApplication.getInstance(), DownLoadService.class);
            mIntent.setAction("com.cyrevel.download.start");
            mIntent.putExtra("com.cyrevel.download.filebean", newDownLoadFileBean);
            context.startService(mIntent);
        }

    }



    /**
     * Carries no bean extra, only the pauseAll action.
     */
    public void pasueAllDownLoadJob(Activity context) {
        Intent mIntent = new Intent(WisDomApplication.getInstance(), DownLoadService.class);
        mIntent.setAction("com.cyrevel.download.pauseAll");
        context.startService(mIntent);
    }


    /**
     * The key comes from the bean's own URL, not mUrl, so later lookups by the broadcast URL find
     * it only when the two strings are equal.
     */
    public void addDownLoadFile(DownLoadFileBean mFileBean, String mUrl) {
        downloadFileHashMap.put(mFileBean.getDownloadURL(), mFileBean);
    }

    /**
     * Drops every tracked entry; registered listeners stay.
     */
    public void clearCache() {
        downloadFileHashMap.clear();
    }

    /**
     * Only forgets the entry: no intent is sent and no file is touched.
     */
    public void deleteDownLoadJob(DownLoadFileBean mFileBean) {
        downloadFileHashMap.remove(mFileBean.getDownloadURL());
    }

    /**
     * 获取下载数据
     *
     * @return map
     */
    public HashMap getDownloadFileHashMap() {
        // Successful entries are pruned first. The live map itself is returned, so changes the
        // caller makes alter the manager's table.
        removeSuccess();
        return downloadFileHashMap;
    }
    /**
     * Removing a key while looping over keySet would make the next iteration throw
     * ConcurrentModificationException. So each pass removes at most one success entry, breaks, and
     * starts over by recursion; three finished entries take four scans.
     */
    private void removeSuccess(){

        for(String url:downloadFileHashMap.keySet()){
            if(downloadFileHashMap.get(url).getDownLoadState() == DownLoadState.success){
                downloadFileHashMap.remove(url);
                removeSuccess();
                break;
            }
        }
    }
    /**
     * Listeners are notified in the order they were registered.
     */
    public void registerListener(DownLoadFileListener listener){
        downLoadFileListenerArrayList.add(listener);
    }



    /**
     * Removes the first entry equal to the listener; an unregistered listener is a no-op.
     */
    public void unregisterListener(DownLoadFileListener listener) {
        downLoadFileListenerArrayList.remove(listener);
    }


}
