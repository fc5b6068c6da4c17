/*
 * Drives one audio recording session. A single button either binds RecorderService to start
 * recording into the path given in the arguments, or unbinds it to finish, and the result goes to
 * the host activity through OnRecordAudioListener. The shared bind flag decides which way the
 * button acts, and it guards each unbind so that lifecycle callbacks can call it more than once.
 * After the service connects, its progress callback starts a one-second Handler tick that
 * reschedules itself, and its decibel callbacks swap the level image. Two timing guards refuse a
 * stop within 3 s of a start and a restart within 2 s of a stop.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 录音音频界面，用于录制音频文件
 */

public class RecordingAudioFragment extends Fragment implements Handler.Callback {
    public static final String RecordAudioFilePath = "RecordAudioFilePath";
    /**
     * The tick changes the timer by 1000 per second, so this value is treated as milliseconds.
     * Zero or a negative value means there is no limit and the timer counts up.
     */
    public static final String RecordAudioMaxTime = "RecordAudioMaxTime";

    private Button recordButton;
    private RelativeLayout recordRootView;
    private ImageView audioRecord;
    private ImageView recordCancel;
    private TextView audioRecordTime;
    /**
     * Set as soon as binding is requested and cleared on unbind or disconnect. recordAudio uses it
     * to choose between start and stop.
     */
    private boolean bind = false;
    /**
     * Value shown on the timer: milliseconds remaining when a maximum is set, otherwise
     * milliseconds elapsed.
     */
    private int recordDuration = -1;
    private Handler mUpdateHandler = new Handler(this);
    private String audioFilePath = "";
    private int recordMaxTime = -1;
    private OnRecordAudioListener listener;

    private long bindTime = 0;
    /**
     * Stays 0 until the first user stop, so the first start always passes the 2 s guard. Only
     * recordAudio sets it, so an unbind from a lifecycle callback does not start the guard.
     */
    private long unBindTime = 0;

