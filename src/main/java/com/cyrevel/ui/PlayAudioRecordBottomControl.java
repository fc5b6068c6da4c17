/*
 * A bottom bar view that plays one audio URL through a PlayAudioManager. It shows the play or
 * pause state, the elapsed and total time and a draggable seek bar, and it slides itself in and
 * out vertically. Starting a URL first sends a stop intent to the app's audio service, then either
 * restarts the existing player or drops it so the next play click builds a new one. While playing,
 * a Handler message 0 re-posts itself every 300 ms to copy the position into the bar and time
 * text, and the player callbacks restart that loop. The view listens on the default EventBus for
 * AudioPauseEventMessage posts from the time it is built until it is detached.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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

public class PlayAudioRecordBottomControl extends FrameLayout implements Handler.Callback, PlayAudioManager
        .AudioPlayListener, View.OnClickListener {
    /**
     * These view fields are filled by the _ViewBinding class from the inflated layout and are set
     * back to null by unbind during onDetachedFromWindow.
     */
    AutoRelativeLayout rootView;
    SeekBar seekBar;
    ImageView closeButton;
    ImageView playButton;
    TextView currentTime;
    TextView totalTime;
    ImageView mIVLoading;

    private Context context;
    private PlayAudioManager mPlayRecord;
    /**
     * startAudioFileUrl compares new URLs against this one to choose between reusing the current
     * player and building a new one.
     */
    private String mAudioFileUrl = "";
    /**
     * Uses this view as its callback. Message 0 drives the progress loop; message 1 builds a
     * player and simulates a play click.
     */
    private Handler mUpdateHandler;
    /**
     * True while a show or hide slide runs; onClick ignores the close button meanwhile.
     */
    private boolean isAniming = false;
    private ObjectAnimator translationY;
    /**
     * Slide distance in pixels (90dp converted in initViews). The bar sits at translationY 0 when
     * shown and at moveY when slid out.
     */
    private int moveY = 0;

    private Unbinder unbinder;

    private AudioRecordBottomListener listener;//关闭播放界面回调

    public interface AudioRecordBottomListener {
        void onAudioBottomClose();
    }

    public void setListener(AudioRecordBottomListener listener) {
        this.listener = listener;
    }

    public PlayAudioRecordBottomControl(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Passing this as parent attaches the layout to the FrameLayout, so binding has to follow
        // inflation, and initViews has to follow binding because it touches the bound fields.
        View rootView = LayoutInflater.from(context).inflate(R.layout.audio_bottom_layout, this);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
    }

    public PlayAudioRecordBottomControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.audio_bottom_layout, this);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
    }

    public PlayAudioRecordBottomControl(Context context) {
        super(context);
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.audio_bottom_layout, this);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
    }

    private void initViews() {
        // Stays registered until onDetachedFromWindow unregisters it.
        EventBus.getDefault().register(this);
        mUpdateHandler = new Handler(this);
        moveY = CommonUtils.dip2px(context, 90);
        rootView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        //设置seekbar的滑动监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // 已经停止拖动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumbOffset(0);
                Drawable thumb = context.getResources().getDrawable(com.lornevik.play.R.drawable.bottom_thumb_normal);
                seekBar.setThumb(thumb);
                // 正在播放时跳转到拖动位置
                if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
                    // Converts bar progress back to milliseconds. For example, progress 250 of a
                    // max of 1000 on a 200000 ms track seeks to 250*200000/1000 = 50000. Only a
                    // playing track is seeked; otherwise the drag changes only the bar and the
                    // time text.
                    mPlayRecord.seekTo(seekBar.getProgress() * mPlayRecord.getDuration() / seekBar.getMax());
                }
            }

            // 开始拖动
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumbOffset(15);
                Drawable thumb = context.getResources().getDrawable(R.drawable.bottom_thumb_pressed);
                seekBar.setThumb(thumb);
            }

            // 改变时
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayRecord != null) {
                    // A user drag before any audio has started has no player to read, so the
                    // time text is left as it is.
                    int current = (seekBar.getProgress() * mPlayRecord.getDuration() / seekBar.getMax());
                    currentTime.setText(CommonUtils.stringFormatterTime(current));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Clicks on rootView also arrive here but match no case, so they are consumed without
        // action.
        switch (v.getId()) {
            case R.id.audio_play_button:
                onPlayButtonClick();
                break;
            case R.id.close_button:
                if (isAniming) {
                    return;
                }
                closeAudioBottomView();
                break;
        }
    }

    /**
     * Resets the views, then stops and drops the player so a later start builds a fresh one. It
     * then slides out and notifies the listener.
     */
    public void closeAudioBottomView() {
        resetAudioViews();
        resetAudioManager();
        hideAudioBottomView();
        if (listener != null) {
            listener.onAudioBottomClose();
        }
    }

    /**
     * Same teardown as closeAudioBottomView, but rootView is hidden at once and isAniming is not
     * consulted.
     */
    public void closeAudioBottomViewNoAnim() {
        resetAudioViews();
        resetAudioManager();
        rootView.setVisibility(GONE);//不带动画关闭
        if (listener != null) {
            listener.onAudioBottomClose();
        }
    }

    public void startAudioFileUrl(String fileUrl) {
        // Sent before the emptiness check, so even an empty URL stops the service's audio.
        startAudioStopService();
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        if (mAudioFileUrl != null && mAudioFileUrl.equals(fileUrl)) {//同一个地址
            // Same URL: the manager is stopped but kept, so onPlayButtonClick branches on whatever
            // state stop leaves it in instead of building a new player.
            stopAudio();     //停止当前的播放音频
            onPlayButtonClick();      //直接点击下播放按钮
        } else {
            // Different URL: the player is dropped first, so onPlayButtonClick takes its null
            // branch and prepares the new path.
            resetAudioManager();
            resetAudioViews();
            this.mAudioFileUrl = fileUrl;
            onPlayButtonClick();      //直接点击播放
        }
    }

    public void sendPauseAudioBroadcast(String currentUrl) {
        // what 0 makes every subscriber, including this view, pause unless its own URL equals
        // currentUrl.
        AudioPauseEventMessage eventMessage = new AudioPauseEventMessage(currentUrl, 0);
        EventBus.getDefault().post(eventMessage);
    }

    public void resetAudioManager() {
        if (mPlayRecord != null) {
            mPlayRecord.stop();
            // Clearing the reference is what makes the next play click create and prepare a new
            // manager.
            mPlayRecord = null;
        }
    }

    public void stopAudio() {
        if (mPlayRecord != null) {
            // Unlike resetAudioManager, this keeps the instance for reuse.
            mPlayRecord.stop();
        }
    }

    public void pauseCurrentAudio() {
        if (mPlayRecord != null) {
            mPlayRecord.pause();
        }
    }

    public void resetAudioViews() {
        playButton.setImageResource(R.drawable.bottom_audio_play);
        seekBar.setProgress(0);
        currentTime.setText("00:00");
        totalTime.setText("00:00");

    }

    //播放按钮点击
    public void onPlayButtonClick() {
        //开始播放
        if (mPlayRecord == null) {
            // First click: the manager is created and prepared by initPlay. onPrepared later
            // switches the icon and starts the loop; the message sent here ends at once unless the
            // state is already playing.
            mPlayRecord = new PlayAudioManager(context);
            mPlayRecord.setAudioPlayListener(this);
            mPlayRecord.setAudioPath(mAudioFileUrl);
            mPlayRecord.initPlay();
            mUpdateHandler.sendEmptyMessage(0);
            return;
        }

        // 点击暂停
        if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
            // Removing pending message 0 ends the progress loop while paused.
            playButton.setImageResource(R.drawable.bottom_audio_play);
            mPlayRecord.pause();
            mUpdateHandler.removeMessages(0);
        }
        // 点击播放
        else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PAUSE) {
            playButton.setImageResource(R.drawable.bottom_audio_pause);
            mPlayRecord.play();
            mUpdateHandler.sendEmptyMessage(0);
        } else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_IDLE) {
            // From idle, the icon stays on play here; the first tick of the loop switches it to
            // pause once the state is playing.
            playButton.setImageResource(R.drawable.bottom_audio_play);
            mPlayRecord.play();
            mUpdateHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Returns the position in ms, or 0 with no player. The bar uses a 0..1000 scale, so 30000 of
     * 120000 ms gives 0.25*1000 = 250. A duration of 0 skips the bar update (no division) but
     * still updates the text.
     */
    private int setProgress() {
        if (mPlayRecord == null) {
            return 0;
        }
        int currentPosition = mPlayRecord.getCurrentduration();
        int duration = mPlayRecord.getDuration();
        if (duration > 0 && seekBar != null) {
            // 计算进度（获取进度条最大刻度*当前音频播放位置 / 当前音频长度）
            seekBar.setProgress((int) ((currentPosition * 1.0f / duration) * 1000));
        }
        currentTime.setText(CommonUtils.stringFormatterTime(currentPosition));
        // Called only while playing, so each tick reasserts the pause icon.
        playButton.setImageResource(R.drawable.bottom_audio_pause);
        return currentPosition;
    }

    /**
     * Returning false also lets the Handler run its own handleMessage after this.
     */
    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == 1) {//自动开始播放语音
            // No initPlay here. performClick routes through onClick to onPlayButtonClick, which
            // now sees a non-null player and branches on its state.
            mPlayRecord = new PlayAudioManager(context);
            mPlayRecord.setAudioPlayListener(this);
            mPlayRecord.setAudioPath(mAudioFileUrl);
            playButton.performClick();
        }

        if (msg.what == 0) {
            // The loop only continues while playing; any other state ends it until a later
            // sendEmptyMessage restarts it.
            if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {//播放
                setProgress();
                mUpdateHandler.sendEmptyMessageDelayed(0, 300);
            }
        }


        return false;
    }

    @Override
    public void onMediaPause(String fname) {

    }

    @Override
    public void onMediaPlay(String fname) {

    }

    @Override
    public void onCompletion(String fname) {
        // The manager and total time are kept, so a later click resumes by state from the start
        // position.
        playButton.setImageResource(R.drawable.bottom_audio_play);
        seekBar.setProgress(0);
        currentTime.setText("00:00");

    }

    @Override
    public void onStartPrepared(String fname) {
        // The spinner keeps rotating until onPrepared clears it.
        startLoading();
    }

    @Override
    public void onPrepared(String fname, int duration, int currentduration) {
        // clearAnimation stops the infinite rotation before the image is hidden.
        mIVLoading.clearAnimation();
        mIVLoading.setVisibility(GONE);
        playButton.setImageResource(R.drawable.bottom_audio_pause);
        // Starts the progress loop now that the player is ready.
        mUpdateHandler.sendEmptyMessage(0);
        currentTime.setText("00:00");
        totalTime.setText(CommonUtils.stringFormatterTime(mPlayRecord.getDuration()));
    }

    @Override
    public void onSeekComplete(String fname) {
        // Restarts the loop after a seek, 300 ms later, so the bar picks up the new position.
        mUpdateHandler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onError(String fname, String msg) {
        playButton.setImageResource(R.drawable.bottom_audio_play);
        CommonUtils.showShortToast(context, msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(AudioPauseEventMessage event) {
        // what 0 pauses only when a different, non-empty URL is announced, which leaves the sender
        // itself playing. what 1 pauses unconditionally. Both clear every pending handler message.
        switch (event.getWhat()) {
            case 0:
                String audioUrl = event.getAudioUrl();
                Log.v("test", "当前要播放音频地址：" + audioUrl);
                Log.v("test", "PlayAudioRecordMoonControl中对应地址：" + mAudioFileUrl);
                if (!TextUtils.isEmpty(audioUrl) && !audioUrl.equals(mAudioFileUrl)) {
                    Log.v("test", "当前播放音频地址：" + audioUrl);
                    mUpdateHandler.removeCallbacksAndMessages(null);
                    if (mPlayRecord != null) {
                        mPlayRecord.pause();
                        playButton.setImageResource(R.drawable.bottom_audio_play);
                        Log.v("test", "what:0,停止播放音频");
                    }
                }
                break;
            case 1://停止播放当前音频
                mUpdateHandler.removeCallbacksAndMessages(null);
                if (mPlayRecord != null) {
                    mPlayRecord.pause();
                    playButton.setImageResource(R.drawable.bottom_audio_play);
                    Log.v("test", "停止播放音频");

                }
                break;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        Log.v("test", "onDetachedFromWindow");
        // Dropping pending ticks keeps any progress update from touching views after they are
        // unbound below.
        mUpdateHandler.removeCallbacksAndMessages(null);
        if (mPlayRecord != null) {
            mPlayRecord.stop();
            mPlayRecord = null;
        }

        Log.v("test", "注销PlayAudioRecordMoonControlReceiver");

        EventBus.getDefault().unregister(this);
        // Done after all view-free cleanup, since every bound field becomes null here.
        unbinder.unbind();
        super.onDetachedFromWindow();
    }

    public void showAudioBottomView() {
        // Runs only when not visible. VISIBLE is set in onAnimationStart, so the bar appears at
        // the moment it begins sliding up from moveY.
        if (rootView.getVisibility() != VISIBLE) {
            Log.v("test", "执行显示动画，moveY：" + moveY);
            // Moving from moveY to 0 slides the bar up into its resting place over 500 ms at
            // constant speed.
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

    public void hideAudioBottomView() {
        // Runs only when not already GONE. GONE is applied at animation end so the bar slides
        // fully out first.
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
                    // Guards the case where unbind has cleared rootView before the slide finishes.
                    if (rootView != null) {
                        rootView.setVisibility(GONE);
                    }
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


    public void startAudioStopService() {
        Log.v("test", "startAudioStopService");
        // The explicit action plus setPackage limits the intent to a service inside this app. The
        // application's stored MP3 bean is then cleared.
        Intent intent = new Intent();
        intent.setAction("com.cyrevel.audiorecord.action.STOP");
        intent.setPackage(context.getPackageName());
        context.startService(intent);

        WisDomApplication.getInstance().setMP3FileBean(null);
    }


    private void startLoading() {
        mIVLoading.setVisibility(VISIBLE);
        // Rotates 0 to 359 degrees about the image centre, one turn per second, repeating until
        // onPrepared calls clearAnimation.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        mIVLoading.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }
}
