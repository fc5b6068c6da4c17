/*
 * Plays a video file in a PLVideoView with a tap-to-show control bar, a seek bar, a full-screen
 * toggle and a collect button, and records how the user watched it. A Handler bound to this
 * fragment runs a one-second UPDATE_PROGRESS loop that redraws the bar while mCurrentState is
 * STATE_PLAYING, and a DISMISS_BAR message hides the controls. setFilePath stores the path and can
 * start playback at once; after that, play and pause go through doPauseResume, which onResume and
 * onPause also call. Watched time builds up in secondMills between play and pause or finish
 * timestamps, and play, pause, seek and exit events go into actionList for the host to read and
 * clear. Events reach the host through PlayMicroVideoListener.
 */
package com.cyrevel.wisdom.structure.normal.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.lornevik.utils.FileUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.UserMircoVideoActionBean;
import com.cyrevel.wisdom.preferences.MediaPlayTimeCache;
import com.cyrevel.wisdom.zxxy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Handler.Callback lets mHandler deliver both message codes to handleMessage, on the
 * Looper of the thread that built the fragment.
 */
public class PlayVideoFragment6 extends BaseFragment implements View.OnClickListener, Handler.Callback {
    /**
     * These two codes are the only message types mHandler carries.
     */
    private static final int UPDATE_PROGRESS = 0;
    private static final int DISMISS_BAR = 1;

    /**
     * While the user drags the thumb, setProgress returns early so the periodic tick does not pull
     * the thumb back to the playing position.
     */
    private boolean mDragging = false;



