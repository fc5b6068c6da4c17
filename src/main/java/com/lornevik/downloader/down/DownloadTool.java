/*
 * Runs queued downloads on a fixed thread pool. addDownload only queues; start moves the whole
 * queue into the pool and adds its size to remaining, and each worker streams one response body
 * into the file at the bean's path. Workers report through post, which moves every event to the
 * main thread. Each PAUSED, SUCCESS or ERROR event lowers remaining by one, and onDownloadAll
 * follows when it reaches zero. pauseAll sets the paused flag and cancels active calls, so running
 * workers stop and tasks still waiting in the pool report PAUSED without making a request.
 */
package com.lornevik.downloader.down;

import android.os.Handler;
import android.os.Looper;

import com.lornevik.downloader.base.BaseBeanInfo;
import com.lornevik.downloader.base.RetrofitRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 下载队列：addDownload 加入任务，start 后最多 maxNum 个同时下载，
 * 回调都在主线程；pauseAll 停止全部，onDestroy 停止并清空队列（之后仍可再用）
 */
public class DownloadTool {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tasks added but not yet handed to the pool.
     */
    private final List<BaseBeanInfo> queue = new ArrayList<>();
    /**
     * Calls in flight, kept so pauseAll can cancel them; each worker adds its call before
     * executing it and removes it in finally.
     */
    private final List<Call<ResponseBody>> calls = new ArrayList<>();
    private OnDownloadListener downloadListener;
    private ExecutorService executor;
    /**
     * Read only when a pool is created, so a change after start takes effect only after onDestroy
     * lets start build a new pool.
     */
    private int maxNum = 3;
    /**
     * Count of tasks handed to the pool whose final event has not been delivered yet.
     */
    private int remaining;
    /**
     * volatile because workers read it without holding the lock.
     */
    private volatile boolean paused;

    public void setDownloadListener(OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = Math.max(1, maxNum);
    }

    public synchronized void addDownload(BaseBeanInfo beanInfo) {
        queue.add(beanInfo);
    }

    public synchronized void start() {
        // Paused tasks are not put back in the queue; to run them again, the caller must
        // addDownload them before start. Because the file is reopened from the start, such a task
        // downloads from zero.
        paused = false;
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(maxNum);
        }
        List<BaseBeanInfo> tasks = new ArrayList<>(queue);
        // Emptying the queue keeps a second start from submitting the same tasks again.
        queue.clear();
        // Adds to, rather than replaces, the count. For example, with 2 tasks still running,
        // starting 3 more gives 5, and onDownloadAll comes only after all five end.
        remaining += tasks.size();
        for (final BaseBeanInfo info : tasks) {
            executor.execute(() -> download(info));
        }
    }

    public synchronized void pauseAll() {
        paused = true;
        for (Call<ResponseBody> call : calls) {
            call.cancel();
        }
        // A cancelled call fails its worker with an IOException, which is reported as PAUSED.
        calls.clear();
    }

    public synchronized void onDestroy() {
        pauseAll();
        queue.clear();
        remaining = 0;
        if (executor != null) {
            // shutdownNow interrupts workers and drops tasks that had not started. Dropped tasks
            // never post, which is why remaining is zeroed above.
            executor.shutdownNow();
            executor = null;
        }
    }

    private void download(BaseBeanInfo info) {
        if (paused) {
            post(info, State.PAUSED);
            return;
        }
        Call<ResponseBody> call = RetrofitRequest.getInstance().download(info.getUrl());
        synchronized (this) {
            // Registered before execute so that pauseAll can cancel a request still waiting for
            // its response.
            calls.add(call);
        }
        post(info, State.START);
        InputStream in = null;
        OutputStream out = null;
        File file = new File(info.getPath());
        try {
            Response<ResponseBody> response = call.execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as an error, and nothing is written to
            // disk.
            if (!response.isSuccessful() || body == null) {
                post(info, State.ERROR);
                return;
            }
            info.setTotalLength(body.contentLength());
            info.setCurrentLength(0);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            in = body.byteStream();
            // FileOutputStream truncates, so any earlier partial file is overwritten from the
            // start.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            long lastPost = 0;
            while ((len = in.read(buffer)) != -1) {
                // Checked once per 8 KB buffer. On pause the partial file stays on disk.
                if (paused) {
                    post(info, State.PAUSED);
                    return;
                }
                out.write(buffer, 0, len);
                info.setCurrentLength(info.getCurrentLength() + len);
                long now = System.currentTimeMillis();
                // Limits LOADING events to one per 200 ms or more. For example, with a buffer
                // every 50 ms, roughly every fourth buffer is reported. The final byte count
                // arrives with SUCCESS.
                if (now - lastPost > 200) {
                    lastPost = now;
                    post(info, State.LOADING);
                }
            }
            out.flush();
            post(info, State.SUCCESS);
        } catch (IOException e) {
            // A cancel from pauseAll surfaces here as an IOException and is reported as PAUSED;
            // any other I/O failure is reported as ERROR.
            post(info, paused || call.isCanceled() ? State.PAUSED : State.ERROR);
        } finally {
            synchronized (this) {
                // Removed on every path so that pauseAll never cancels a finished call.
                calls.remove(call);
            }
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private enum State {START, LOADING, PAUSED, SUCCESS, ERROR}

    private void post(final BaseBeanInfo info, final State state) {
        handler.post(() -> {
            // The listener is read when the event is delivered, so a listener set after posting
            // still gets the event, and a null listener drops it without counting down.
            OnDownloadListener listener = downloadListener;
            if (listener == null) {
                return;
            }
            switch (state) {
                case START:
                    listener.onDownloadStart(info);
                    // START and LOADING return early because only the three final states count
                    // toward remaining.
                    return;
                case LOADING:
                    listener.onDownloading(info);
                    return;
                case PAUSED:
                    listener.onDownloadPaused(info);
                    break;
                case SUCCESS:
                    listener.onDownloadSuccess(info);
                    break;
                case ERROR:
                    listener.onDownloadError(info);
                    break;
            }
            boolean all;
            synchronized (DownloadTool.this) {
                // Never drops below zero, for example when events arrive after onDestroy has reset
                // the count.
                remaining = Math.max(0, remaining - 1);
                all = remaining == 0;
            }
            if (all) {
                listener.onDownloadAll();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadStart(BaseBeanInfo beanInfo);

        void onDownloading(BaseBeanInfo beanInfo);

        void onDownloadPaused(BaseBeanInfo beanInfo);

        void onDownloadSuccess(BaseBeanInfo beanInfo);

        void onDownloadError(BaseBeanInfo beanInfo);

        void onDownloadAll();
    }
}
