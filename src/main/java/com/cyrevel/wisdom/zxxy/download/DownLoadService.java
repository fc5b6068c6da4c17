/*
 * A started service that turns command intents into download operations on the shared
 * DownloaderManager and reports each download's progress back to the app as ordered broadcasts.
 * Every command first makes sure the manager exists, with this service as its context and the
 * anonymous listener as its callback sink. The listener's pause, failure and success callbacks ask
 * the manager to promote a waiting download. When the manager reports no tasks left, the service
 * stops itself. On success, the listener first stores the finished resource in the local database
 * through DbUtils.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;

import java.util.Date;

/**
 * 后台下载服务
 */
public class DownLoadService extends Service {

    /**
     * Extra keys carried only by loading broadcasts, alongside the common keys below.
     */
    public static final String DOWNLOAD_PROGRESS = "com.cyrevel.download.progress";
    public static final String DOWNLOAD_FILE_SPEED = "com.cyrevel.download.filespeed";

    /**
     * Actions of the broadcasts this service sends outward, one per download event.
     */
    public static final String DOWNLOAD_ADD_ACTION = "com.cyrevel.download.action.add";
    public static final String DOWNLOAD_START_ACTION = "com.cyrevel.download.action.start";
    public static final String DOWNLOAD_PAUSE_ACTION = "com.cyrevel.download.action.pause";
    public static final String DOWNLOAD_ERROR_ACTION = "com.cyrevel.download.action.error";
    public static final String DOWNLOAD_LOADING_ACTION = "com.cyrevel.download.action.loading";
    public static final String DOWNLOAD_SCUESS_ACTION = "com.cyrevel.download.action.scuess";

    /**
     * Extra keys present in every outgoing broadcast.
     */
    public static final String DOWNLOAD_FILEBEAN = "com.cyrevel.download.filebean";
    public static final String DOWNLOAD_URL = "com.cyrevel.download.url";
    public static final String DOWNLOAD_FILE_CURRENT_SIZE = "com.cyrevel.download.filecurrentsize";
    public static final String DOWNLOAD_FILESIZE = "com.cyrevel.download.filesize";

    /**
     * Actions of the intents this service accepts in onStartCommand.
     */
    public static final String ACTION_START_DOWNLOAD = "com.cyrevel.download.start";
    public static final String ACTION_PAUSE_DOWNLOAD = "com.cyrevel.download.pause";
    public static final String ACTION_PAUSE_ALL_DOWNLOAD = "com.cyrevel.download.pauseAll";
    public static final String ACTION_ADD_TO_DOWNLOAD = "com.cyrevel.download.add";
    public static final String ACTION_DELETE_DOWNLOAD = "com.cyrevel.download.delete";

