/*
 * Plays one local video file in a VideoView under a custom overlay with a play/pause button, a
 * seek bar scaled to 0..1000, time labels, and back, full-screen and collect buttons. startVideo
 * sets the path, the prepared callback starts playback through doPauseResume, and later pause,
 * resume and restart go through that same method. A main-thread Handler refreshes progress each
 * second while playing and hides the overlay. It also totals watched milliseconds and logs play,
 * pause, forward, back and over actions for the host to read through the public getters, and
 * reports events through PlayMicroVideoListener.
 */
package com.cyrevel.wisdom.course.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class PlayLocalResourceVideoFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {

    @BindView(R.id.video)
    VideoView mVideoView;

    @BindView(R.id.recycle_empty_view)
    RecycleEmptyView emptyView;

    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.video_play)
    ImageView videoPlay;

    @BindView(R.id.video_seekbar)
    SeekBar videoSeekbar;


    @BindView(R.id.video_current_time)
    TextView currentTime;

    @BindView(R.id.video_total_time)
    TextView totalTime;

    @BindView(R.id.video_full_screen)
    ImageView videoFullScreen;

    @BindView(R.id.video_control)
    RelativeLayout videoController;

    @BindView(R.id.resource_sub_collect_image)
    ImageView collectImage;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so that setProgress does not move
     * the thumb while the user is dragging it.
     */
    private boolean mDragging = false;
    /**
     * Shared buffer for stringForTime, which clears it before each format so that one Formatter
     * can be reused for every label update.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private static final int STATE_ERROR = -1;// 播放错误
    private static final int STATE_INIT = 0;// 源文件初始化,IDLE状态
    private static final int STATE_PREPARING = 1;//正在准备状态
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;//播放状态
    private static final int STATE_PAUSED = 4;//暂停状态
    private static final int STATE_PLAY_FINISH = 5;//播放完成状态
    /**
     * One of the STATE_ constants. doPauseResume branches on it and handleMessage only refreshes
     * progress while it is STATE_PLAYING.
     */
    private int mCurrentState = STATE_INIT;
    private static final int UPDATE_PROGRESS = 0;
    private static final int DISMISS_BAR = 1;
    private Handler mHandler = new Handler(this);
    /**
     * Set only by checkVideoCanPlay, and true only for a non-empty path ending in ".mp4". It gates
     * the play button and the restart branch in doPauseResume.
     */
    private Boolean canPlayVideo = false;
    private boolean isFullScreen = false;
    /**
     * Lets onResume skip the first resume after creation, because the prepared callback starts
     * that first playback itself.
     */
    private boolean isFirstCreate = true;
    private String filePath = "";
    private String productUrl;
    /**
     * Tracks whether a watch span is open for the listener and the time accounting, separately
     * from mVideoView.isPlaying().
     */
    private boolean isPlaying = false;
    /**
     * Sum of closed watch spans in milliseconds. Each span runs from playTime to the pause,
     * completion or caculatePlayDuration call that closes it.
     */
    private long secondMills = 0;
    /**
     * Start of the open watch span in epoch milliseconds, or -1 when no span is open. pauseTime is
     * only briefly non -1 while a span is being closed.
     */
    private long playTime = -1;
    private long pauseTime = -1;
    private long startVideoTime = -1;
    private SeekBarProgressChangeEvent mSeekBarProgressChangeEvent;
    /**
     * Ordered log of user actions, serialized by getUserActionContent and emptied by resetState.
     */
    private List<UserMircoVideoActionBean> actionList = new ArrayList<>();
    private PlayMicroVideoListener listener;

    /**
     * Arguments go through the Bundle so that onCreate can read them again if the system recreates
     * the fragment.
     */
    public static PlayLocalResourceVideoFragment newInstance(String filePath, String productUrl) {
        PlayLocalResourceVideoFragment playVideoFragment = new PlayLocalResourceVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("productUrl", productUrl);
        playVideoFragment.setArguments(bundle);
        return playVideoFragment;
    }


    public void setListener(PlayMicroVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called only after onCreateView has bound collectImage.
     */
    public void setCollectState(boolean isCollected) {
        if (isCollected) {
            collectImage.setImageResource(R.drawable.resource_sub_collect_full_image);
        } else {
            collectImage.setImageResource(R.drawable.resource_sub_collect_empty_image);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments filePath stays "" and productUrl stays null, so checkVideoCanPlay
        // leaves playback disabled.
        if (bundle != null && bundle.containsKey("filePath")) {
            filePath = bundle.getString("filePath");
            productUrl = bundle.getString("productUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_play_video_layout, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        mDragging = false;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        initVideoViewListener();
        // Tapping the root view toggles the overlay. Showing it refreshes progress at once and
        // again after one second, and hiding it stops the refresh and hides the bar 500 ms later
        // through DISMISS_BAR.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoController.getVisibility() == View.GONE) {
                    mHandler.sendEmptyMessage(UPDATE_PROGRESS);
                    videoController.setVisibility(View.VISIBLE);
                    titleBack.setVisibility(View.VISIBLE);
                    collectImage.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
                } else if (videoController.getVisibility() == View.VISIBLE) {
                    mHandler.removeMessages(UPDATE_PROGRESS);
                    mHandler.sendEmptyMessageDelayed(DISMISS_BAR, 500);
                }
            }
        });
        // Must run after initVideoViewListener so that the prepared callback is in place before
        // startVideo sets the path.
        checkVideoCanPlay();
        if (canPlayVideo) {
            startVideo(filePath);
        }
        return view;
    }


    private void initView(View view) {
        videoFullScreen.setVisibility(View.INVISIBLE);
        titleBack.setOnClickListener(this);
        // A max of 1000 lets the bar show progress in tenths of a percent of the duration,
        // independent of the video's length.
        videoSeekbar.setMax(1000);
        mSeekBarProgressChangeEvent = new SeekBarProgressChangeEvent();
        videoSeekbar.setOnSeekBarChangeListener(mSeekBarProgressChangeEvent);
        // Stays disabled until onPrepared, because before that getDuration has no usable value for
        // seeking.
        videoSeekbar.setEnabled(false);
        videoPlay = (ImageView) view.findViewById(R.id.video_play);
        videoPlay.setOnClickListener(this);
        videoFullScreen.setOnClickListener(this);
        collectImage.setOnClickListener(this);
    }

    private boolean checkVideoCanPlay() {
        // For example "/a/b.mp4" passes, while "" or "/a/b.avi" sets canPlayVideo to false.
        if (TextUtils.isEmpty(filePath) || (!TextUtils.isEmpty(filePath) && !filePath.endsWith(".mp4"))) {
            canPlayVideo = false;
        } else {
            canPlayVideo = true;
        }
        return false;
    }

    /**
     * Shows the loading view and only sets the path. Playback itself starts later, when the
     * prepared callback calls doPauseResume in STATE_PREPARING→PREPARED.
     */
    public void startVideo(final String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        mVideoView.setVideoPath(videoPath);
        mVideoView.requestFocus();
        mCurrentState = STATE_PREPARING;
        // Both timestamps start here, so the first watch span also includes the preparation time
        // until playback begins.
        startVideoTime = System.currentTimeMillis();
        playTime = System.currentTimeMillis();
    }

    private void cacheProgress() {
        // Stores position and duration under userId + productUrl, and only when both are positive,
        // so an unprepared or unstarted video does not overwrite a saved position.
        if (mVideoView.getDuration() > 0 && mVideoView.getCurrentPosition() > 0) {
            MediaPlayTimeCache.cachePosition(getUserModule().getUserId() + productUrl, mVideoView.getCurrentPosition(), mVideoView.getDuration());
        }
    }

    /**
     * Example: 3725000 ms gives 3725 s, which is hours 1, minutes 2, seconds 5, so "1:02:05".
     * 65000 ms gives "01:05".
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    private void initVideoViewListener() {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                emptyView.setVisibility(View.GONE);
                mCurrentState = STATE_PREPARED;
                videoSeekbar.setEnabled(true);
                // In STATE_PREPARED, doPauseResume starts playback, so preparing the video also
                // begins playing it.
                doPauseResume();
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentState = STATE_PLAY_FINISH;
                isPlaying = false;
                // Closes the open watch span. isPlaying is cleared first so that
                // caculatePlayDuration does not open a new one.
                caculatePlayDuration();
                updatePausePlayButton();
                if (listener != null) {
                    listener.onPlayFinish();
                }
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                updatePausePlayButton();
                emptyView.setVisibility(View.GONE);
                mCurrentState = STATE_ERROR;
                return false;
            }
        });

    }

    /**
     * Returns the current position in ms, or 0 while dragging. Example: position 30000 of duration
     * 120000 gives 1000*30000/120000 = 250, and a buffer of 40% gives a secondary progress of 400.
     */
    private int setProgress() {
        if (mVideoView == null || mDragging) {
            return 0;
        }
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();
        if (videoSeekbar != null) {
            if (duration > 0) {
                if (position != duration) {
                    // The multiply is done in long so that 1000 * position cannot overflow int for
                    // long videos.
                    long pos = 1000L * position / duration;
                    videoSeekbar.setProgress((int) pos);
                } else {
                    videoSeekbar.setProgress(1000);
                }
            }
            int percent = mVideoView.getBufferPercentage();
            if (position != duration) {
                videoSeekbar.setSecondaryProgress(percent * 10);
            } else {
                videoSeekbar.setSecondaryProgress(1000);
            }
        }
        // When the position reaches the duration, playback is at its end, so the periodic refresh
        // is stopped and both labels show the total time.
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
     * Reads the player's real state, so calling it after any state change keeps the icon in step
     * with playback.
     */
    private void updatePausePlayButton() {
        if (mVideoView.isPlaying()) {
            videoPlay.setImageResource(R.drawable.product_pause);
        } else {
            videoPlay.setImageResource(R.drawable.product_play);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_PROGRESS://更新播放进度
                // The message reposts itself every second only while playing. After a pause or
                // completion the loop ends until something sends UPDATE_PROGRESS again.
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
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_play:
                if (canPlayVideo) {
                    doPauseResume();
                }
                break;

            case R.id.title_back:
                // In full screen, back only leaves full screen through the listener. Otherwise it
                // logs "over", tells the listener, and finishes the host activity.
                if (isFullScreen) {
                    isFullScreen = false;
                    videoFullScreen.setImageResource(R.drawable.product_full_screen);
                    if (listener != null) {
                        listener.onFullScreen();
                    }
                } else {
                    UserMircoVideoActionBean userMircoVideoActionBean = new UserMircoVideoActionBean("over");
                    actionList.add(userMircoVideoActionBean);
                    if (listener != null) {
                        listener.onCloseVideo();
                    }
                    getActivity().finish();
                }

                break;

            case R.id.video_full_screen:
                // Only toggles the flag and the icon. The listener's onFullScreen is expected to
                // resize the layout.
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

            case R.id.resource_sub_collect_image:
                if (listener != null) {
                    listener.onCollectResourceSub();
                }
                break;

        }

    }

    /**
     * Nulls mVideoView only when it was playing. Later code guards every access on mVideoView ==
     * null.
     */
    private void StopVideoView() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }

    /**
     * The single toggle for play and pause. It either pauses and closes the watch span, or starts
     * or restarts according to mCurrentState and opens a span.
     */
    private void doPauseResume() {
        if (mVideoView == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mCurrentState = STATE_PAUSED;
            mHandler.removeMessages(UPDATE_PROGRESS);
            isPlaying = false;
            if (listener != null) {
                listener.onAudioPlay(false);
            }


            // Closes the span. Example: playTime 10000, pause at 25000 adds 15000 to secondMills,
            // so getVideoPlayDuration reports 15.
            if (playTime != -1L) {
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

            UserMircoVideoActionBean userMircoVideoActionBean = new UserMircoVideoActionBean("pause");
            actionList.add(userMircoVideoActionBean);
            Log.v("test", "停止播放");

        } else {
            // This is the first start after preparing. A saved progress restores the last
            // position, read as per-mille of the duration. Example: 250 of a 120000 ms video seeks
            // to 30000.
            if (mCurrentState == STATE_PREPARED) {
                mVideoView.start();
                setProgress();
                mCurrentState = STATE_PLAYING;
                mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);

                int progress = MediaPlayTimeCache.getProgress(getUserModule().getUserId() + productUrl);
                if (progress != 0) {
                    long newposition = (long) mVideoView.getDuration() * progress / 1000L;
                    mVideoView.seekTo((int) newposition);
                }
            } else if (mCurrentState == STATE_PLAY_FINISH) {
                mVideoView.start();
                setProgress();
                mCurrentState = STATE_PLAYING;
                mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
            } else if (mCurrentState == STATE_PAUSED) {
                mVideoView.start();
                setProgress();
                mCurrentState = STATE_PLAYING;
                mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
            } else if (canPlayVideo) {
                startVideo(filePath);
            }

            // A span is opened and "play" is logged only when a listener is set, so without a
            // listener no watch time is counted.
            if (!isPlaying) {
                if (listener != null) {
                    listener.onAudioPlay(true);
                    isPlaying = true;
                    playTime = System.currentTimeMillis();
                    UserMircoVideoActionBean userMircoVideoActionBean = new UserMircoVideoActionBean("play");
                    actionList.add(userMircoVideoActionBean);
                    Log.v("test", "开始播放");
                }
            }
        }
        updatePausePlayButton(); // 暂停和播放由一个图标来切换显示
    }

    @Override
    public void onDestroy() {
        LogUtil.v(this.getClass().getSimpleName() + " onDestroy() invoked!!");
        StopVideoView();
        // Removes any pending progress or dismiss messages so that they cannot reach views after
        // the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        // Resumes only if playback is stopped, for example after onPause paused it, so returning
        // to the screen continues the video.
        if (!isFirstCreate) {
            if (!mVideoView.isPlaying()) {
                doPauseResume();
            }
        }
        isFirstCreate = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position before pausing so that the next prepare can resume from it.
        cacheProgress();
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            doPauseResume();
        }
    }


    /**
     * Seeks while the user drags and, when the drag ends, logs "forward" or "back" by comparing to
     * the first progress seen in that drag.
     */
    class SeekBarProgressChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * First user-set progress of the current drag, or -1 between drags. progressState is 0 for
         * forward, 1 for back, and -1 when no direction is known yet.
         */
        int progress = -1;
        int progressState = -1;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            if (this.progress == -1) {
                this.progress = progress;
                Log.v("test", "当前进度progress:" + progress);
            }
            if (progress > this.progress) {
                progressState = 0;
            } else if (progress < this.progress) {
                progressState = 1;
            }
            long duration = mVideoView.getDuration();
            // Maps the 0..1000 bar to ms. Example: progress 500 of a 120000 ms video seeks to
            // 60000.
            long newposition = duration * progress / 1000L;
            mVideoView.seekTo((int) newposition);
            if (currentTime != null) {
                currentTime.setText(stringForTime((int) newposition));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Clearing mDragging before setProgress lets the thumb snap to the player's actual
            // position.
            mDragging = false;
            setProgress();
            if (progressState != -1) {
                if (progressState == 0) {
                    UserMircoVideoActionBean userMircoVideoActionBean = new UserMircoVideoActionBean("forward");
                    actionList.add(userMircoVideoActionBean);
                    Log.v("test", "快进");
                } else if (progressState == 1) {
                    UserMircoVideoActionBean userMircoVideoActionBean = new UserMircoVideoActionBean("back");
                    actionList.add(userMircoVideoActionBean);
                    Log.v("test", "后退:");
                }
                // Resets both fields so that the next drag measures its direction from its own
                // first value.
                progress = -1;
                progressState = -1;
            }
            updatePausePlayButton();
            cacheProgress();
        }

    }


    /**
     * Confirming reloads filePath into the player and shows the loading view, and playback starts
     * in onPrepared. Cancelling finishes the host activity.
     */
    public void showPermissionDialog(Context context, String message) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(message);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
                mVideoView.setVideoPath(filePath);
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
     * Whole seconds of closed spans only. An open span is counted only after caculatePlayDuration
     * closes it.
     */
    public int getVideoPlayDuration() {
        return (int) (secondMills / 1000);
    }

    /**
     * Formats startVideoTime, which startVideo sets and resetState clears.
     */
    public String getVideoPlayStartTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(startVideoTime));
    }

    public String getUserActionContent() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (UserMircoVideoActionBean userMircoVideoActionBean : actionList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", userMircoVideoActionBean.getAction());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Yields for example [{"action":"play"},{"action":"pause"}], or "" when nothing has been
        // logged.
        return jsonArray.length() == 0 ? "" : jsonArray.toString();
    }

    /**
     * Clears the totals and the action log so that the host can begin a new report. isPlaying is
     * not changed.
     */
    public void resetState() {
        secondMills = 0;
        playTime = -1;
        pauseTime = -1;
        startVideoTime = -1;
        actionList.clear();
    }

    /**
     * Closes an open play span the same way a pause does and opens a new one while playing, so the
     * host can read the total while the video keeps playing.
     */
    public void caculatePlayDuration() {
        // Does nothing when no span is open. Otherwise it adds the elapsed time, and when still
        // playing it restarts the span at the current time so that no time is counted twice.
        if (playTime != -1L) {
            pauseTime = System.currentTimeMillis();
            Log.v("test", "pauseTime:" + pauseTime);
            if (pauseTime > playTime) {
                Log.v("test", "本次播放时间:" + (int) ((pauseTime - playTime) / 1000) + "秒");
                secondMills += pauseTime - playTime;
                Log.v("test", "secondMills总时间:" + (int) (secondMills / 1000) + "秒");
            }
            playTime = -1;
            pauseTime = -1;
            if (isPlaying) {
                playTime = System.currentTimeMillis();
            }
        }
    }


    /**
     * Callbacks to the host. Each one is called on the main thread from clicks, player callbacks
     * or doPauseResume.
     */
    public interface PlayMicroVideoListener {

        void onCollectResourceSub();

        void onAudioPlay(boolean isPlay);

        void onFullScreen();

        void onPlayFinish();

        void onCloseVideo();
    }
}
