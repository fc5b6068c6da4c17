/*
 * Records a voice note from the microphone into the "audio" cache directory and hands its path to
 * an OnRecordListener. The single button starts or stops depending on whether recorder is null.
 * startRecord arms the tick runnable on the main looper, which refreshes the elapsed time every
 * 500 ms and ends the recording itself once LIMIT_TIME is reached. Every way out (the button, the
 * timeout, the select button and dismissal) goes through stopRecord, and only the first two pass
 * deliver as true.
 */
package com.cyrevel.homework.utils;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 录音对话框：开始/结束录音（最长 LIMIT_TIME 毫秒，到时自动结束），可选“从文件选择”
 */
public class RecordDialog extends Dialog {

    /**
     * In milliseconds. tick reads it on every run, so 60000 stops a recording at the first tick at
     * or after one minute, up to 500 ms late.
     */
    private int LIMIT_TIME = 60000;
    /**
     * When true, delivering a recording or choosing the file option also dismisses the dialog.
     */
    private boolean clickAutoDismiss = true;
    private OnRecordListener onRecordListener;

    private TextView timeText;
    private Button recordButton;
    private MediaRecorder recorder;
    private String recordPath;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // Whole seconds shown as minutes and seconds: 75400 ms gives 75 s, shown as 01:15.
            int seconds = (int) (elapsed / 1000);
            timeText.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            if (elapsed >= LIMIT_TIME) {
                stopRecord(true);
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    public RecordDialog(Activity activity, boolean needShowSelect) {
        super(activity);
        setTitle("录音");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        timeText = new TextView(activity);
        timeText.setText("00:00");
        timeText.setTextSize(24);
        layout.addView(timeText);

        recordButton = new Button(activity);
        recordButton.setText("开始录音");
        recordButton.setOnClickListener(v -> {
            // recorder is non-null exactly while a recording runs, so it doubles as the button's
            // state.
            if (recorder == null) {
                startRecord();
            } else {
                stopRecord(true);
            }
        });
        layout.addView(recordButton);

        if (needShowSelect) {
            Button selectButton = new Button(activity);
            selectButton.setText("从文件选择");
            selectButton.setOnClickListener(v -> {
                // Discards any running recording without delivering it, before the listener is
                // told to pick a file instead.
                stopRecord(false);
                if (onRecordListener != null) {
                    onRecordListener.onGetRecordFromFileClick(this);
                }
                if (clickAutoDismiss) {
                    dismiss();
                }
            });
            layout.addView(selectButton);
        }
        setContentView(layout);
        // Dismissing by any means releases the microphone. When a delivered stop dismisses the
        // dialog, this second call finds recorder null and returns at once.
        setOnDismissListener(dialog -> stopRecord(false));
    }

    public void setLIMIT_TIME(int LIMIT_TIME) {
        this.LIMIT_TIME = LIMIT_TIME;
    }

    public void setClickAutoDismiss(boolean clickAutoDismiss) {
        this.clickAutoDismiss = clickAutoDismiss;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    private void startRecord() {
        // A fresh file under the audio cache directory for each recording, named by
        // CommonUtils.getAudioFileName.
        recordPath = new File(FileUtils.getCachePath(getContext(), "audio"), CommonUtils.getAudioFileName()).getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            ToastUtils.show("录音失败，请检查录音权限");
            return;
        }
        // The clock starts only after start() succeeds, so the shown time counts from actual
        // recording.
        startTime = SystemClock.elapsedRealtime();
        recordButton.setText("结束录音");
        handler.post(tick);
    }

    /**
     * 结束录音；deliver 为 true 时把录音文件交给监听
     */
    private void stopRecord(boolean deliver) {
        // Removed before the null check so that a pending tick can never call stopRecord after the
        // recorder is gone.
        handler.removeCallbacks(tick);
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such
            // as a stop right after start. The partial file is then deleted and nothing is
            // delivered.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        recordButton.setText("开始录音");
        if (!ok) {
            new File(recordPath).delete();
            return;
        }
        if (deliver) {
            if (onRecordListener != null) {
                onRecordListener.onRecordAudio(this, recordPath);
            }
            if (clickAutoDismiss) {
                dismiss();
            }
        }
    }

    public interface OnRecordListener {
        void onRecordAudio(RecordDialog dialog, String path);

        void onGetRecordFromFileClick(RecordDialog dialog);
    }
}
