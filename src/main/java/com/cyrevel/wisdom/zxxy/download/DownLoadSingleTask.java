/*
 * Downloads one file over HTTP on the thread that runs it. It resumes from a partial temp file by
 * sending a Range header, and it renames the temp file to the target path once the body has been
 * read to its end. run() reports start, progress, success and failure through the inherited send
 * methods. A Timer task, started once the response body arrives, keeps resending progress from the
 * shared totalSize, downloadSize and netWorkSpeed fields until timerInterrupt is set.
 * pauseDownLoad() sets the interrupt flag, which the read loop checks after each read, and leaves
 * the temp file in place for a later resume.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.util.Log;

import com.cyrevel.http.OkHttp3Utils;
import com.cyrevel.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownLoadSingleTask extends DownLoadHttpResponseHandler implements Runnable{
    private OkHttpClient client;
    private File file;
    private File tempFile;
    private File baseDirFile;
    private Call call;
    private static String FILE_MODE = "rwd";
    /**
     * Each read pulls at most 204800 bytes into one buffer that is reused on every pass.
     */
    private final int BUFFER_SIZE = 200*1024;

    private static final int TIMERSLEEPTIME = 800;
    private long totalSize=0l;
    private long downloadSize=0l;
    private long previousTime=0l;
    private long totalTime=0l;
    private long netWorkSpeed=0l;


    private long previousFileSize = 0l;//上一个文件下载大小
    private Timer timer = new Timer();
    private boolean interrupt = false;//下载是否被中断了
    /**
     * Set to true only on the success path in run(), after the temp file has been renamed.
     */
    private boolean downloadFinish = false;
    private boolean timerInterrupt = false;//控制进度回调是否终止
    private DownLoadFileBean downLoadFileBean=null;
    /**
     * Uses the client from OkHttp3Utils.getClient() and takes both file paths from the bean.
     * init() creates the target's parent directory before any download starts.
     */
    public DownLoadSingleTask(DownLoadFileBean downLoadFileBean, DownLoadFileListener handler) {
        super(downLoadFileBean.getDownloadURL(), handler);
        this.downLoadFileBean = downLoadFileBean;
        client = OkHttp3Utils.getClient();
        file = new File(downLoadFileBean.getFilePath());
        tempFile = new File(downLoadFileBean.getTempFilePath());
        baseDirFile = file.getParentFile();
        init();
    }
    private void init(){
        if (!baseDirFile.exists()) {
            baseDirFile.mkdirs();
        }
    }
    public String getDownLoadUrl(){
        return downLoadFileBean.getDownloadURL();
    }
    public int getDownLoadState(){
        return downLoadFileBean.getFileDownLoadState();
    }
    @Override
    public void run() {
        boolean fileExists = false;
        long readBytes = -1;
        String errorMessage = "";
        Exception exception = null;
        ResponseBody responseBody=null;
        try {
            interrupt = false;
            sendStartMessage();
            // An existing target file counts as already downloaded. No request is sent and the
            // timer never starts, so the cleanup in the finally block is skipped for this case.
            if(file.exists()){
                //文件已存在，直接回调下载成功
                fileExists = true;
                long size = totalSize;
                downloadSize = size;
                sendProgressMessage(size, size, 0);
                sendSuccessMessage("下载成功!");
            }else{
                // The temp file's length is the resume offset. For example, a 1000-byte temp file
                // leads to the header "bytes=1000-", and a missing temp file leads to "bytes=0-".
                if(!tempFile.exists()){
                    previousFileSize = 0l;
                }else{
                    previousFileSize = tempFile.length();
                }

                Request request = new Request.Builder().url(getDownLoadUrl()).header("RANGE", "bytes=" + previousFileSize + "-").build();
                Response response = client.newCall(request).execute();
                int statusCode = response.code();
                // 404, 410, 400 and every other unsuccessful status all throw
                // DownLoadFileException. It is caught below, and its detail message becomes the
                // failure text.
                if (404 == statusCode) {
                    String msg = DownLoadFileException.getDetailMessage(statusCode);
                    throw new DownLoadFileException(msg, statusCode);
                } else if (410 == statusCode) {
                    String msg = DownLoadFileException.getDetailMessage(statusCode);
                    throw new DownLoadFileException(msg, statusCode);
                } else if (400 == statusCode) {
                    String msg = DownLoadFileException.getDetailMessage(statusCode);
                    throw new DownLoadFileException(msg, statusCode);
                } else if (!response.isSuccessful()) {
                    String msg = DownLoadFileException.getDetailMessage(statusCode);
                    throw new DownLoadFileException(msg, statusCode);
                }
                // Any success code other than 206 means the server sent the whole body and not the
                // requested range. The offset goes back to zero, and the temp file is overwritten
                // below instead of appended to.
                if (206 != statusCode) {
                    previousFileSize = 0l;
                }
                responseBody = response.body();
                if (responseBody != null) {
                    // When the length is unknown (-1), the bytes the stream reports as available
                    // right now are used as an estimate.
                    long entityLength = responseBody.contentLength();
                    if(entityLength==-1){
                        entityLength=responseBody.byteStream().available();
                    }
                    // For example, a 1000-byte offset and a 206 body of 4000 bytes give totalSize
                    // 5000, with downloadSize starting at 1000.
                    this.totalSize = entityLength + previousFileSize;
                    this.downloadSize=previousFileSize;
                    startTimer();
                    previousTime=System.currentTimeMillis();
                    BufferedSink sink;
                    // The sink appends only for a real 206 resume. Okio.sink truncates the temp
                    // file in every other case.
                    if (tempFile.exists() && 206 == statusCode) {
                        sink = Okio.buffer(Okio.appendingSink(tempFile));
                    } else {
                        sink = Okio.buffer(Okio.sink(tempFile));
                    }
                    BufferedSource source = response.body().source();
                    byte[] bufferBytes = new byte[BUFFER_SIZE];
                    while (true) {
                        int read = source.read(bufferBytes);
                        // The interrupt check runs only after a read returns. A pause therefore
                        // takes effect after at most one more chunk, and the stream is flushed and
                        // closed either way.
                        if (read == -1||interrupt) {
                            sink.flush();
                            source.close();
                            sink.close();
                            break;
                        }
                        sink.write(bufferBytes, 0, read);
                        this.downloadSize+=read;
                        // totalTime is measured from previousTime, which was set just before
                        // streaming began.
                        this.totalTime=System.currentTimeMillis()-previousTime;
                        if(this.totalTime>0){
                            long datasize=(read/this.totalTime);
                            double data =datasize;
                            data=data/1.024;//每一毫秒，网络下载了多少Kb，除以1.024，近似为每秒钟网络下载的速率kb/s，并且保留整数
                            this.netWorkSpeed=(long)data;
                        }
                        //记录最近一次读到的字节数，一次都没读到时保持-1
                        readBytes = read;
                    }
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            errorMessage = "无法解析主机地址";
            exception = e;
        } catch (SocketException e) {
            errorMessage = "无法解析主机地址";
            exception = e;
        } catch (SocketTimeoutException e) {
            errorMessage = "下载超时";
            exception = e;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errorMessage = "文件保存地址有误";
            exception = e;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            errorMessage="";
            exception = e;
        } catch (DownLoadFileException e) {
            e.printStackTrace();
            errorMessage = e.getDetailMessage();
            exception = e;
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = "IO数据流出错";
            exception = e;
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "未知类型错误";
            exception = e;
        } finally {
            // This cleanup runs only when a request was attempted, whether it ended by success,
            // pause or exception.
            if (!fileExists) {
                stopTimer();
                try {
                    // The timer task sleeps for TIMERSLEEPTIME between sends. Waiting that long
                    // gives it time to see timerInterrupt and stop before the final progress or
                    // result message goes out.
                    Thread.sleep(TIMERSLEEPTIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Success requires at least one chunk to have been written, no pause and no caught
                // exception. Only then is the temp file promoted to the target path.
                if (readBytes != -1&&!interrupt&&exception==null) {
                    tempFile.renameTo(file);
                    Log.v("test","DownLoadSingleTask,任务完成，interrupt = true");
                    downloadFinish = true;
                    interrupt = true;
                    timerInterrupt = true;
                    sendProgressMessage(totalSize,downloadSize,netWorkSpeed);
                    sendSuccessMessage("下载成功！");
                }else {
                    // A paused task already sent its pause message, so no failure is reported for
                    // it. Either way, both flags are set so the task and its timer stay stopped.
                    if (!interrupt) {
                        sendFailureMessage(errorMessage);
                    }
                    interrupt = true;
                    timerInterrupt = true;
                    //失败时在此结束，不再向外抛出错误
                    return;
                }
            }
        }
    }


    /**
     * stopTimer() nulls the timer, so a later run builds a fresh Timer and clears both flags here.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            interrupt = false;
            timerInterrupt = false;
        }
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The task loops on its own after its first run, so the 500 ms period has no
                // effect while this loop runs. Updates arrive about every 800 ms until
                // timerInterrupt becomes true.
                while(!timerInterrupt) {
                    sendProgressMessage(totalSize,downloadSize,netWorkSpeed);
                    try {
                        Thread.sleep(TIMERSLEEPTIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, 0, 500);
    }
    /**
     * Setting timerInterrupt ends the looping task, because Timer.cancel() does not stop a task
     * that is already running.
     */
    private void stopTimer() {
        timerInterrupt = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isInterrupt() {
        return interrupt;
    }
    public boolean isDownloadFinish() {
        return downloadFinish;
    }
    /**
     * Only a true value sends the pause message, and run() relies on the flag to keep that pause
     * from being reported as a failure.
     */
    private void setInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
        if(interrupt){
            sendPauseMessage();
        }
    }
    public void pauseDownLoad(){
        LogUtil.v("download","pauseDownLoad");
        setInterrupt(true);
    }

    public DownLoadFileBean getDownLoadFileBean() {
        return downLoadFileBean;
    }
}