    /**
     * Taken from the application in onCreate. It may be null, in which case catchProductRecord
     * skips all database writes.
     */
    private DbUtils dbUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        // Database access for recording finished downloads. This runs once per service instance,
        // before any command arrives.
        dbUtils = WisDomApplication.getInstance().getDbUtils();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts a killed service that returned a sticky
        // result. There is nothing to dispatch, so the service just delegates.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }
        final String action = intent.getAction();
        // Only the first call creates the manager. Later calls return the existing instance and
        // keep the context and listener from that first call.
        DownloaderManager.init(this, downLoadFileListener);
        // Add and start both go through startDownLoadQueue. Add differs only in whether the caller
        // already expects an add broadcast.
        if (action.equals(ACTION_ADD_TO_DOWNLOAD)) {
            DownLoadFileBean downloadFileBean = intent.getParcelableExtra(DOWNLOAD_FILEBEAN);
            startDownLoadQueue(downloadFileBean);
        } else if (action.equals(ACTION_PAUSE_ALL_DOWNLOAD)) {
            pauseALLDownLoadQueue();
        } else if (action.equals(ACTION_START_DOWNLOAD)) {
            DownLoadFileBean downloadFileBean = intent.getParcelableExtra(DOWNLOAD_FILEBEAN);
            startDownLoadQueue(downloadFileBean);
        } else if (action.equals(ACTION_PAUSE_DOWNLOAD)) {
            DownLoadFileBean downloadFileBean = intent.getParcelableExtra(DOWNLOAD_FILEBEAN);
            pauseDownLoadQueue(downloadFileBean);
        } else if (action.equals(ACTION_DELETE_DOWNLOAD)) {
            DownLoadFileBean downloadFileBean = intent.getParcelableExtra(DOWNLOAD_FILEBEAN);
            deleteDownLoadQueue(downloadFileBean);
        }
        // The default Service result is sticky, which is why a restart can deliver the null intent
        // handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can drive downloads only through startService
        // intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Called by the download tasks with the URL as the key. Each callback looks the bean up again
     * in the manager, so a URL that is no longer queued yields a null bean in the broadcast.
     */
    private DownLoadFileListener downLoadFileListener = new DownLoadFileListener() {
        @Override
        public void onDownLoadLoading(String downLoadUrl, long fileSize, long currentFileSize, long downLoadSpeed) {
            // Percentage is truncated to an int, e.g. 1536 of 4096 bytes gives 37.5, sent as 37.
            // If fileSize is 0, float division gives infinity or NaN, which the cast turns into
            // Integer.MAX_VALUE or 0.
            sendBroadcast(downLoadUrl, DOWNLOAD_LOADING_ACTION, (int) (currentFileSize * 100.0F / fileSize), fileSize, currentFileSize, downLoadSpeed, DownloaderManager.getInstance().getDownLoadFileBean(downLoadUrl));
        }

        @Override
        public void onDownLoadFailure(String downLoadUrl, String strMsg) {
            sendBroadcast(downLoadUrl, DOWNLOAD_ERROR_ACTION, DownloaderManager.getInstance().getDownLoadFileBean(downLoadUrl));
            // startTask clears interrupted tasks and may resubmit one cached bean. A result of 0
            // means nothing is running or waiting, so the service can end.
            if (DownloaderManager.getInstance().startTask() == 0) {
                LogUtil.v("download", "下载服务关闭");
                stopSelf();
            }
        }

        @Override
        public void onDownLoadStart(String downLoadUrl) {
            sendBroadcast(downLoadUrl, DOWNLOAD_START_ACTION, DownloaderManager.getInstance().getDownLoadFileBean(downLoadUrl));
        }

        @Override
        public void onDownLoadSuccess(String downLoadUrl) {
            // The bean is fetched before deleteDownLoadQueue removes the task. After removal the
            // lookup would return null, and the success broadcast would carry no bean.
            DownLoadFileBean downLoadFileBean = DownloaderManager.getInstance().getDownLoadFileBean(downLoadUrl);
            if (downLoadFileBean != null) {
                catchProductRecord(downLoadFileBean);
                // Removing the finished task from the queue keeps it out of the count that
                // startTask returns, and frees a slot under the limit of 5 in downLoadFile.
                deleteDownLoadQueue(downLoadFileBean);
                Log.v("test", "onDownLoadSuccess,url:" + downLoadUrl + "，downLoadFileBean不为空");
            } else {
                Log.v("test", "onDownLoadSuccess,url:" + downLoadUrl + "，downLoadFileBean为空");
            }
            sendBroadcast(downLoadUrl, DOWNLOAD_SCUESS_ACTION, downLoadFileBean);
            if (DownloaderManager.getInstance().startTask() == 0) {
                LogUtil.v("download", "下载服务关闭");
                stopSelf();
            }
        }

        @Override
        public void onDownLoadPause(String downLoadUrl) {
            sendBroadcast(downLoadUrl, DOWNLOAD_PAUSE_ACTION, DownloaderManager.getInstance().getDownLoadFileBean(downLoadUrl));
            if (DownloaderManager.getInstance().startTask() == 0) {
                LogUtil.v("download", "下载服务关闭");
                stopSelf();
            }
        }

    };


