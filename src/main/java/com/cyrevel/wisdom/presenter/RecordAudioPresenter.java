/*
 * Drives a recording panel whose views ButterKnife binds from the given root view. Tapping the
 * button or panel toggles recording by starting and binding RecorderService or by unbinding it,
 * and the close icon notifies the listener. Once connected, the service's callbacks drive a
 * once-a-second timer and a volume bar. The bind flag decides whether the next tap starts or
 * stops, and the start and stop timestamps reject a stop within 3 s of starting and a start within
 * 2 s of stopping.
 */
package com.cyrevel.wisdom.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.R;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.zxxy.audiorecord.RecorderService;
import com.cyrevel.wisdom.zxxy.audiorecord.RecordingAudioFragment;

/**
 * 录音控制
 */

public class RecordAudioPresenter extends BasePresenter implements Handler.Callback{


    @BindView(R.id.record_audio_button)
    TextView recordButton;
    @BindView(R.id.view_audio)
    AutoRelativeLayout audioView;
    @BindView(R.id.tv_audio_time)
    TextView audioRecordTime;
    @BindView(R.id.progress_audio)
    ProgressBar audioProgress;
    @BindView(R.id.img_record_cancel)
    ImageView recordCancel;

    /**
     * Set to true as soon as binding starts, before the connection completes. It is cleared on
     * unbind or disconnection, and isRecording reports it.
     */
    private boolean bind = false;
    /**
     * Holds the time in milliseconds shown by the timer. It counts down from recordMaxTime when
     * that limit is positive.
     */
    private int recordDuration = -1;
    private Handler mUpdateHandler = new Handler(this);
    private RecordingAudioFragment.OnRecordAudioListener listener;

    private String audioFilePath = "";
    /**
     * The limit is ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    private int recordMaxTime = 10 * 60 * 1000;

    public RecordAudioPresenter(BaseActivity activity,View rootView,RecordingAudioFragment.OnRecordAudioListener listener) {
        super(activity);

        this.listener = listener;
        // Binding must come before initViews, which uses the injected fields.
        ButterKnife.bind(this,rootView);
        initViews();
    }

    /**
     * Call this before each recording. It sets the file the service is given and resets the
     * countdown to ten minutes, the time label and the volume bar.
     */
    public void showAudioPresenter(String filePath) {
        this.audioFilePath = filePath;
        recordDuration = 10 * 60 * 1000;
        audioRecordTime.setText("00:00");
        audioProgress.setProgress(0);
    }

    private void initViews() {
        recordButton.setText("点击开始录音");

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordAudio();
            }
        });
        audioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordAudio();
            }
        });
        recordCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRecordAudioClose();
                }
            }
        });

        // A positive limit makes the timer count down from that limit; otherwise it counts up from
        // 0.
        if (recordMaxTime > 0) {
            recordDuration = recordMaxTime;
        } else {
            recordDuration = 0;
        }
    }

    private long bindTime = 0;
    private long unBindTime = 0;
    /**
     * The same connection object is used by bind and unbind, so unbindService releases the
     * connection that was bound.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            bind = false;
            recordButton.setText("点击开始录音");
            mUpdateHandler.removeMessages(0);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RecorderService recorderService = ((RecorderService.RecorderServiceBinder) service).getService();
            bind = true;
            recordButton.setText("点击完成录音");
            // The listener is registered together with audioFilePath, so showAudioPresenter must
            // have set the path before recording starts.
            recorderService.setOnProgressListener(new RecorderService.onRecordMessageListener() {

                @Override
                public void Message(int what, String message) {
                    // A what of 1 starts the timer. Any negative what is a failure: it is shown as
                    // a toast and reported as an empty path to onStopRecord.
                    if (what == 1) {
                        mUpdateHandler.sendEmptyMessage(0);
                    } else if (what < 0) {
                        CommonUtils.showShortToast(activity, message);
                        if (listener != null) {
                            listener.onStopRecord("");
                        }
                    }

                }

                // Each reading is cast to int before it is doubled. For example, 37.8 dB becomes
                // 37 and then a progress of 74.
                @Override
                public void OnDecibel(double db) {
                    // 按分贝显示音量
                    audioProgress.setProgress((int) db * 2);
                }
            }, audioFilePath);

        }
    };

    /**
     * A stop within 3000 ms of the last start, or a start within 2000 ms of the last stop, only
     * shows a toast. For example, a tap 1500 ms after starting leaves the recording running.
     */
    private void recordAudio() {
        if (bind) {
            if (System.currentTimeMillis() - bindTime < 3000) {
                CommonUtils.showShortToast(activity, "音频时长最少3秒");
                return;
            }
            unBindTime = System.currentTimeMillis();
            unBindRecorderService();
            mUpdateHandler.removeMessages(0);
            // The listener gets the real file path only on a user stop, whereas service failures
            // pass an empty string.
            if (listener != null) {
                listener.onStopRecord(audioFilePath);
            }
        } else {
            if (System.currentTimeMillis() - unBindTime < 2000) {
                CommonUtils.showShortToast(activity, "少侠，你手速太快了，请温柔点...");
                return;
            }
            bindTime = System.currentTimeMillis();
            bindRecorderService();
        }
    }

    /**
     * Sends a pause action to a service in this package, then sets the state and label immediately
     * instead of waiting for onServiceConnected.
     */
    private void bindRecorderService() {
        Intent pauseIntent = new Intent();
        pauseIntent.setAction("com.cyrevel.audiorecord.action.PAUSE");
        pauseIntent.setPackage(activity.getPackageName());
        activity.startService(pauseIntent);

        bind = true;
        recordButton.setText("点击完成录音");

        Intent intent = new Intent(activity, RecorderService.class);
        intent.putExtra("filePath", audioFilePath);
        // BIND_AUTO_CREATE creates the service if needed, and the file path also travels as the
        // filePath extra.
        activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Guarded by bind, so calling it while not recording does nothing. It resets the flag, the
     * label and the pending ticks together.
     */
    public void unBindRecorderService() {
        if (bind) {
            bind = false;
            recordButton.setText("点击开始录音");
            activity.unbindService(conn);
            mUpdateHandler.removeMessages(0);
        }
    }
    /**
     * Each tick moves the timer by one second and re-arms itself until the value reaches exactly
     * 0. For example, starting from 600000 it stops after 600 ticks showing zero.
     */
    @Override
    public boolean handleMessage(Message msg) {

        if (recordMaxTime > 0) {
            recordDuration -= 1000;
        } else {
            recordDuration += 1000;
        }
        audioRecordTime.setText(CommonUtils.stringFormatterTime(recordDuration));
        if (recordDuration == 0) {
            mUpdateHandler.removeMessages(0);
        } else {
            mUpdateHandler.sendEmptyMessageDelayed(0, 1000);
        }

        return false;
    }

    public boolean isRecording() {
        return bind;
    }
}
