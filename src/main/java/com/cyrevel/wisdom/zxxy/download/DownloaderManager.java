/*
 * Process-wide singleton that the download service talks to, wrapping one DownLoadTaskQueue.
 * downLoadFile admits a bean to the queue only while it holds fewer than 5 tasks; beyond that,
 * beans wait in a local cache list. startTask, called after each pause, failure or success, prunes
 * interrupted tasks. It then moves at most one cached bean that is not paused back through
 * downLoadFile, and returns the combined count so the caller can tell when nothing is left.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.content.Context;
import android.util.Log;

import com.cyrevel.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DownloaderManager
 */

public class DownloaderManager {


    private static volatile DownloaderManager instance = null;
    private DownLoadTaskQueue downLoadTaskQueue;
    private Context context;

    /**
     * Creates the instance only when none exists yet. Otherwise the given context and listener are
     * ignored and the existing manager is returned.
     */
    public static DownloaderManager init(Context context, DownLoadFileListener downLoadFileListener) {
        if (instance == null) {
            synchronized (DownloaderManager.class) {
                instance = new DownloaderManager(context, downLoadFileListener);
            }
        }
        return instance;
    }

    /**
     * Returns null until init has run; the service always calls init before using this.
     */
    public static DownloaderManager getInstance() {
        return instance;
    }

    private DownloaderManager(Context mcontext, DownLoadFileListener downLoadFileListener) {
        context = mcontext;
        downLoadTaskQueue = new DownLoadTaskQueue(mcontext, downLoadFileListener);
    }


    public void downLoadFile(DownLoadFileBean downLoadFileBean) {
        // The limit of 5 counts every listed task, including paused or failed ones, until
        // tryClearTask removes them.
        if(downLoadTaskQueue.getALLDownloads().size()<5){
            downLoadTaskQueue.addDownLoadTask(downLoadFileBean);
        }else{
            cacheDownLoadFileBeanList.add(downLoadFileBean);
        }
    }


    public void stopAllDownLoad() {
        downLoadTaskQueue.stopAllDownLoad();
    }


    public void stopDownLoad(DownLoadFileBean downLoadFileBean) {
        LogUtil.v("download", "stopDownLoad");
        downLoadTaskQueue.pauseDownLoadTask(downLoadFileBean.getDownloadURL());
    }


    public void deleteDownLoad(DownLoadFileBean downLoadFileBean) {
        downLoadTaskQueue.deleteDownLoadTask(downLoadFileBean.getDownloadURL());
    }

    public DownLoadFileBean getDownLoadFileBean(String downLoadUrl) {
        return downLoadTaskQueue.getDownLoadFileBean(downLoadUrl);
    }


    private List<DownLoadFileBean> cacheDownLoadFileBeanList=new ArrayList<>();

    /**
     * Returns queued tasks plus cached beans, counted before any promotion. For example, 3 tasks
     * and 2 cached beans give 5, even if one bean is promoted. The first non-paused cached bean is
     * removed and passed to downLoadFile, which queues it or caches it again. Paused cached beans
     * are skipped and stay cached.
     */
    public int startTask() {
        Log.v("test", "自动检查服务开启");
        downLoadTaskQueue.tryClearTask();
        int taskSize = downLoadTaskQueue.getALLDownloads().size() + cacheDownLoadFileBeanList.size();
        Log.v("test", "任务数："+downLoadTaskQueue.getALLDownloads().size()+"--"+cacheDownLoadFileBeanList.size());
        if (taskSize == 0) {
            return 0;
        }
        if (cacheDownLoadFileBeanList.size() > 0) {
            for (int i = 0; i < cacheDownLoadFileBeanList.size(); i++) {
                DownLoadFileBean downLoadFileBean = cacheDownLoadFileBeanList.get(i);
                if(downLoadFileBean!=null){
                   if( downLoadFileBean.getDownLoadState()!=DownLoadState.pause){
                       cacheDownLoadFileBeanList.remove(downLoadFileBean);
                       downLoadFile(downLoadFileBean);
                       return taskSize;
                   }
                }
            }
        }
        return taskSize;
    }

}
