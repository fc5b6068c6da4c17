/*
 * Uploads a batch of local media files with at most maxNum running at once, and counts how many
 * succeed and fail. startUpload zeroes the counters, settles entries that already have a URL or
 * lack a readable file, and queues the rest as UploadTask objects. startOrNext starts queued tasks
 * up to the limit, and each finished task frees a slot and calls it again. Results pass from the
 * upload manager through UploadTask to the inner listener, then to the wrapper built by
 * setOnUploadListener. That wrapper forwards them to the caller and broadcasts each file's state,
 * using its local path as the intent action.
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

public class UploadTool {

    /**
     * Extra keys of the state broadcast; the progress extra is added only while a file is
     * uploading.
     */
    public static final String STR_STATE_TAG = "state";
    public static final String STR_STATE_PROGRESS = "progress";

    /**
     * Needed for broadcasts; if no context is set, beans still change state but nothing is sent.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    private void sendIntent(MediaResBean mediaResBean, int state) {
        sendIntent(mediaResBean, state, 0);
    }

    private void sendIntent(MediaResBean mediaResBean, int state, int progress) {
        if (mediaResBean != null) {
            mediaResBean.setState(state);
        }
        // The bean's state is set before these checks, so it changes even when no broadcast goes
        // out.
        if (context == null || mediaResBean == null || TextUtils.isEmpty(mediaResBean.getLocalPath())) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(mediaResBean.getLocalPath());
        if (state == STATE_UPLOADING) {
            intent.putExtra(STR_STATE_PROGRESS, progress);
        }
        intent.putExtra(STR_STATE_TAG, state);
        context.sendBroadcast(intent);
    }

    /**
     * Upload states kept on each bean; startUpload turns STATE_ERROR back into STATE_NO so that
     * failed files are retried.
     */
    public static final int STATE_NO = 0;//未上传
    public static final int STATE_WAITING = 1;//等待上传
    public static final int STATE_UPLOADING = 2;//正在上传
    public static final int STATE_ERROR = 3;//上传失败
    public static final int STATE_SUCCESS = 4;//上传成功

    private int currentProgressNum;
    /**
     * totalNum counts every bean passed in, including ones settled without uploading; the batch is
     * finished once successNum plus errorNum reaches it.
     */
    private int totalNum;
    private int successNum;
    private int errorNum;


    /**
     * Limit on concurrent uploads; zero or less lets startOrNext start nothing.
     */
    private int maxNum = 3;

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    private List<UploadTask> uploadTasks;
    private OnUploadListener onUploadListener;
    /**
     * Set by onDestroy and cleared nowhere, so its guards stay closed for the rest of this
     * instance's life.
     */
    private boolean callCancel;


    /**
     * Wraps the given listener, which may be null, so each callback also broadcasts the bean's
     * state; without this call onUploadListener stays null and no broadcasts are sent.
     */
    public void setOnUploadListener(final OnUploadListener onUploadListener) {
        this.onUploadListener = new OnUploadListener() {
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
                // Whole percent: a task reports total 100 and current 42, giving 42 * 100 / 100 =
                // 42.
                float value = (float) (currentSize * 100L) / totalSize;
                int progress = (int) value;
                sendIntent(mediaResBean, STATE_UPLOADING, progress);
            }
        };
    }

    public void startUpload(List<MediaResBean> mediaResBeans) {
        if (mediaResBeans == null) {
            return;
        }
        resetMediaResBeans(mediaResBeans);
        if (uploadTasks == null) {
            uploadTasks = new ArrayList<>();
        }
        // Detaches the tasks of an earlier batch and zeroes all counters before this batch is
        // counted.
        release();

        totalNum = mediaResBeans.size();

        for (int i = 0; i < mediaResBeans.size(); i++) {
            MediaResBean mediaResBean = mediaResBeans.get(i);
            // A bean with a URL counts as a success at once, and one with no local path or a
            // missing file counts as a failure; only the rest become tasks.
            if (!TextUtils.isEmpty(mediaResBean.getUrl()) || TextUtils.isEmpty(mediaResBean.getLocalPath()) || !new File(mediaResBean.getLocalPath()).exists()) {
                if (onUploadListener != null) {
                    onUploadListener.onUploadStart(mediaResBean, totalNum, successNum, errorNum);
                }
                if (!TextUtils.isEmpty(mediaResBean.getUrl())) {
                    mediaResBean.setState(STATE_SUCCESS);
                    successNum += 1;
                    if (onUploadListener != null) {
                        if (!callCancel) {
                            onUploadListener.onUpload(mediaResBean, true, totalNum, successNum, errorNum);
                        }
                    }
                } else {
                    mediaResBean.setState(STATE_ERROR);
                    errorNum += 1;
                    if (onUploadListener != null) {
                        if (!callCancel) {
                            onUploadListener.onUpload(mediaResBean, false, totalNum, successNum, errorNum);
                        }
                    }
                }
            } else {
                uploadTasks.add(new UploadTask(mediaResBeans.get(i), getUploadOneListener()));
            }
        }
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
     * Synchronized because completion callbacks also enter it. Scans tasks in order and starts
     * idle ones whose bean has no URL and is neither failed nor successful, and returns once
     * currentProgressNum reaches maxNum. With maxNum 3 and five queued files, three start; when
     * one ends, the count drops to 2 and a new scan starts the fourth.
     */
    private synchronized void startOrNext() {
        if (totalNum > (successNum + errorNum)) {
            for (int i = 0; i < uploadTasks.size(); i++) {
                UploadTask uploadTask = uploadTasks.get(i);
                if (currentProgressNum >= maxNum) {
                    return;
                } else if (uploadTask != null && !uploadTask.isLoading() && !uploadTask.isUploading && TextUtils.isEmpty(uploadTask.mediaResBean.getUrl())
                        && uploadTask.mediaResBean.getState() != STATE_ERROR && uploadTask.mediaResBean.getState() != STATE_SUCCESS) {
                    currentProgressNum += 1;
                    uploadTask.execute();
                    if (onUploadListener != null) {
                        if (!callCancel) {
                            onUploadListener.onUploadStart(uploadTask.mediaResBean, totalNum, successNum, errorNum);
                        }
                    }
                }
            }
        }
    }

    private UploadTask.OnUploadListener getUploadOneListener() {
        return new UploadTask.OnUploadListener() {
            @Override
            public void onUpload(MediaResBean mediaResBean, boolean isSuccess) {
                if (isSuccess) {
                    successNum += 1;
                } else {
                    errorNum += 1;
                }
                // Frees the slot and starts the next task before the caller hears this result, so
                // that task's onUploadStart can arrive before this onUpload.
                currentProgressNum -= 1;
                startOrNext();
                if (onUploadListener != null) {
                    if (!callCancel) {
                        onUploadListener.onUpload(mediaResBean, isSuccess, totalNum, successNum, errorNum);
                    }
                }
            }

            @Override
            public void onUploading(MediaResBean mediaResBean, long totalSize, long currentSize) {
                if (onUploadListener != null) {
                    if (!callCancel) {
                        onUploadListener.onUploading(mediaResBean, totalSize, currentSize, totalNum, successNum, errorNum);
                    }
                }
            }
        };
    }

    /**
     * Listeners are detached so late results from an old batch no longer reach the counters; the
     * list is emptied but kept for reuse.
     */
    private void release() {
        currentProgressNum = 0;
        successNum = 0;
        errorNum = 0;
        totalNum = 0;
        if (uploadTasks != null) {
            for (UploadTask uploadTask : uploadTasks) {
                if (uploadTask != null) {
                    uploadTask.cancel();
                    uploadTask.onUploadListener = null;
                }
            }
            uploadTasks.clear();
        }

    }

    public void onDestroy() {
        callCancel = true;
        release();
    }

    public interface OnUploadListener {

        void onUpload(MediaResBean mediaResBean, boolean isSuccess, int totalNum, int successNum, int errorNum);

        void onUploadStart(MediaResBean mediaResBean, int totalNum, int successNum, int errorNum);

        void onUploading(MediaResBean mediaResBean, long totalSize, long currentSize, int totalNum, int successNum, int errorNum);
    }

    /**
     * Uploads one bean's file and reports through its own listener; isUploading marks it as in
     * flight so startOrNext does not start it twice.
     */
    public static class UploadTask {

        private MediaResBean mediaResBean;
        private OnUploadListener onUploadListener;
        private boolean isUploading;

        public UploadTask(MediaResBean mediaResBean, OnUploadListener onUploadListener) {
            this.mediaResBean = mediaResBean;
            this.onUploadListener = onUploadListener;
        }

        private void start() {
            isUploading = true;
            QiNiuManger.getInstance().uploadFile(mediaResBean.getLocalPath(), new QiNiuManger.UploadListener() {
                @Override
                public void onUploadSuccess(String filePath, String key, String qiniuPath) {
                    // The returned path becomes the bean's URL, which also keeps startOrNext from
                    // picking this bean again.
                    mediaResBean.setState(STATE_SUCCESS);
                    isUploading = false;
                    mediaResBean.setUrl(qiniuPath);
                    publishProgress(mediaResBean, true);
                }

                @Override
                public void onUploadStart(String filePath) {

                }

                @Override
                public void onUploading(double percent) {
                    // A fraction is scaled against a total of 100: 0.42 becomes 42, sent in the
                    // three-argument form.
                    publishProgress(mediaResBean, 100L, (long) (percent * 100));
                }

                @Override
                public void onUploadError(String filePath, String errorMessage) {
                    Log.i("upload", "onUploadError: " + filePath);
                    isUploading = false;
                    mediaResBean.setState(STATE_ERROR);
                    publishProgress(mediaResBean, false);
                }
            });
        }

        /**
         * Dispatches by argument count: two means a finished upload (bean and success flag), three
         * means progress (bean, total, current). The casts depend on the callers passing exactly
         * these types, and nothing is delivered once release has detached the listener.
         */
        protected void publishProgress(Object... objects) {
            if (objects != null) {
                if (objects.length == 2) {
                    if (onUploadListener != null) {
                        onUploadListener.onUpload((MediaResBean) objects[0], (Boolean) objects[1]);
                    }
                } else if (objects.length == 3) {
                    if (onUploadListener != null) {
                        onUploadListener.onUploading((MediaResBean) objects[0], (Long) objects[1], (Long) objects[2]);
                    }
                }

            }
        }

        public void cancel() {
        }

        public boolean isLoading() {
            return isUploading;
        }

        public void execute() {
            start();
        }

        public interface OnUploadListener {

            void onUpload(MediaResBean mediaResBean, boolean isSuccess);

            void onUploading(MediaResBean mediaResBean, long totalSize, long currentSize);
        }
    }
}