    private void startDownLoadQueue(DownLoadFileBean downLoadFileBean) {
        // The add broadcast is sent only for a URL the queue does not hold yet. Restarting a
        // paused or failed task therefore only triggers the later start event.
        DownLoadFileBean downLoadFileBeanLast = DownloaderManager.getInstance().getDownLoadFileBean(downLoadFileBean.getDownloadURL());
        if (downLoadFileBeanLast == null) {
            sendBroadcast(downLoadFileBean.getDownloadURL(), DOWNLOAD_ADD_ACTION, downLoadFileBean);
        }
        DownloaderManager.getInstance().downLoadFile(downLoadFileBean);
    }

    private void pauseALLDownLoadQueue() {
        // Tasks are only asked to pause. The service stops at once instead of waiting for their
        // pause callbacks.
        DownloaderManager.getInstance().stopAllDownLoad();
        LogUtil.v("download", "关闭下载服务");
        stopSelf();
    }

    private void pauseDownLoadQueue(DownLoadFileBean downLoadFileBean) {
        LogUtil.v("download", "pauseDownLoadQueue");
        DownloaderManager.getInstance().stopDownLoad(downLoadFileBean);
    }

    private void deleteDownLoadQueue(DownLoadFileBean downLoadFileBean) {
        DownloaderManager.getInstance().deleteDownLoad(downLoadFileBean);
    }

    /**
     * Stamps the resource with the current time in epoch milliseconds, then inserts or updates it
     * by id. For productType "microclass" or "sound" it does the same for the attached
     * ResourceDownloadBean. A DbException is printed and swallowed, so any write after the failing
     * one is skipped and the download still counts as successful.
     */
    private void catchProductRecord(DownLoadFileBean downLoadFileBean) {
        if (dbUtils == null) {
            return;
        }
        ResourceBean resourceBean = downLoadFileBean.getResourceBean();
        if (resourceBean == null) {
            return;
        }
        ResourceDownloadBean resourceDownloadBean = downLoadFileBean.getResourceDownloadBean();
        resourceBean.setDownloadTime(new Date().getTime());
        try {
            ResourceBean bean = dbUtils.findById(ResourceBean.class, resourceBean.getId());
            if (bean != null) {
                Log.v("test", "更新ResourceBean");
                dbUtils.update(resourceBean);
            } else {
                Log.v("test", "保存ResourceBean");
                dbUtils.save(resourceBean);
            }
            if ((resourceBean.getProductType().equals("microclass") || resourceBean.getProductType().equals("sound")) && downLoadFileBean.getResourceDownloadBean() != null) {
                ResourceDownloadBean savedDownloadBean = dbUtils.findById(ResourceDownloadBean.class, resourceDownloadBean.getId());
                if (savedDownloadBean != null) {
                    Log.v("test", "更新ResourceDownloadBean");
                    dbUtils.update(downLoadFileBean.getResourceDownloadBean());
                } else {
                    Log.v("test", "保存ResourceDownloadBean");
                    dbUtils.save(downLoadFileBean.getResourceDownloadBean());
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ordered broadcast limited to this app's package. Receivers run one at a time in priority
     * order and may abort delivery to the rest.
     */
    public void sendBroadcast(String downLoadUrl, String action, DownLoadFileBean fileBean) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putString(DOWNLOAD_URL, downLoadUrl);
        bundle.putParcelable(DOWNLOAD_FILEBEAN, fileBean);
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);

    }

    /**
     * Same as the short form, plus progress, total size, current size and speed, under the keys
     * declared at the top.
     */
    public void sendBroadcast(String downLoadUrl, String action, int progress, long fileSize, long fileCurrentSize, long speed, DownLoadFileBean fileBean) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putString(DOWNLOAD_URL, downLoadUrl);
        bundle.putParcelable(DOWNLOAD_FILEBEAN, fileBean);
        bundle.putLong(DOWNLOAD_FILESIZE, fileSize);
        bundle.putLong(DOWNLOAD_FILE_CURRENT_SIZE, fileCurrentSize);
        bundle.putLong(DOWNLOAD_FILE_SPEED, speed);
        bundle.putInt(DOWNLOAD_PROGRESS, progress);
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);

    }

}
