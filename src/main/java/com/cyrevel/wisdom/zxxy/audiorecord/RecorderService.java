/*
 * Records microphone audio as AAC in an MPEG-4 file while a client is bound. The client binds,
 * gets the service through RecorderServiceBinder and calls setOnProgressListener, which starts
 * recording. Unbinding or destroying the service stops it and reports the file. While recording, a
 * task on the main thread polls the recorder's amplitude and passes it on as decibels.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

/**
 * 录音服务：绑定后由调用方 setOnProgressListener(listener, filePath) 开始录音，解绑时结束录音。
 * 消息码：1 开始录制，2 录制成功，-1 录制失败；录制中每 200ms 报告一次分贝。
 */
public class RecorderService extends Service {

    public interface onRecordMessageListener {
        void Message(int what, String message);

        void OnDecibel(double db);
    }

    public class RecorderServiceBinder extends Binder {
        public RecorderService getService() {
            return RecorderService.this;
        }
    }

    private final RecorderServiceBinder binder = new RecorderServiceBinder();
    /**
     * Uses the main looper, so decibelTask and its listener calls run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private onRecordMessageListener listener;
    private String filePath;
    /**
     * Blocks a second start and stops decibelTask from rescheduling once cleared.
     */
    private boolean isRecording;

    private final Runnable decibelTask = new Runnable() {
        @Override
        public void run() {
            if (!isRecording || mediaRecorder == null) {
                return;
            }
            int amplitude = 0;
            try {
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getMaxAmplitude gives the peak since the previous call, so each value covers about
            // one 200ms window; 20·log10 turns 1000 into 60 dB and the 16-bit maximum 32767 into
            // about 90.3, and 0 or 1 gives 0.
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (listener != null) {
                listener.OnDecibel(db);
            }
            // Reschedules itself, and the check at the top ends the loop once recording stops.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            // A path passed in the bind intent is kept, and setOnProgressListener replaces it only
            // with a non-empty one.
            filePath = intent.getStringExtra("filePath");
        }
        return binder;
    }

    public void setOnProgressListener(onRecordMessageListener listener, String filePath) {
        this.listener = listener;
        if (!TextUtils.isEmpty(filePath)) {
            this.filePath = filePath;
        }
        // Recording starts as soon as a listener is set; a call while already recording replaces
        // the listener, and startRecord returns at once.
        startRecord();
    }

    private void startRecord() {
        if (isRecording) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            sendMessage(-1, "录音文件路径为空");
            return;
        }
        try {
            File file = new File(filePath);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                // Creates missing parent folders so the recorder can open the output file.
                file.getParentFile().mkdirs();
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            sendMessage(1, "开始录音");
            handler.post(decibelTask);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed prepare or start frees the recorder and reports -1 without setting
            // isRecording.
            releaseRecorder();
            sendMessage(-1, "录音失败，请检查录音权限");
        }
    }

    private void stopRecord() {
        // Removing the callback first stops polling even when recording never started.
        handler.removeCallbacks(decibelTask);
        if (!isRecording) {
            return;
        }
        isRecording = false;
        try {
            // stop throws when no audio was captured, as when called right after start; the
            // recording is then reported as failed, and the recorder is freed either way.
            mediaRecorder.stop();
            sendMessage(2, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            sendMessage(-1, "录音失败");
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void sendMessage(int what, String message) {
        if (listener != null) {
            listener.Message(what, message);
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopRecord();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        stopRecord();
        // Dropping the listener after the final message keeps later calls from reaching the
        // client.
        listener = null;
        super.onDestroy();
    }
}
