/*
 * Drives one audio clip widget made of a play button image, a circular progress bar and a rotating
 * moon image, which ButterKnife binds from a layout. Playback goes through a PlayAudioManager kept
 * by WisDomApplication. A click resumes or pauses that manager when it already holds this URL, or
 * stops it and prepares this URL. While playing, handler message 0 polls the position every 300 ms
 * and maps it onto a 0..1000 progress scale. AudioPauseEventMessage events on EventBus let several
 * controls coordinate, and onCreateView must run before use because onDetachedFromWindow undoes
 * its binding and registration.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月亮播放音频控件
 */

public class PlayAudioRecordMoonControl extends View implements Handler.Callback, PlayAudioManager.AudioPlayListener {
    /**
     * Bound views, which are null until onCreateView binds them and again after unbind.
     */
    CircleProgressBar circleProgressBar;
    ImageView moonImage;
    ImageView mAudioPlay;
    private Context context;
    /**
     * Clip URL for this control; it is compared with the shared manager's record path to choose
     * between resuming and reloading, and when empty startAudioFileUrl returns at once.
     */
    private String mAudioFileUrl = "";
    /**
     * Blocks repeated what 2 events from restarting a clip that this control already started;
     * onCompletion and onError clear it.
     */
    private boolean isPlaying = false;
    private Unbinder unbinder;
    /**
     * The handler is created on the constructing thread with this as its callback, so every
     * message lands in handleMessage.
     */
    private Handler mUpdateHandler = new Handler(this);//生成一个handler
    private ObjectAnimator moonAnim;
    /**
     * Points to the application-wide manager once onPlayButtonClick runs; stopPlayAudio and
     * onDetachedFromWindow set it to null.
     */
    private PlayAudioManager mPlayRecord;


    public PlayAudioRecordMoonControl(Context context, String audioFileUrl) {
        super(context);
        this.context = context;
        this.mAudioFileUrl = audioFileUrl;
    }

    /**
     * The view must contain all three required ids, or binding throws; the EventBus registration
     * here must be matched by the unregister in onDetachedFromWindow.
     */
    public void onCreateView(View view) {
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
    }

    public void startAudioFileUrl() {
        if (TextUtils.isEmpty(mAudioFileUrl))
            return;
        // Stops the audio service first so its playback does not overlap this clip.
        startAudioStopService();
        if (mAudioFileUrl != null && mAudioFileUrl.equals(mAudioFileUrl)) {
            onPlayButtonClick();
        } else {
            resetAudioViews();
            mAudioFileUrl = mAudioFileUrl;
            onPlayButtonClick(); //点击播放按钮

        }
    }

    public void startAudioStopService() {
        Log.v("test", "startAudioStopService");
        Intent localIntent = new Intent();
        localIntent.setAction("com.cyrevel.audiorecord.action.STOP");
        // Setting the package limits the intent to a service in this app.
        localIntent.setPackage(context.getPackageName());
        context.startService(localIntent);
        WisDomApplication.getInstance().setMP3FileBean(null);
    }

    // 发送暂停音频消息
    public void sendPauseAudioBroadcast(String recordPath) {
        // Every registered control whose URL differs from recordPath pauses on this what 0
        // message.
        AudioPauseEventMessage message = new AudioPauseEventMessage(recordPath, 0);
        EventBus.getDefault().post(message);
    }

    // 停止播放音频
    public void stopPlayAudio() {
        if (mPlayRecord != null) {
            mPlayRecord.stop();
            // Clearing the field makes later pauseAudio and setProgress calls skip the stopped
            // manager.
            mPlayRecord = null;
        }
    }

