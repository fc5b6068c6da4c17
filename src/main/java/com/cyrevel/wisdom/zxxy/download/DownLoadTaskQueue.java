/*
 * Holds one DownLoadSingleTask per download URL in a Vector and runs the tasks on a fixed pool of
 * five threads. addDownLoadTask finds a task by URL and submits either a new task or one that is
 * paused, failed or idle again. Pause and delete look the task up by URL and ask it to pause;
 * delete also drops it from the list. tryClearTask later prunes interrupted, unfinished tasks.
 * Submitted futures are recorded per Context in a weak map, so cancelRequests can cancel them and
 * shut the pool down.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevel.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownLoadTaskQueue {


    /**
     * Core and maximum size are equal, so the pool never grows past 5 threads. The zero keep-alive
     * has no effect on core threads, which do not time out by default.
     */
    private static final int DEFAULT_MAXIMUM_POOL_SIZE = 0x5;
    private static final int DEFAULT_CORE_POOL_SIZE = 0x5;
    private static final long DEFAULT_KEEP_ALIVETIME = 0;
    private Context context;
    private ThreadPoolExecutor tPoolExecutor;
    /**
     * Tasks stay listed after they pause or fail. Lookups by URL and the task count in
     * getALLDownloads therefore include them.
     */
    private Vector<DownLoadSingleTask> downLoadTaskQueue = new Vector<>();
    /**
     * Handed to every new task, which reports its events through it.
     */
    public DownLoadFileListener downLoadFileListener;
    /**
     * WeakHashMap keys let an entry vanish once its Context is no longer strongly reachable. The
     * futures themselves are also held only weakly.
     */
    private Map<Context, List<WeakReference<Future<?>>>> requestMap = null;

    public DownLoadTaskQueue(Context context, DownLoadFileListener downLoadFileListener) {
        this.context = context;
        this.downLoadFileListener = downLoadFileListener;
        initThreaPool();
    }

    private void initThreaPool() {
        // With 5 busy threads and 3 queued tasks, a ninth submit runs on the calling thread under
        // CallerRunsPolicy. After shutdownNow, that policy silently discards further submissions.
        tPoolExecutor = new ThreadPoolExecutor(DEFAULT_CORE_POOL_SIZE, DEFAULT_MAXIMUM_POOL_SIZE, DEFAULT_KEEP_ALIVETIME, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(
                3), new ThreadPoolExecutor.CallerRunsPolicy());
        requestMap = new WeakHashMap<>();
    }

    /**
     * A null bean or an empty URL is ignored. A URL already running or finished, i.e. in the
     * start, progress or success state, is also ignored, so duplicate adds do not start a second
     * download.
     */
    public void addDownLoadTask(DownLoadFileBean downLoadFileBean) {
        if (downLoadFileBean == null) {
            return;
        }
        if (TextUtils.isEmpty(downLoadFileBean.getDownloadURL())) {
            return;
        }
        DownLoadSingleTask downLoadSingleTask = getDownLoadSingleTak(downLoadFileBean.getDownloadURL());

        if (downLoadSingleTask == null) {
            downLoadSingleTask = new DownLoadSingleTask(downLoadFileBean, downLoadFileListener);
            downLoadTaskQueue.add(downLoadSingleTask);
            startTask(context, downLoadSingleTask);
        } else if (downLoadSingleTask.getDownLoadState() == DownLoadState.error || downLoadSingleTask.getDownLoadState() == DownLoadState.pause || downLoadSingleTask.getDownLoadState() == DownLoadState.init) {
            // The same task object is resubmitted, so it keeps its bean and state.
            startTask(context, downLoadSingleTask);
        }

    }

    public void deleteDownLoadTask(String downLoadUrl) {
        DownLoadSingleTask downLoadSingleTask = getDownLoadSingleTak(downLoadUrl);
        if (downLoadSingleTask != null) {
            // Pausing before removal stops a running transfer; without it, the thread would keep
            // downloading a task that lookups can no longer find.
            downLoadSingleTask.pauseDownLoad();
            downLoadTaskQueue.remove(downLoadSingleTask);
        }
    }


    public void pauseDownLoadTask(String downLoadUrl) {
        LogUtil.v("download", "pauseDownLoad");
        DownLoadSingleTask downLoadSingleTask = getDownLoadSingleTak(downLoadUrl);
        if (downLoadSingleTask != null) {
            downLoadSingleTask.pauseDownLoad();
        }
    }


    private synchronized DownLoadSingleTask getDownLoadSingleTak(String downLoadUrl) {
        for (DownLoadSingleTask downLoadSingleTask : downLoadTaskQueue) {
            if (downLoadSingleTask.getDownLoadUrl().equals(downLoadUrl)) {
                return downLoadSingleTask;
            }
        }
        return null;
    }


    /**
     * Drops tasks that were interrupted before finishing, e.g. paused or failed, so they no longer
     * count as active. Finished tasks and running tasks stay.
     */
    public void tryClearTask() {
        LogUtil.v("test", "tryClearTask");
        Iterator<DownLoadSingleTask> iterator = downLoadTaskQueue.iterator();
        while (iterator.hasNext()) {
            DownLoadSingleTask downLoadSingleTask = iterator.next();
            if (downLoadSingleTask.isInterrupt() && downLoadSingleTask.isDownloadFinish() == false) {
                LogUtil.v("test", "removeTask的Url:" + downLoadSingleTask.getDownLoadUrl());
                iterator.remove();
            }
        }
    }

    /**
     * Builds a fresh list on each call; callers use its size as the number of tasks held.
     */
    public ArrayList<DownLoadFileBean> getALLDownloads() {
        ArrayList<DownLoadFileBean> arrayList = new ArrayList<>();
        for (DownLoadSingleTask downLoadSingleTask : downLoadTaskQueue) {
            arrayList.add(downLoadSingleTask.getDownLoadFileBean());
        }
        return arrayList;
    }


    /**
     * Cancels every still-reachable future recorded for this context, then shuts the whole pool
     * down. Tasks added later are discarded rather than run.
     */
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        LogUtil.v("download", "cancelRequests结束线程池");
        List<WeakReference<Future<?>>> requestList = requestMap.get(context);
        if (requestList != null) {
            for (WeakReference<Future<?>> requestRef : requestList) {
                Future<?> request = requestRef.get();
                if (request != null) {
                    request.cancel(mayInterruptIfRunning);
                }
            }
        }
        requestMap.remove(context);
        tPoolExecutor.shutdownNow();
    }

    /**
     * 开始提交请求
     */
    protected void startTask(Context context, DownLoadSingleTask downLoadSingleTask) {
        // With a null context the task is still submitted, but its future is not tracked for
        // cancellation.
        Future<?> request = tPoolExecutor.submit(downLoadSingleTask);
        if (context != null) {
            List<WeakReference<Future<?>>> requestList = requestMap.get(context);
            if (requestList == null) {
                requestList = new LinkedList<WeakReference<Future<?>>>();
                requestMap.put(context, requestList);
            }
            requestList.add(new WeakReference<Future<?>>(request));
        }
    }

    public void stopAllDownLoad() {
        for (DownLoadSingleTask downLoadSingleTask : downLoadTaskQueue) {
            downLoadSingleTask.pauseDownLoad();
        }

    }

    public DownLoadFileBean getDownLoadFileBean(String downLoadUrl) {


        Log.v("test", "getDownLoadFileBean,downLoadUrl:" + downLoadUrl + "downLoadTaskQueue数量：" + downLoadTaskQueue.size());
        for (DownLoadSingleTask downLoadSingleTask : downLoadTaskQueue) {
            if (downLoadSingleTask.getDownLoadUrl().equals(downLoadUrl)) {
                return downLoadSingleTask.getDownLoadFileBean();
            }
        }
        return null;
    }

}