    public static RecordingAudioFragment newInstance(String mAudioFilePath, int mRecordMaxTime) {
        RecordingAudioFragment fragment = new RecordingAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RecordAudioFilePath, mAudioFilePath);
        bundle.putInt(RecordAudioMaxTime, mRecordMaxTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnRecordAudioListener; otherwise attaching fails with a
        // ClassCastException that names the activity.
        try {
            listener = (OnRecordAudioListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnRecordAudioListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the path stays empty and the maximum stays -1, which the timer treats
        // as unlimited.
        if (bundle != null) {
            audioFilePath = bundle.getString(RecordAudioFilePath);
            recordMaxTime = bundle.getInt(RecordAudioMaxTime);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_recordaudio, container, false);
        recordRootView = fragmentView.findViewById(R.id.record_root_view);
        audioRecordTime = fragmentView.findViewById(R.id.record_audio_time);
        audioRecordTime.setText(CommonUtils.stringFormatterTime(recordMaxTime));
        audioRecord = fragmentView.findViewById(R.id.attachment_audio);
        recordCancel = fragmentView.findViewById(R.id.record_cancel);
        recordButton = fragmentView.findViewById(R.id.control_button);
        recordButton.setText("点击按钮开始录音");
        recordButton.setOnClickListener(new View.OnClickListener() {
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

        // recordAudio resets the timer the same way at each start. Example: a maximum of 60000
        // starts the countdown at 60000, while -1 starts counting up from 0.
        if (recordMaxTime > 0) {
            recordDuration = recordMaxTime;
        } else {
            recordDuration = 0;
        }

        return fragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onDestroy also unbinds; the bind flag makes whichever call runs second do nothing.
        unBindRecorderService();
    }

    @Override
    public void onDestroy() {
        unBindRecorderService();
        super.onDestroy();
    }

    private void bindRecorderService() {
        // Before binding, an intent with the pause action is started as a service, limited by
        // setPackage to this app's package.
        Intent pauseIntent = new Intent();
        pauseIntent.setAction("com.cyrevel.audiorecord.action.PAUSE");
        pauseIntent.setPackage(getActivity().getPackageName());
        getActivity().startService(pauseIntent);

        // Marked bound before the connection exists, so a second tap counts as a stop even if
        // onServiceConnected has not fired yet.
        bind = true;
        recordButton.setText("点击按钮完成录音");

        Intent intent = new Intent(getActivity(), RecorderService.class);
        intent.putExtra("filePath", audioFilePath);
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private void unBindRecorderService() {
        // Only unbinds when bound, because unbindService throws for a connection that is not
        // registered. It also drops any queued timer tick.
        if (bind) {
            bind = false;
            recordButton.setText("点击按钮开始录音");
            getActivity().unbindService(conn);
            mUpdateHandler.removeMessages(0);
        }
    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the service is lost unexpectedly. It resets the button and the timer but
            // does not notify the listener.
            bind = false;
            recordButton.setText("点击按钮开始录音");
            mUpdateHandler.removeMessages(0);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RecorderService recorderService = ((RecorderService.RecorderServiceBinder) service)
                    .getService();

            bind = true;
            recordButton.setText("点击按钮完成录音");

            recorderService.setOnProgressListener(new RecorderService.onRecordMessageListener() {
                @Override
                public void Message(int code, String message) {
                    // Code 1 sends the first tick at once, and handleMessage then reschedules
                    // itself every second. A negative code is an error: the message is shown as a
                    // toast and the listener gets an empty path instead of the file path.
                    if (code == 1) {
                        mUpdateHandler.sendEmptyMessage(0);
                    } else if (code < 0) {
                        CommonUtils.showShortToast(getActivity(), message);
                        if (listener != null) {
                            listener.onStopRecord("");
                        }
                    }
                }

                @Override
                public void OnDecibel(double decibel) {
                    // Maps the level onto six images in bands of 10. For example, 35 fails the 10,
                    // 20 and 30 tests and shows the fourth image; anything above 50 shows the
                    // sixth.
                    if (decibel <= 10) {
                        audioRecord.setImageResource(R.drawable.record_voice_decibe1);
                    } else if (decibel <= 20) {
                        audioRecord.setImageResource(R.drawable.record_voice_decibe2);
                    } else if (decibel <= 30) {
                        audioRecord.setImageResource(R.drawable.record_voice_decibe3);
                    } else if (decibel <= 40) {
                        audioRecord.setImageResource(R.drawable.record_voice_decibe4);
                    } else if (decibel <= 50) {
                        audioRecord.setImageResource(R.drawable.record_voice_decibe5);
                    } else {
                        audioRecord.setImageResource(R.drawable.record_voice_decibe6);
                    }
                }
            }, audioFilePath);
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // Example with a maximum of 3000: the ticks show 2000, 1000 and 0, and at 0 no further
        // tick is queued. Counting up never reaches 0, so the ticks continue until unbinding
        // removes the message.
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


    private void recordAudio() {
        // A stop within 3000 ms of the start is refused with a toast and recording goes on.
        // Example: started at t and tapped at t+2500, the gap of 2500 is below 3000, so nothing
        // stops.
        if (bind) {
            if (System.currentTimeMillis() - bindTime < 3000) {
                CommonUtils.showShortToast(getActivity(), "音频时长最少3秒");
                return;
            }
            unBindTime = System.currentTimeMillis();
            unBindRecorderService();
            mUpdateHandler.removeMessages(0);
            if (listener != null) {
                listener.onStopRecord(audioFilePath);
            }
        } else {
            // A restart within 2000 ms of the last user stop is refused with a toast.
            if (System.currentTimeMillis() - unBindTime < 2000) {
                CommonUtils.showShortToast(getActivity(), "少侠，你手速太快了，请温柔点...");
                return;
            }
            bindTime = System.currentTimeMillis();
            recordDuration = recordMaxTime > 0 ? recordMaxTime : 0;
            bindRecorderService();
        }
    }

    /**
     * onStopRecord receives the file path on a normal stop, or an empty string on a service error.
     * onRecordAudioClose fires from the cancel button.
     */
    public interface OnRecordAudioListener {
        void onStopRecord(String AudioFilePath);

        void onRecordAudioClose();
    }
}