    /*暂停音频*/
    public void pauseAudio() {
        // Only STATE_PLAYING pauses, so pausing from any other state does nothing.
        if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
            mAudioPlay.setImageResource(R.drawable.audio_play_play_bt);
            mPlayRecord.pause();
            // Dropping message 0 ends the polling loop.
            mUpdateHandler.removeMessages(0);
        }
    }

    /**
     * 重置音频播放控件的界面
     */
    public void resetAudioViews() {
        mAudioPlay.setImageResource(R.drawable.audio_play_play_bt);
        // Zero on the 0..1000 scale.
        circleProgressBar.setProgress(0);
    }

    public void onPlayButtonClick() {
        // The manager may still hold another control's clip, so the path comparison below decides
        // whether to resume or reload.
        mPlayRecord = WisDomApplication.getInstance().getAudioManager();
        mPlayRecord.setAudioPlayListener(this);
        if (mPlayRecord.getRecordPath().equals(mAudioFileUrl)) {
            if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {//播放状态 点击暂停
                mAudioPlay.setImageResource(R.drawable.audio_play_play_bt);
                mPlayRecord.pause();
                mUpdateHandler.removeMessages(0);
            } else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PAUSE) {//暂停状态 点击播放
                mAudioPlay.setImageResource(R.drawable.audio_play_pause_bt);
                mPlayRecord.play();
                mUpdateHandler.sendEmptyMessage(0);
            } else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_IDLE) {//准备状态 点击播放
                mAudioPlay.setImageResource(R.drawable.audio_play_play_bt);
                mPlayRecord.play();
                mUpdateHandler.sendEmptyMessage(0);
            }


        } else {
            // Another clip is loaded, so it is stopped and this URL is prepared instead;
            // onStartPrepared then stores this manager back in the application.
            mPlayRecord.stop();
            mPlayRecord.setAudioPath(mAudioFileUrl);
            // Progress updates start at once; the loop continues only after the player reaches
            // STATE_PLAYING.
            mPlayRecord.initPlay();
            mUpdateHandler.sendEmptyMessage(0);
        }
    }


    /**
     * Unlike the state-checked tick in handleMessage, this reschedules without any condition and
     * restarts the rotation if it has stopped.
     */
    public void sendUpdateProgressMessage() {
        setProgress();
        if (moonAnim == null || !moonAnim.isRunning()) {
            startMoonRotateAnim();
        }
        mUpdateHandler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Example: position 15000 of duration 60000 gives 0.25 × 1000 = 250. The bar is left unchanged
     * while the duration is 0 or less, and the current position is returned.
     */
    public int setProgress() {
        if (mPlayRecord == null)
            return 0;
        int currentduration = mPlayRecord.getCurrentduration();
        int duration = mPlayRecord.getDuration();

        if (circleProgressBar != null && duration > 0) {
            float pos = currentduration * 1.0f / duration * 1000.0f;
            circleProgressBar.setProgress((int) pos);
        }
        mAudioPlay.setImageResource(R.drawable.audio_play_pause_bt);
        Log.v("test", "setProgress：" + currentduration + "/" + duration);
        return currentduration;

    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            mPlayRecord = new PlayAudioManager(context);
            mPlayRecord.setAudioPlayListener(this);
            mPlayRecord.setAudioPath(mAudioFileUrl);
            mAudioPlay.performClick();
        }
        if (message.what == 0) {
            // The loop stops itself once the player leaves STATE_PLAYING, so pausing or completing
            // needs no extra removal.
            if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
                setProgress();
                mUpdateHandler.sendEmptyMessageDelayed(0, 300);
            }
        }
        return false;
    }

    @Override
    public void onCompletion(String recordId) {
        Log.v("test", "onCompletion：" + recordId);
        // Clearing this flag lets a later what 2 event start the clip again.
        isPlaying = false;
        mAudioPlay.setImageResource(R.drawable.audio_play_play_bt);
        circleProgressBar.setProgress(0);
        stopMoonRotateAnim();
    }

    @Override
    public void onStartPrepared(String recordId) {
        Log.v("test", "onStartPrepared：" + recordId);
        startMoonRotateAnim();
        // The manager is published as the shared one so later clicks from any control can find it;
        // the loading icon stays until onPrepared.
        WisDomApplication.getInstance().setAudioManager(mPlayRecord);
        mAudioPlay.setImageResource(R.drawable.audio_play_loading);

    }

    @Override
    public void onPrepared(String recordId, int duration, int currentDuration) {
        Log.v("test", "onPrepared：" + recordId);
        mAudioPlay.setImageResource(R.drawable.audio_play_pause_bt);
        // Polling starts only once the duration is known.
        mUpdateHandler.sendEmptyMessage(0);
    }

    @Override
    public void onSeekComplete(String recordId) {
        Log.v("test", "onSeekComplete：" + recordId);
        // Polling resumes 300 ms after the seek.
        mUpdateHandler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onError(String recordId, String errorMessage) {
        Log.v("test", "onError：" + recordId);
        isPlaying = false;
        mAudioPlay.setImageResource(R.drawable.audio_play_play_bt);
        // Progress and rotation are left unchanged and only the message is shown.
        CommonUtils.showShortToast(context, errorMessage);
    }

    @Override
    public void onMediaPause(String recordId) {
        Log.v("test", "onMediaPause：" + recordId);
        // Only the rotation stops here, because the polling loop ends by itself through its state
        // check.
        stopMoonRotateAnim();
    }

    @Override
    public void onMediaPlay(String recordId) {
        Log.v("test", "onMediaPlay：" + recordId);
        // The check keeps a running rotation from being restarted at 0 degrees.
        if (moonAnim == null || !moonAnim.isRunning()) {
            startMoonRotateAnim();
        }
    }


    /*eventBus监听*/
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void upDateEventBus(AudioPauseEventMessage audioPauseEventMessage) {
        // The subscriber runs on the main thread, so it can update the views directly.
        switch (audioPauseEventMessage.getWhat()) {
            case 0://播放音频
                String clickRecordId = audioPauseEventMessage.getAudioUrl();
                Log.v("test", "当前要播放音频地址：" + clickRecordId);
                Log.v("test", "PlayAudioRecordMoonControl中对应地址：" + mAudioFileUrl);
                // Another clip is starting, so pending ticks are dropped and this control's
                // manager is paused.
                if (!TextUtils.isEmpty(clickRecordId) && !clickRecordId.equals(mAudioFileUrl)) {
                    Log.v("test", "当前播放音频地址：" + clickRecordId);
                    mUpdateHandler.removeCallbacksAndMessages(null);
                    if (mPlayRecord != null) {
                        mPlayRecord.pause();
                        mAudioPlay.setImageResource(R.drawable.audio_play_play_bt);
                        Log.v("test", "what:0,停止播放音频");
                    }
                }
                break;
            case 1://停止播放音频
                // What 1 pauses no matter which URL the message carries.
                mUpdateHandler.removeCallbacksAndMessages(null);
                if (mPlayRecord != null) {
                    mPlayRecord.pause();
                    mAudioPlay.setImageResource(R.drawable.audio_play_play_bt);
                    Log.v("test", "AudioPauseEventMessage:1,停止播放音频");
                    Log.v("test", "mAudioFileUrl:" + mAudioFileUrl);
                }
                break;

            case 2:// 播放音频语音
                // What 2 acts only when its URL matches this control and isPlaying is false.
                if (!TextUtils.isEmpty(audioPauseEventMessage.getAudioUrl())
                        && audioPauseEventMessage.getAudioUrl().equals(mAudioFileUrl)) {
                    if (!isPlaying) {
                        Log.v("test", "AudioPauseEventMessage:" + "2,mAudioFileUrl:" + mAudioFileUrl);
                        isPlaying = true;
                        startAudioFileUrl();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void startMoonRotateAnim() {
        // Each call builds a new animator that replaces the stored reference, with one linear turn
        // every 6 s and a repeat count of -1 for endless repeats.
        moonAnim = ObjectAnimator.ofFloat(moonImage, "rotation", 0, 360);
        moonAnim.setRepeatCount(-1);
        moonAnim.setRepeatMode(ObjectAnimator.INFINITE);
        moonAnim.setDuration(6 * 1000);
        moonAnim.setInterpolator(new LinearInterpolator());
        moonAnim.start();
    }

    public void stopMoonRotateAnim() {
        if (moonAnim != null) {
            // end() jumps to the final 360 degrees, which looks the same as 0.
            moonAnim.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are cleared first so no callback touches the views after they are
        // released.
        mUpdateHandler.removeCallbacksAndMessages(null);
        if (mPlayRecord != null) {
            mPlayRecord.stop();
            mPlayRecord = null;
        }
        if (moonAnim != null) {
            moonAnim.removeAllListeners();
            moonAnim.cancel();
            moonAnim = null;
        }
        // Unregistering before unbind stops events from reaching fields that unbind sets to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        Log.v("test", "注销PlayAudioRecordMoonControlReceiver");
    }
}
