/*
 * Drives a bottom audio bar that plays one audio URL through a PlayAudioManager and mirrors its
 * state in a seek bar, two time labels and a play/pause icon. Callers pick the audio with
 * initAudioPlay or startAudioFileUrl; the play button then toggles playback, and PlayAudioManager
 * reports back through the AudioPlayListener callbacks. While playing, the view's own Handler
 * re-posts message 0 every 300 ms to refresh the progress. AudioPauseEventMessage events on
 * EventBus pause this bar when another audio starts, and the bar slides in or out with a 500 ms
 * translation animation.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 底部音频播放条，带进度条和播放/暂停按钮。
 */
public class PlayAudioRecordPoemControl extends FrameLayout implements Handler.Callback, PlayAudioManager
        .AudioPlayListener, View.OnClickListener {
    AutoRelativeLayout rootView;
    SeekBar seekBar;
    ImageView playButton;
    TextView currentTime;
    TextView totalTime;


    /**
     * Animator of the most recent show animation; the hide animation uses its own local animator
     * instead.
     */
    private ObjectAnimator translationY;
    /**
     * URL of the audio this bar plays; compared with incoming pause events to decide whether they
     * apply here.
     */
    private String mAudioFileUrl = "";
    /**
     * True while a show or hide animation is running, set from the animator listeners.
     */
    private boolean isAniming = false;
    /**
     * Slide distance in pixels, computed once in initViews and used as the off-screen translationY
     * for both animations.
     */
    private int moveY = 0;
    private Unbinder unbinder;
    /**
     * The view itself is the callback, so message 0 (progress tick) and message 1 (rebuild and
     * click) both land in handleMessage on the thread that built the view.
     */
    private Handler mUpdateHandler = new Handler(this);
    /**
     * Null until playback is first requested; reset paths set it back to null so the next click
     * builds a fresh manager for the current URL.
     */
    private PlayAudioManager mPlayRecord;
    private OnAudioPrepareListener onAudioPrepareListener;

    private Context context;

    public PlayAudioRecordPoemControl(Context context) {
        super(context);
        this.context = context;
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.audio_poem_layout, this));
        initViews();
    }

    public PlayAudioRecordPoemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.audio_poem_layout, this));
        initViews();
    }

    public PlayAudioRecordPoemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.audio_poem_layout, this));
        initViews();
    }

    private void initViews() {
        // CommonUtils.dip2px is applied to 90 to get the slide distance.
        moveY = CommonUtils.dip2px(context, 90);
        rootView.setOnClickListener(this);
        playButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayRecord != null) {
                    // While dragging, only the label follows the thumb; playback moves on release.
                    // Example: progress 500 of max 1000 on a 60000 ms track gives 30000, shown as
                    // the current time.
                    int currentDurction = progress * mPlayRecord.getDuration() / seekBar.getMax();
                    currentTime.setText(CommonUtils.stringFormatterTime(currentDurction));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only while playing, so dragging a paused bar changes the labels
                // but not the playback position.
                if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
                    mPlayRecord.seekTo(seekBar.getProgress() * mPlayRecord.getDuration() / seekBar.getMax());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audio_play_button:
                onPlayButtonClick();
                break;
        }
    }

    /**
     * Stops and drops the player and resets the labels and icon; visibility is left to
     * hideAudioBottomView.
     */
    public void closeAudioBottomView() {
        resetAudioViews();
        resetAudioManager();
    }

    /**
     * Stops the audio service and clears the application's MP3 bean before anything else, even for
     * an empty URL. The same URL restarts through stop then onPlayButtonClick on the existing
     * manager; a new URL discards the old manager so the click builds one for the new path.
     */
    public void startAudioFileUrl(String mAudioFileUrl) {
        startAudioStopService();
        if (TextUtils.isEmpty(mAudioFileUrl)) {
            return;
        }
        if (this.mAudioFileUrl != null && this.mAudioFileUrl.equals(mAudioFileUrl)) {
            stopAudio();
            onPlayButtonClick();
        } else {
            resetAudioManager();
            resetAudioViews();
            this.mAudioFileUrl = mAudioFileUrl;
            onPlayButtonClick();
        }
    }

    /**
     * Prepares a manager for the URL with initPlay(false) without starting the progress loop; the
     * loop starts once onPrepared fires.
     */
    public void initAudioPlay(String mAudioFileUrl) {
        this.mAudioFileUrl = mAudioFileUrl;
        resetAudioManager();
        resetAudioViews();
        if (mPlayRecord == null) {
            mPlayRecord = new PlayAudioManager(context);
            mPlayRecord.setAudioPlayListener(this);
            mPlayRecord.setAudioPath(mAudioFileUrl);
            mPlayRecord.initPlay(false);
        }
    }

    /**
     * 通知其他播放控件暂停与该地址不同的音频。
     */
    public void sendPauseAudioBroadcast(String audioPath) {
        AudioPauseEventMessage audioPauseEventMessage = new AudioPauseEventMessage(audioPath, 0);
        EventBus.getDefault().post(audioPauseEventMessage);
    }

    public void resetAudioManager() {
        if (mPlayRecord != null) {
            mPlayRecord.stop();
            mPlayRecord = null;
        }
    }

    public void stopAudio() {
        if (mPlayRecord != null) {
            mPlayRecord.stop();
        }
    }

    public void pauseCurrentAudio() {
        if (mPlayRecord != null) {
            mPlayRecord.pause();
        }
    }

    public void resetAudioViews() {
        playButton.setImageResource(R.drawable.poem_audio_play_image);
        seekBar.setProgress(0);
        currentTime.setText("00:00");
        totalTime.setText("00:00");
    }

    /**
     * With no manager, builds one, starts it and kicks off the progress loop. Otherwise the click
     * pauses when playing (and stops the loop) or plays when paused or idle. The idle branch sets
     * the play icon, but the first progress tick replaces it with the pause icon.
     */
    public void onPlayButtonClick() {
        if (mPlayRecord == null) {
            mPlayRecord = new PlayAudioManager(context);
            mPlayRecord.setAudioPlayListener(PlayAudioRecordPoemControl.this);
            mPlayRecord.setAudioPath(mAudioFileUrl);
            mPlayRecord.initPlay();
            mUpdateHandler.sendEmptyMessage(0);
        } else {
            if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
                playButton.setImageResource(R.drawable.poem_audio_play_image);
                mPlayRecord.pause();
                mUpdateHandler.removeMessages(0);
            } else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PAUSE) {
                playButton.setImageResource(R.drawable.poem_audio_pause_image);
                mPlayRecord.play();
                mUpdateHandler.sendEmptyMessage(0);
            } else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_IDLE) {
                playButton.setImageResource(R.drawable.poem_audio_play_image);
                mPlayRecord.play();
                mUpdateHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onStartPrepared(String fileName) {
    }

    public interface OnAudioPrepareListener {
        public void onAudioReady();

        public void onAudioError();
    }

    /**
     * Pulls the position and duration from the manager and scales the position onto a 0–1000
     * range. Example: 15000 ms into 60000 ms gives 0.25 × 1000 = 250. A zero duration leaves the
     * bar untouched; the label and pause icon are still refreshed on every tick.
     */
    private int setProgress() {
        if (mPlayRecord == null) {
            return 0;
        }
        int position = mPlayRecord.getCurrentduration();
        int duration = mPlayRecord.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setProgress((int) (1.0f * position / duration * 1000));
            }
        }
        currentTime.setText(CommonUtils.stringFormatterTime(position));
        playButton.setImageResource(R.drawable.poem_audio_pause_image);
        return position;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 swaps in a new manager for the current URL and clicks the play button, so
        // onPlayButtonClick takes its state-based branch instead of its first-creation branch.
        if (msg.what == 1) {
            mPlayRecord = new PlayAudioManager(context);
            mPlayRecord.setAudioPlayListener(PlayAudioRecordPoemControl.this);
            mPlayRecord.setAudioPath(mAudioFileUrl);
            playButton.performClick();
        }
        // The loop keeps itself alive only while the state is STATE_PLAYING; after a pause, stop
        // or completion it ends on the next tick until something posts message 0 again.
        if (msg.what == 0 && mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
            setProgress();
            mUpdateHandler.sendEmptyMessageDelayed(0, 300);
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    public void onCompletion(String fileName) {
        // Completion resets the progress display but keeps the manager, so the next click goes
        // through the state checks in onPlayButtonClick.
        playButton.setImageResource(R.drawable.poem_audio_play_image);
        seekBar.setProgress(0);
        currentTime.setText("00:00");
    }

    @Override
    public void onPrepared(String fileName, int duration, int currentDuration) {
        onAudioPrepareListener.onAudioReady();
        mUpdateHandler.sendEmptyMessage(0);
        currentTime.setText("00:00");
        totalTime.setText(CommonUtils.stringFormatterTime(mPlayRecord.getDuration()));
    }

    @Override
    public void onSeekComplete(String fileName) {
        // Seeking ends the loop while the state is not STATE_PLAYING; this restarts it 300 ms
        // after the seek.
        mUpdateHandler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onError(String fileName, String error) {
        onAudioPrepareListener.onAudioError();
        playButton.setImageResource(R.drawable.poem_audio_play_image);
        CommonUtils.showShortToast(context, error);
    }

    @Override
    public void onMediaPause(String fileName) {
        playButton.setImageResource(R.drawable.poem_audio_play_image);
    }

    @Override
    public void onMediaPlay(String fileName) {
        playButton.setImageResource(R.drawable.poem_audio_pause_image);
    }

    /**
     * Runs on the main thread. what 0 pauses only when the event names a non-empty URL different
     * from this bar's; what 1 pauses unconditionally. Both clear all pending handler messages
     * first, so the progress loop stops with playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(AudioPauseEventMessage audioPauseEventMessage) {
        switch (audioPauseEventMessage.getWhat()) {
            case 0:
                String currentUrl = audioPauseEventMessage.getAudioUrl();
                Log.v("test", "当前要播放音频地址：" + currentUrl);
                Log.v("test", "PlayAudioRecordMoonControl中对应地址：" + mAudioFileUrl);
                if (!TextUtils.isEmpty(currentUrl) && !currentUrl.equals(mAudioFileUrl)) {
                    Log.v("test", "当前播放音频地址：" + currentUrl);
                    mUpdateHandler.removeCallbacksAndMessages(null);
                    if (mPlayRecord != null) {
                        mPlayRecord.pause();
                        playButton.setImageResource(R.drawable.poem_audio_play_image);
                        Log.v("test", "what:0,停止播放音频");
                    }
                }
                break;
            case 1:
                mUpdateHandler.removeCallbacksAndMessages(null);
                if (mPlayRecord != null) {
                    mPlayRecord.pause();
                    playButton.setImageResource(R.drawable.poem_audio_play_image);
                    Log.v("test", "停止播放音频");
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.v("test", "onDetachedFromWindow");
        mUpdateHandler.removeCallbacksAndMessages(null);
        if (mPlayRecord != null) {
            mPlayRecord.stop();
            mPlayRecord = null;
        }
        Log.v("test", "注销PlayAudioRecordMoonControlReceiver");
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDetachedFromWindow();
    }

    /**
     * Slides the bar up from moveY to 0 over 500 ms, making it visible when the animation starts;
     * it does nothing when the bar is already visible.
     */
    public void showAudioBottomView() {
        if (rootView.getVisibility() != VISIBLE) {
            Log.v("test", "执行显示动画，moveY：" + moveY);
            translationY = ObjectAnimator.ofFloat(rootView, "translationY", moveY, 0);
            translationY.setDuration(500);
            translationY.setInterpolator(new LinearInterpolator());
            translationY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.v("test", "动画开始，rootView显示");
                    rootView.setVisibility(VISIBLE);
                    isAniming = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAniming = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translationY.start();
        }
    }

    /**
     * Reverse of the show animation: slides from 0 down to moveY and sets the bar to GONE only
     * when the animation ends, so it stays visible while moving.
     */
    public void hideAudioBottomView() {
        if (rootView.getVisibility() != GONE) {
            Log.v("test", "执行影藏动画，moveY：" + moveY);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rootView, "translationY", 0, moveY);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAniming = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAniming = false;
                    Log.v("test", "影藏动画结束，rootView影藏");
                    rootView.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator.start();
        }
    }

    public String getCurrentAudioUrl() {
        return mAudioFileUrl;
    }

    /**
     * Sends the STOP action to a service in this app's own package and clears the application's
     * current MP3 bean, so audio played elsewhere stops before this bar starts.
     */
    public void startAudioStopService() {
        Log.v("test", "startAudioStopService");
        Intent intent = new Intent();
        intent.setAction("com.cyrevel.audiorecord.action.STOP");
        intent.setPackage(context.getPackageName());
        context.startService(intent);
        WisDomApplication.getInstance().setMP3FileBean(null);
    }

    /**
     * onPrepared and onError call this listener, so it must be set before playback is prepared.
     */
    public void setOnAudioPrepareListener(OnAudioPrepareListener onAudioPrepareListener) {
        this.onAudioPrepareListener = onAudioPrepareListener;
    }

}
