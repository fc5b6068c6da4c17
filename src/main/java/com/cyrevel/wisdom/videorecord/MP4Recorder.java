/*
 * Records camera video and audio into an MPEG-4 file and reports progress to the Handler given at
 * construction, as Messages whose what is start, stop or error and whose obj is a text. The output
 * path is fixed when the object is built, so every take overwrites the same file. startRecording
 * unlocks the camera for the MediaRecorder on SDK 14 and above, then configures and starts the
 * recorder. stopRecording, or releaseAfterFailure on any failure, releases the recorder and locks
 * the camera again. isRecording is set only after a successful start, and it stops a second start
 * from running.
 */
package com.cyrevel.wisdom.videorecord;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;

import java.io.File;
import java.io.IOException;

public class MP4Recorder implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
    private MediaRecorder mediarecorder;
    private Camera mCamera;
    private Handler mHandler;
    private String mFileName;

    private String lastFilePath;
    private boolean isRecording = false;


    public String getLastFilePath() {
        return lastFilePath;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public MP4Recorder(Camera mCamera, Handler mHandler, String mFileName) {
        this.mCamera = mCamera;
        this.mFileName = mFileName;
        this.mHandler = mHandler;
        // The path joins the cache directory with the given name; startRecording deletes any file
        // already there before writing.
        lastFilePath = WisDomApplication.getInstance().getSDFileManager().getLoaclCachePath() + File.separator + mFileName;
    }

    public void startRecording(CamcorderProfile camcorderProfile, SurfaceView supportSurfaceView, int fpsSet, int defaultWidth, int defaultHeight) {
        // A null or empty name returns without sending any message.
        if (mFileName == null || mFileName.equals("")) {
            return;
        }
        // Any file left from an earlier take is deleted only after the isRecording check, so
        // calling start while already recording keeps the file being written.
        if (isRecording) {
            return;
        }
        if (FileUtils.fileExists(lastFilePath)) {
            CommonUtils.deleteFile(lastFilePath);
        }

        // The recorder is created on the first take; a kept one is reset to its idle state so it
        // can be configured again.
        if (mediarecorder == null) {
            mediarecorder = new MediaRecorder();
        } else {
            mediarecorder.reset();
        }
        // The setters below follow the order MediaRecorder requires: camera and sources, then
        // output format, then encoders, size and output file, all before prepare.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            mCamera.unlock();
            mediarecorder.setCamera(mCamera);
        } else {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        mediarecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediarecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

        mediarecorder.setVideoSize(defaultWidth, defaultHeight);
        // 帧率最高 30
        int frameRate = (fpsSet > 30) ? 30 : fpsSet;
        // For example, an fpsSet of 60 records at 30, while 25 stays 25.
        mediarecorder.setVideoFrameRate(frameRate);
        // Only the bit rate is taken from the profile; size and frame rate come from the
        // arguments.
        mediarecorder.setVideoEncodingBitRate(camcorderProfile.videoBitRate);
        mediarecorder.setOutputFile(lastFilePath);
        mediarecorder.setPreviewDisplay(supportSurfaceView.getHolder().getSurface());

        // On a failed prepare or start, an error message is sent; isRecording stays false, the
        // recorder is released and the camera is locked again.
        try {
            mediarecorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseAfterFailure();
            sendMessage(error, "录制视频失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            releaseAfterFailure();
            sendMessage(error, "录制视频失败");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            releaseAfterFailure();
            sendMessage(error, "录制视频失败");
            return;
        }

        try {
            mediarecorder.setOnInfoListener(this); // 设置录音过程中的状态监听
            mediarecorder.setOnErrorListener(this);
            mediarecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseAfterFailure();
            sendMessage(error, "录制视频失败");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            releaseAfterFailure();
            sendMessage(error, "录制视频失败");
            return;
        }

        sendMessage(start, "开始录制视频");
        // Set only once start has returned, so after any failure above stopRecording takes its
        // release-only path.
        isRecording = true;
    }


    /**
     * When not recording but a recorder exists, this still releases it and sends the stop message.
     */
    public void stopRecording() {
        if (mediarecorder != null) {
            try {
                if (isRecording) {
                    // If stop throws, the recorder is still released and the camera locked, the
                    // state is cleared and a stop message follows the error.
                    mediarecorder.stop();
                    releaseMediaRecorder();
                    if (Build.VERSION.SDK_INT >= 14) {
                        mCamera.lock();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                releaseAfterFailure();
                sendMessage(error, "录制视频失败");

            }
            // The second release does nothing when the one above already ran, because
            // releaseMediaRecorder checks for null.
            isRecording = false;
            releaseMediaRecorder();
            // Nothing is sent when no recorder exists, for example on a stop before any start.
            sendMessage(stop, "录制视频结束");
        }
    }

    /**
     * Values put in Message.what by sendMessage; the Handler tells start, stop and error apart by
     * them.
     */
    public static final int start = 0;
    public static final int stop = 1;
    public static final int error = -1;


    //通知
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only posts a message: the recorder keeps running and isRecording stays true, so the
        // receiver has to call stopRecording. Info codes not listed here are ignored.
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                sendMessage(error, "限制录制视频时长已到，停止录制");
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                sendMessage(error, "限制录制视频大小已到，停止录制");
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
                sendMessage(error, "录制视频失败");
                break;
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }

    // 重置并释放 MediaRecorder
    public void releaseMediaRecorder() {
        // reset comes before release, and nulling the field makes the next startRecording build a
        // new recorder. If either call throws, an error message is sent and the field keeps its
        // value.
        try {
            if (mediarecorder != null) {
                mediarecorder.reset();
                mediarecorder.release();
                mediarecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMessage(error, "录制视频失败");
        }
    }


    // 录制失败后释放 MediaRecorder 并重新锁定相机
    private void releaseAfterFailure() {
        releaseMediaRecorder();
        // Locking only on SDK 14 and above matches startRecording, which unlocks only there.
        if (Build.VERSION.SDK_INT >= 14) {
            mCamera.lock();
        }
    }


    private void sendMessage(int what, String obj) {
        // A fresh Message is built per call and delivered through mHandler, which must not be
        // null.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        mHandler.sendMessage(message);
    }
}
