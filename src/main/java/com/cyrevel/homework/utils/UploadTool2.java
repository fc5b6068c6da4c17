/*
 * Runs a batch of media uploads with a cap on how many run at once, counts successes and failures,
 * and reports each item's state. startUpload resets failed items, clears the previous batch
 * through release, settles items that already have a URL or cannot be uploaded, and queues the
 * rest as UploadTask objects. startOrNext launches queued tasks until maxNum are in flight, and
 * each finished task updates the shared counters, frees its slot and calls startOrNext again, so
 * the queue drains itself. The listener given to setOnUploadListener is wrapped so every event
 * also stores the item's state and, when a Context is set, sends a broadcast. setContext and
 * setOnUploadListener must be called before startUpload for events to be reported.
 */
package com.cyrevel.homework.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevel.homework.http.QiNiuManger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadTool2 {

    /**
     * Item states are stored on each MediaResBean and sent as the state extra; startUpload turns
     * STATE_ERROR back into STATE_NO so failed items are retried.
     */
    public static final int STATE_NO = 0;//请添加
    public static final int STATE_WAITING = 1;//等待中
    public static final int STATE_UPLOADING = 2;//上传中
    public static final int STATE_ERROR = 3;//上传失败
    public static final int STATE_SUCCESS = 4;//上传成功
    /**
     * Broadcast extra keys: the state code is always put, and progress in percent only for
     * STATE_UPLOADING.
     */
    public static final String STR_STATE_TAG = "state";
    public static final String STR_STATE_PROGRESS = "progress";
    /**
     * Tasks of the current batch; created on the first startUpload and emptied by release.
     */
    private List<UploadTask> uploadTasks;
    /**
     * Cap on tasks uploading at once, checked against currentProgressNum, which counts tasks
     * started but not yet finished.
     */
    private int maxNum = 3;
    /**
     * totalNum counts every item of the batch, including those settled without uploading; once
     * successNum plus errorNum reaches it, startOrNext does nothing.
     */
    private int totalNum;
    private int successNum;
    private int errorNum;
    private int currentProgressNum;
    private OnUploadListener onUploadListener;
    /**
     * Set by onDestroy and never cleared, so the callbacks guarded by it stay silent for the rest
     * of this object's life.
     */
    private boolean callCancel;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The given listener may be null; the field always holds the wrapper after this call, so the
     * null checks elsewhere only matter when this was never called.
     */
    public void setOnUploadListener(final OnUploadListener onUploadListener) {
        this.onUploadListener = new UploadTool2.OnUploadListener() {

            @Override
            public void onUploadStart(MediaResBean mediaResBean, int totalNum, int successNum, int errorNum) {
                if (onUploadListener != null) {
                    onUploadListener.onUploadStart(mediaResBean, totalNum, successNum, errorNum);
                }
                sendIntent(mediaResBean, STATE_WAITING);
            }

            @Override
            public void onUpload(MediaResBean mediaResBean, boolean isSuccess, int totalNum, int successNum, int errorNum) {
                if (onUploadListener != null) {
                    onUploadListener.onUpload(mediaResBean, isSuccess, totalNum, successNum, errorNum);
                }
                sendIntent(mediaResBean, isSuccess ? STATE_SUCCESS : STATE_ERROR);
            }

            @Override
            public void onUploading(MediaResBean mediaResBean, long totalSize, long currentSize, int totalNum, int successNum, int errorNum) {
                if (onUploadListener != null) {
                    onUploadListener.onUploading(mediaResBean, totalSize, currentSize, totalNum, successNum, errorNum);
                }
                // Percent of totalSize, e.g. currentSize 37 of 100 gives (int)(3700f / 100) = 37;
                // UploadTask always passes a total of 100.
                sendIntent(mediaResBean, STATE_UPLOADING, (int) ((float) (100L * currentSize) / totalSize));
            }
        };
    }

    private void sendIntent(MediaResBean mediaResBean, int state) {
        sendIntent(mediaResBean, state, 0);
    }

    private void sendIntent(MediaResBean mediaResBean, int state, int progress) {
        // The state is stored on the bean even when no broadcast can be sent, so code reading
        // getState still sees it.
        if (mediaResBean != null) {
            mediaResBean.setState(state);
        }
        // No broadcast without a Context or a local path, since the path is the action.
        if (context == null || mediaResBean == null || TextUtils.isEmpty(mediaResBean.getLocalPath())) {
            return;
        }
        // the local path doubles as the broadcast action so each item can listen for its own state
        Intent intent = new Intent();
        intent.setAction(mediaResBean.getLocalPath());
        if (state == STATE_UPLOADING) {
            intent.putExtra(STR_STATE_PROGRESS, progress);
        }
        intent.putExtra(STR_STATE_TAG, state);
        context.sendBroadcast(intent);
    }

    /**
     * Lowering the cap takes effect only as running tasks finish, because startOrNext never stops
     * a started task.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * A null list is ignored. Only items with no URL whose local path names an existing file are
     * queued; the rest are settled at once, as success with a URL and as failure without. For
     * example three items, one with a URL, one with a missing file and one new file, give
     * successNum 1, errorNum 1 and one queued task.
     */
    public void startUpload(List<MediaResBean> mediaResBeans) {
        if (mediaResBeans == null) {
            return;
        }
        // Runs first so items that failed in an earlier batch are not skipped by the STATE_ERROR
        // check in startOrNext.
        resetMediaResBeans(mediaResBeans);
        if (uploadTasks == null) {
            uploadTasks = new ArrayList<>();
        }
        // release zeroes all counters, so totalNum must be set after it.
        release();
        totalNum = mediaResBeans.size();
        for (int i = 0; i < mediaResBeans.size(); i++) {
            MediaResBean mediaResBean = mediaResBeans.get(i);
            if (TextUtils.isEmpty(mediaResBean.getUrl()) && !TextUtils.isEmpty(mediaResBean.getLocalPath()) && new File(mediaResBean.getLocalPath()).exists()) {
                uploadTasks.add(new UploadTask(mediaResBeans.get(i), getUploadOneListener()));
            } else {
                // Settled items still get a start event before their result, the same order
                // uploaded items follow.
                if (onUploadListener != null) {
                    onUploadListener.onUploadStart(mediaResBean, totalNum, successNum, errorNum);
                }
                if (!TextUtils.isEmpty(mediaResBean.getUrl())) {
                    mediaResBean.setState(STATE_SUCCESS);
                    successNum++;
                    if (onUploadListener != null&&!callCancel) {
                        onUploadListener.onUpload(mediaResBean, true, totalNum, successNum, errorNum);
                    }
                } else {
                    mediaResBean.setState(STATE_ERROR);
                    errorNum++;
                    if (onUploadListener != null&&!callCancel) {
                        onUploadListener.onUpload(mediaResBean, false, totalNum, successNum, errorNum);
                    }
                }
            }
        }
        // If every item was settled above, the totals already match and nothing starts.
        startOrNext();
    }

    private void resetMediaResBeans(List<MediaResBean> mediaResBeans) {
        if (mediaResBeans != null) {
            for (int i = 0; i < mediaResBeans.size(); i++) {
                MediaResBean mediaResBean = mediaResBeans.get(i);
                if (mediaResBean.getState() == STATE_ERROR) {
                    mediaResBean.setState(STATE_NO);
                }
            }
        }
    }

    /**
     * Synchronized so calls from startUpload and from task callbacks do not interleave. Tasks are
     * walked in list order; an idle task with no URL that has neither failed nor succeeded is
     * started until maxNum are in flight, and a started task is skipped later because it is busy
     * or its state is final.
     */
    private synchronized void startOrNext() {
        // Also returns for an empty batch, where totalNum is 0.
        if (totalNum <= successNum + errorNum) {
            return;
        }
        for (int i = 0; i < uploadTasks.size(); i++) {
            final UploadTask uploadTask = uploadTasks.get(i);
            if (currentProgressNum >= maxNum) {
                break;
            }
            if (uploadTask != null && !uploadTask.isLoading()
                    && !uploadTask.isUploading
                    && TextUtils.isEmpty(uploadTask.mediaResBean.getUrl())
                    && uploadTask.mediaResBean.getState() != STATE_ERROR
                    && uploadTask.mediaResBean.getState() != STATE_SUCCESS) {
                // The slot is taken before execute because the task's result callback frees it
                // again.
                currentProgressNum++;
                uploadTask.execute();
                if (onUploadListener != null&&!callCancel) {
                    onUploadListener.onUploadStart(uploadTask.mediaResBean, totalNum, successNum, errorNum);
                }
            }
        }
    }

    /**
     * A result updates the counters and frees the slot, and startOrNext refills it before the
     * listener is told, so the reported counts already include this result.
     */
    private UploadTask.OnUploadListener getUploadOneListener() {
        return new UploadTask.OnUploadListener() {

            @Override
            public void onUpload(MediaResBean mediaResBean, boolean isSuccess) {
                if (isSuccess) {
                    successNum++;
                } else {
                    errorNum++;
                }
                currentProgressNum--;
                startOrNext();
                if (onUploadListener != null&&!callCancel) {
                    onUploadListener.onUpload(mediaResBean, isSuccess, totalNum, successNum, errorNum);
                }
            }

            @Override
            public void onUploading(MediaResBean mediaResBean, long totalSize, long currentSize) {
                if (onUploadListener != null&&!callCancel) {
                    onUploadListener.onUploading(mediaResBean, totalSize, currentSize, totalNum, successNum, errorNum);
                }
            }
        };
    }

    /**
     * Each old task loses its listener, so a late result from it no longer changes the counters of
     * a new batch.
     */
    private void release() {
        currentProgressNum = 0;
        successNum = 0;
        errorNum = 0;
        totalNum = 0;
        if (this.uploadTasks != null) {
            for (UploadTask task : uploadTasks) {
                if (task != null) {
                    task.cancel();
                    task.onUploadListener = null;
                }

            }
            this.uploadTasks.clear();
        }
    }

    /**
     * callCancel stays true afterwards, so guarded callbacks stay off even if startUpload is
     * called again.
     */
    public void onDestroy() {
        callCancel=true;
        release();
    }

    /**
     * Uploads one bean's local file through the shared QiNiuManger instance and reports progress
     * and result to the owning tool through its own listener.
     */
    public static class UploadTask {
        private MediaResBean mediaResBean;
        private boolean isUploading;
        private OnUploadListener onUploadListener;


        public UploadTask(MediaResBean mediaResBean, OnUploadListener onUploadListener) {
            this.mediaResBean = mediaResBean;
            this.onUploadListener = onUploadListener;
        }

        private void start() {
            // Marked busy before the upload begins so startOrNext does not launch it a second time
            // while it runs.
            isUploading = true;
            QiNiuManger.getInstance().uploadFile(mediaResBean.getLocalPath(), new QiNiuManger.UploadListener() {
                @Override
                public void onUploadStart(String path) {

                }

                @Override
                public void onUploading(double percent) {
                    // Scaled against a fixed total of 100, so a value of 0.42 becomes currentSize
                    // 42.
                    publishProgress(mediaResBean, 100L, (long) (percent * 100));
                }

                @Override
                public void onUploadSuccess(String filePath, String key, String url) {
                    // State and URL are set before the result is published, so startOrNext, run
                    // from that callback, already treats this task as done.
                    mediaResBean.setState(STATE_SUCCESS);
                    isUploading = false;
                    mediaResBean.setUrl(url);
                    publishProgress(mediaResBean, true);
                }

                @Override
                public void onUploadError(String path, String error) {
                    Log.i("upload", "onUploadError: " + path);
                    isUploading = false;
                    // The error state keeps startOrNext from starting this task again until
                    // startUpload resets it.
                    mediaResBean.setState(STATE_ERROR);
                    publishProgress(mediaResBean, false);
                }
            });
        }

        // two values report a finished upload, three values report progress
        protected void publishProgress(Object... values) {
            // Values must be a MediaResBean followed by a Boolean, or by two Longs; other types
            // make the casts throw ClassCastException.
            if (values != null) {
                if (values.length == 2) {
                    if (this.onUploadListener != null) {
                        this.onUploadListener.onUpload((MediaResBean) values[0], (Boolean) values[1]);
                    }
                } else if (values.length == 3) {
                    if (this.onUploadListener != null) {
                        this.onUploadListener.onUploading((MediaResBean) values[0], (Long) values[1], (Long) values[2]);
                    }
                }
            }
        }


        public interface OnUploadListener {
            void onUpload(MediaResBean mediaResBean, boolean isSuccess);

            void onUploading(MediaResBean mediaResBean, long totalSize, long currentSize);
        }

        public boolean isLoading() {
            return isUploading;
        }

        public void execute() {
            start();
        }

        public void cancel() {
        }

    }

    public interface OnUploadListener {
        void onUploadStart(MediaResBean mediaResBean, int totalNum, int successNum, int errorNum);

        void onUpload(MediaResBean mediaResBean, boolean isSuccess, int totalNum, int successNum, int errorNum);

        void onUploading(MediaResBean mediaResBean, long totalSize, long currentSize, int totalNum, int successNum, int errorNum);
    }
}