    @BindView(R.id.video_view)
    PLVideoView mVideoView;
    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.current_time)
    TextView currentTime;

    @BindView(R.id.video_seekbar)
    SeekBar videoSeekbar;
    @BindView(R.id.total_time)
    TextView totalTime;

    @BindView(R.id.video_full_screen)
    ImageView videoFullScreen;
    @BindView(R.id.empty_view)
    RecycleEmptyView emptyView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.video_controller)
    RelativeLayout videoController;
    private String productUrl;
    @BindView(R.id.resource_sub_collect_image)
    ImageView collectImage;

    private SeekBarProgressChangeEvent mSeekBarProgressChangeEvent;

    /**
     * Of these states, only STATE_PLAYING lets the progress tick run and reschedule itself.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_INIT = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAY_FINISH = 5;
    private int mCurrentState = STATE_INIT;


    private Bitmap videoThumbnail;
    private Handler mHandler = new Handler(this);
    private PlayMicroVideoListener listener;
    /**
     * Set by checkVideoCanPlay; it gates the play button and the fall-back start in doPauseResume.
     */
    private Boolean canPlayVideo = false;
    private boolean isFullScreen = false;
    /**
     * The first onResume clears this flag without resuming, so creating the fragment does not
     * start playback by that path.
     */
    private boolean isFirstCreate = true;
    private boolean isFirstCheckNetWork = true;
    private String filePath = "";


    /**
     * While false, taps on the root view are ignored and the controls cannot be toggled.
     */
    private boolean listClickPlay = false;

    /**
     * Tracks what was last reported to the listener, not the player itself. It makes
     * onAudioPlay(true), the "play" action and the segment start fire once per resume.
     */
    private boolean isPlaying = false;
    /**
     * secondMills holds the summed watched milliseconds. playTime is the start of the open
     * segment, or -1 when none is open.
     */
    private long secondMills = 0;
    private long playTime = -1;
    private long pauseTime = -1;
    private long startVideoTime = -1;
    /**
     * Actions are appended in the order they happen and are read by getUserActionContent.
     */
    private List<UserMircoVideoActionBean> actionList = new ArrayList<>();
    private boolean onCreateViewDone = false;
    private boolean showCollect = true;

    /**
     * Arguments are set to an empty bundle; all input arrives later through the setters.
     */
    public static PlayVideoFragment6 newInstance() {
        PlayVideoFragment6 fragment = new PlayVideoFragment6();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public void setListener(PlayMicroVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListClickPlay(boolean listClickPlay) {
        this.listClickPlay = listClickPlay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView uses the bound views.
        View view = inflater.inflate(R.layout.fragment_teacher_play_video_layout_6, container, false);
        ButterKnife.bind(this, view);
        onCreateViewDone = true;
        initView(view);
        mDragging = false;
        // The builder and formatter must exist before any call to stringForTime, which reuses
        // them.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        initVideoViewListener();
        // When the controls are hidden, a tap shows them and starts progress ticks at once and
        // again after one second. When they are shown, a tap stops the ticks and hides the
        // controls 500 ms later through DISMISS_BAR.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listClickPlay) {
                    return;
                }
                if (videoController.getVisibility() == View.GONE) {
                    mHandler.sendEmptyMessage(UPDATE_PROGRESS);
                    videoController.setVisibility(View.VISIBLE);
                    titleBack.setVisibility(View.VISIBLE);
                    if (showCollect) {
                        collectImage.setVisibility(View.VISIBLE);
                    }
                    mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
                } else if (videoController.getVisibility() == View.VISIBLE) {
                    mHandler.removeMessages(UPDATE_PROGRESS);
                    mHandler.sendEmptyMessageDelayed(DISMISS_BAR, 500);
                }
            }
        });
        // getActivity() is dereferenced directly, so the fragment must be attached when its view
        // is created.
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // A full wake lock keeps the screen on. It is taken once the video is prepared or
            // resumed, and is released on pause, on completion, on error and on destroy.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "myApp:WakeLock");
        }
        return view;
    }

    PowerManager.WakeLock wakeLock;
    boolean isWakeLock;

    /**
     * Uses the bound collectImage, so it may only be called after onCreateView.
     */
    public void setCollectState(boolean isCollect) {
        if (isCollect)
            collectImage.setImageResource(R.drawable.resource_sub_collect_full_image);
        else
            collectImage.setImageResource(R.drawable.resource_sub_collect_empty_image);
    }

    /**
     * The seek bar works in per-mille of the duration (0 to 1000). It stays disabled until
     * onPrepared enables it, so it cannot be dragged before the duration is known.
     */
    private void initView(View view) {
        titleBack.setOnClickListener(this);
        videoSeekbar.setMax(1000);
        mSeekBarProgressChangeEvent = new SeekBarProgressChangeEvent();
        videoSeekbar.setOnSeekBarChangeListener(mSeekBarProgressChangeEvent);
        videoSeekbar.setEnabled(false);
        videoPlay = (ImageView) view.findViewById(R.id.video_play);
        videoPlay.setOnClickListener(this);
        videoFullScreen.setOnClickListener(this);
        collectImage.setOnClickListener(this);
    }


    /**
     * canPlayVideo becomes true only for a non-empty path ending in ".mp4" or ".MP4"; a path such
     * as "a.Mp4" is rejected. Callers read the field rather than the return value.
     */
    private boolean checkVideoCanPlay() {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePath) || !(filePath.endsWith(".mp4") || filePath.endsWith(".MP4"))) {
            canPlayVideo = false;
            return false;
        }
        canPlayVideo = true;
        return false;
    }


    /**
     * An empty path is ignored and the previous path is kept. Playback starts here only when start
     * is true and the path passed the mp4 check.
     */
    public void setFilePath(String filePath, boolean start) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        this.filePath = filePath;
        checkVideoCanPlay();

        if (canPlayVideo && start) {
            onCreateViewDone = true;
            startVideo(filePath);
        }
    }

    /**
     * Shows the loading state in emptyView, which onPrepared or onError hides later. Pending
     * UPDATE_PROGRESS messages are removed before a new one is queued, so a repeated start does
     * not stack a second tick loop.
     */
    public void startVideo(String playPath) {
        if (TextUtils.isEmpty(playPath)) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        AVOptions options = new AVOptions();
        // The player is given a cache directory and extension before the path is set, so the
        // options apply to this source.
        options.setString("cache-dir", FileUtils.getCache(3, 2));
        options.setString("cache-ext", "cache");
        mVideoView.setAVOptions(options);
        mVideoView.setVideoPath(playPath);
        mHandler.removeMessages(UPDATE_PROGRESS);
        // The state is set to playing before start so the delayed progress tick is allowed to run.
        // It stays playing after start, so later ticks keep updating the bar.
        mCurrentState = STATE_PLAYING;
        mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
        mVideoView.start();
        // Both the session start time and the start of the first watched segment are taken here.
        startVideoTime = System.currentTimeMillis();
        playTime = System.currentTimeMillis();
    }

    public void setCollectShow(boolean value) {
        showCollect = value;
    }

    public interface PlayMicroVideoListener {
        void onPlayFinish();

        void onCloseVideo();

        void onFullScreen();

        void onCollectResourceSub();

        void onAudioPlay(boolean isPlaying);
    }

    /**
     * Converts the bar's per-mille back to milliseconds: progress 250 with a duration of 200000 ms
     * gives 50000. When the duration is 0, the position stored is 0.
     */
    public void cacheProgress() {
        int progress = 0;
        if (videoSeekbar != null && mVideoView != null && mVideoView.getDuration() != 0) {
            progress = (int) (videoSeekbar.getProgress() / 1000f * mVideoView.getDuration());
        }
        // The cache key is the user id joined with productUrl, so each user gets a separate
        // position for each product.
        MediaPlayTimeCache.cachePosition(getUserModule().getUserId() + productUrl, progress, (int) mVideoView.getDuration());
    }

    /**
     * Sets only the cache key used by cacheProgress and doPauseResume; it does not change the path
     * being played.
     */
    public void setFilePathWithKey(String productUrl) {
        this.productUrl = productUrl;
    }

    /**
     * progress holds the thumb value at the first user change of a drag, or -1. progressState is 0
     * for forward, 1 for back and -1 for no movement yet.
     */
    class SeekBarProgressChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress = -1;
        int progressState = -1;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progressNow, boolean fromUser) {
            // Changes made by setProgress are not from the user and are skipped here.
            if (!fromUser) {
                return;
            }
            if (progress == -1) {
                progress = progressNow;
                Log.v("test", "当前进度progress:" + progressNow);
            }
            // Each move is compared with the drag's starting value, so the last move decides the
            // direction: starting at 300, dragging to 500 gives forward, and then back to 200
            // gives back.
            if (progressNow > progress) {
                progressState = 0;
            } else if (progressNow < progress) {
                progressState = 1;
            }
            long length = mVideoView.getDuration();
            // The product is computed in long: progress 400 with a 90000 ms duration gives 36000
            // ms, shown as "00:36".
            long position = progressNow * length / 1000;
            if (currentTime != null) {
                currentTime.setText(stringForTime((int) position));
                totalTime.setText(stringForTime((int) length));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The released thumb position is cached before the seek is issued.
            cacheProgress();
            mDragging = false;
            // At most one forward or back action is logged per drag. Both fields are then reset
            // for the next drag.
            if (progressState != -1) {
                if (progressState == 0) {
                    actionList.add(new UserMircoVideoActionBean("forward"));
                    Log.v("test", "快进");
                } else if (progressState == 1) {
                    actionList.add(new UserMircoVideoActionBean("back"));
                    Log.v("test", "后退:");
                }
                progressState = -1;
                progress = -1;
            }
            long length = mVideoView.getDuration();
            // The player only seeks on release; during the drag, only the time labels follow the
            // thumb.
            long position = seekBar.getProgress() * length / 1000;
            mVideoView.seekTo((int) position);
            updatePausePlayButton();
            if (currentTime != null) {
                currentTime.setText(stringForTime((int) position));
                totalTime.setText(stringForTime((int) length));
            }

        }
    }

    /**
     * 描述：格式化时间
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * 3725000 ms gives 3725 s, so 1 hour, 2 minutes and 5 seconds, shown as "1:02:05"; 65000 ms
     * gives "01:05". The builder is cleared first because the Formatter appends to it.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * isWakeLock tracks whether this fragment holds the lock, so release is never called on a lock
     * that is not held. Acquire is skipped when the lock is already held.
     */
    private void wakeLock(boolean lock) {
        if (wakeLock != null) {
            if (lock) {
                if (!isWakeLock) {
                    wakeLock.acquire();
                    isWakeLock = true;
                }
            } else if (isWakeLock) {
                wakeLock.release();
                isWakeLock = false;
            }
        }
    }

    /**
     * Each callback keeps the wake lock, the loading view and the play icon in step with the
     * player.
     */
    private void initVideoViewListener() {
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                emptyView.setVisibility(View.GONE);
                videoSeekbar.setEnabled(true);
                wakeLock(true);
            }
        });
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                wakeLock(false);
                mCurrentState = STATE_PLAY_FINISH;
                isPlaying = false;
                // Closes the open watched segment, so time up to the end of the video is counted.
                caculatePlayDuration();
                updatePausePlayButton();
                if (listener != null) {
                    listener.onPlayFinish();
                }
            }
        });
        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                ToastUtils.show("播放失败,请重新尝试!");
                updatePausePlayButton();
                emptyView.setVisibility(View.GONE);
                mCurrentState = STATE_ERROR;
                wakeLock(false);
                return false;
            }
        });
    }


    /**
     * Maps the position to per-mille: 30000 ms of 120000 ms gives 250. At the exact end, the bar
     * is set to 1000. It returns 0 without drawing when there is no view or a drag is in progress.
     */
    private int setProgress() {
        if (mVideoView == null || mDragging) return 0;
        int position = (int) mVideoView.getCurrentPosition();
        int duration = (int) mVideoView.getDuration();
        if (videoSeekbar != null) {
            if (duration > 0) {
                if (position != duration) {
                    // 使用长整型防止溢出
                    long pos = 1000L * position / duration;
                    videoSeekbar.setProgress((int) pos);
                } else {
                    videoSeekbar.setProgress(1000);
                }
            }
            // The buffer percentage (0 to 100) is scaled by 10 to fit the bar's 0 to 1000 range.
            int percent = mVideoView.getBufferPercentage();
            if (position != duration) {
                videoSeekbar.setSecondaryProgress(percent * 10);
            } else {
                videoSeekbar.setSecondaryProgress(1000);
            }
        }
        // At the end, both labels show the duration, so the bar reads as finished.
        if (position != duration) {
            if (currentTime != null) {
                currentTime.setText(stringForTime(position));
            }
            if (totalTime != null) {
                totalTime.setText(stringForTime(duration));
            }
        } else {
            mHandler.removeMessages(UPDATE_PROGRESS);
            if (currentTime != null) {
                currentTime.setText(stringForTime(duration));
            }
            if (totalTime != null) {
                totalTime.setText(stringForTime(duration));
            }
        }
        return position;
    }

    /**
     * The icon follows the player's real state, not mCurrentState.
     */
    private void updatePausePlayButton() {
        if (!mVideoView.isPlaying()) {
            videoPlay.setImageResource(R.drawable.product_play);
        } else {
            videoPlay.setImageResource(R.drawable.product_pause);
        }
    }


    /**
     * UPDATE_PROGRESS redraws and queues itself one second later only while the state is
     * STATE_PLAYING, so pausing or finishing lets the loop lapse. DISMISS_BAR hides the controls
     * and drops any other dismiss messages still queued.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_PROGRESS:
                if (mCurrentState == STATE_PLAYING) {
                    setProgress();
                    mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
                }
                break;
            case DISMISS_BAR:
                videoController.setVisibility(View.GONE);
                titleBack.setVisibility(View.GONE);
                collectImage.setVisibility(View.GONE);
                mHandler.removeMessages(DISMISS_BAR);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Full screen only flips the flag and icon; the host does the layout change in
        // onFullScreen.
        switch (v.getId()) {
            case R.id.video_full_screen:
                if (isFullScreen) {
                    isFullScreen = false;
                    videoFullScreen.setImageResource(R.drawable.product_full_screen);
                } else {
                    isFullScreen = true;
                    videoFullScreen.setImageResource(R.drawable.product_cancel_full_screen);
                }
                if (listener != null) {
                    listener.onFullScreen();
                }
                break;
            case R.id.video_play:
                // The play button does nothing until a path has passed the mp4 check.
                if (canPlayVideo) {
                    doPauseResume();
                }
                break;
            case R.id.title_back:
                // In full screen, back only leaves full screen. Otherwise it records "over",
                // notifies the host and finishes the activity.
                if (isFullScreen) {
                    isFullScreen = false;
                    videoFullScreen.setImageResource(R.drawable.product_full_screen);
                    if (listener != null) {
                        listener.onFullScreen();
                    }
                } else {
                    actionList.add(new UserMircoVideoActionBean("over"));
                    if (listener != null) {
                        listener.onCloseVideo();
                    }
                    getActivity().finish();
                }
                break;

            case R.id.resource_sub_collect_image:
                if (listener != null) {
                    listener.onCollectResourceSub();
                }
                break;
        }
    }

    /**
     * Nulling mVideoView makes doPauseResume, onResume, onPause and setProgress return early
     * afterwards.
     */
    private void StopVideoView() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }

    /**
     * Does nothing without a player or a path. A playing video is paused; otherwise the current
     * state picks how to resume.
     */
    private void doPauseResume() {
        if (mVideoView == null || TextUtils.isEmpty(filePath))
            return;
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            wakeLock(false);
            mCurrentState = STATE_PAUSED;
            mHandler.removeMessages(UPDATE_PROGRESS);
            isPlaying = false;
            if (listener != null) {
                listener.onAudioPlay(false);
            }
            //计算播放时间
            if (playTime != -1) {
                pauseTime = System.currentTimeMillis();
                Log.v("test", "pauseTime:" + pauseTime);
                if (pauseTime > playTime) {
                    Log.v("test", "本次播放时间:" + (int) ((pauseTime - playTime) / 1000) + "秒");
                    secondMills += pauseTime - playTime;
                    Log.v("test", "secondMills总时间:" + (int) (secondMills / 1000) + "秒");
                }
                playTime = -1;
                pauseTime = -1;
            }
            actionList.add(new UserMircoVideoActionBean("pause"));
            Log.v("test", "停止播放");
        } else {
            // When prepared, playback starts and the cached value is scaled by duration/1000 to
            // seek: a 200000 ms duration and a stored 250 seek to 50000 ms. A stored 0 means no
            // seek.
            if (mCurrentState == STATE_PREPARED) {
                mVideoView.start();
                setProgress();
                mCurrentState = STATE_PLAYING;
                mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
                int mediaTimeProgress = MediaPlayTimeCache
                        .getProgress(getUserModule().getUserId() + productUrl);

                if (mediaTimeProgress != 0) {
                    long seekPosition = mVideoView.getDuration() * mediaTimeProgress / 1000;
                    mVideoView.seekTo((int) seekPosition);
                }
            } else if (mCurrentState == STATE_PLAY_FINISH) {
                mVideoView.start();
                mCurrentState = STATE_PLAYING;
                mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
            } else if (mCurrentState == STATE_PAUSED) {
                mVideoView.start();
                wakeLock(true);
                setProgress();
                mCurrentState = STATE_PLAYING;
                mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
            } else if (canPlayVideo) {
                startVideo(filePath);
            }
            // The report, timer start and "play" action happen only when a listener is set.
            // Without one, isPlaying stays false and no watched time is counted.
            if (!isPlaying) {
                if (listener != null) {
                    listener.onAudioPlay(true);
                    isPlaying = true;
                    playTime = System.currentTimeMillis();
                    actionList.add(new UserMircoVideoActionBean("play"));
                    Log.v("test", "开始播放");
                }
            }
        }
        updatePausePlayButton();
    }

    /**
     * The player is stopped first. All queued messages are then dropped so no tick touches the
     * views after the fragment is gone, and the wake lock is released.
     */
    @Override
    public void onDestroy() {
        LogUtil.v(getClass().getSimpleName() + " onDestroy() invoked!!");
        StopVideoView();
        mHandler.removeCallbacksAndMessages(null);
        wakeLock(false);
        super.onDestroy();
    }

    /**
     * Skipped on the first resume. On later resumes a video that is not playing is resumed through
     * doPauseResume, so timing and the listener are updated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView == null || TextUtils.isEmpty(filePath))
            return;
        if (!isFirstCreate && !mVideoView.isPlaying()) {
            doPauseResume();
        }
        isFirstCreate = false;
    }

    /**
     * Pausing through doPauseResume updates timing, actions, the wake lock and the listener in the
     * same way as a button press.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView == null) {
            return;
        }
        // 调用pause,isPlaying才为false
        if (mVideoView.isPlaying()) {
            doPauseResume();
        }
    }

    /**
     * 权限申请提示框
     *
     * @param mContext context上下文
     * @param message  提示内容
     */
    public void showPermissionDialog(Context mContext, String message) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(message);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();

                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
                // Set the video path for VideoView
                mVideoView.setVideoPath(filePath);
                // Set the focus
                mVideoView.requestFocus();
                mCurrentState = STATE_PREPARING;
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                getActivity().finish();
            }
        });
        mMaterialDialog.show();
    }


    /**
     * 获取播放时长(秒)
     */
    public int getVideoPlayDuration() {
        // Truncates to whole seconds: 45999 ms gives 45.
        return (int) (secondMills / 1000);
    }


    /**
     * Formats with the default time zone. After resetState, or before any start, startVideoTime is
     * -1 and the epoch minus one millisecond is formatted.
     */
    public String getVideoPlayStartTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startVideoTime));
    }

    /**
     * Builds an array of {"action": name} objects in recorded order. An empty list gives "" rather
     * than "[]".
     */
    public String getUserActionContent() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (UserMircoVideoActionBean actionBean : actionList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", actionBean.getAction());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray.length() == 0) {
            return "";
        }
        return jsonArray.toString();
    }

    /**
     * Clears only the statistics. The player, mCurrentState and isPlaying are unchanged.
     */
    public void resetState() {
        secondMills = 0;
        playTime = -1;
        pauseTime = -1;
        startVideoTime = -1;
        actionList.clear();
    }

    /**
     * 计算播放时长
     */
    public void caculatePlayDuration() {
        // Does nothing when no segment is open, so a second call cannot count the same span twice.
        // Spans that are not positive are dropped, but the segment is still closed.
        if (playTime != -1) {
            pauseTime = System.currentTimeMillis();
            Log.v("test", "pauseTime:" + pauseTime);
            if (pauseTime > playTime) {
                Log.v("test", "本次播放时间:" + (int) ((pauseTime - playTime) / 1000) + "秒");
                secondMills += pauseTime - playTime;
                Log.v("test", "secondMills总时间:" + (int) (secondMills / 1000) + "秒");
            }
            playTime = -1;
            pauseTime = -1;
        }
    }
}
