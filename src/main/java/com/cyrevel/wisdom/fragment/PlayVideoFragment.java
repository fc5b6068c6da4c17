/*
 * Plays one MP4 video in a fragment with its own play/pause button, seek bar, time labels and
 * auto-hiding control bar, and records how the viewer used it. A caller sets the path with
 * setFilePath, and startVideo hands it to the VideoView. The prepared callback then calls
 * doPauseResume, which starts playback, restores a cached position and schedules progress ticks
 * that the fragment's own handleMessage services. mCurrentState links these callbacks. playTime,
 * secondMills and actionList collect watched time and play, pause, seek and close actions, which
 * the host reads through the getters and clears with resetState. Finishing, closing, full-screen
 * and collect events go to the host through PlayMicroVideoListener.
 */
package com.cyrevel.wisdom.fragment;

import android.content.Context;
import android.graphics.Bitmap;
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

public class PlayVideoFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {
    /**
     * The two message codes dispatched in handleMessage: a one-second progress tick and hiding the
     * control bar.
     */
    private static final int UPDATE_PROGRESS = 0;
    private static final int DISMISS_BAR = 1;
    /**
     * mCurrentState moves to PREPARING in startVideo and to PREPARED in onPrepared. doPauseResume
     * and the completion callback then switch it among PLAYING, PAUSED and PLAY_FINISH, and the
     * error callback sets ERROR.
     */
    private static final int STATE_ERROR = -1;//播放错误
    private static final int STATE_INIT = 0;//初始状态前
    private static final int STATE_PREPARING = 1;//初始状态
    private static final int STATE_PREPARED = 2;//加载完成
    private static final int STATE_PLAYING = 3;//正在播放
    private static final int STATE_PAUSED = 4;//暂停状态
    private static final int STATE_PLAY_FINISH = 5;//播放完成

    /**
     * The view fields below without a modifier are filled by ButterKnife.bind in onCreateView.
     * They are null before that and after unbind.
     */
    VideoView mVideoView;
    RecycleEmptyView emptyView;
    ImageView titleBack;
    ImageView videoPlay;
    SeekBar videoSeekbar;
    TextView currentTime;
    TextView totalTime;
    private StringBuilder mFormatBuilder;
    ImageView videoFullScreen;
    RelativeLayout videoController;
    /**
     * True while the user drags the seek bar, so that setProgress does not move the thumb under
     * the finger.
     */
    private boolean mDragging = false;
    private int mCurrentState = STATE_INIT;
    private Formatter mFormatter;
    /**
     * Built with this fragment as its Callback, so its messages come back to handleMessage on the
     * looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler(this);

    /**
     * Set by checkVideoCanPlay. It gates the play button and the reload branch of doPauseResume.
     */
    private Boolean canPlayVideo = false;
    private boolean isFullScreen = false;
    /**
     * Lets onResume skip the first resume, because the first playback starts from onPrepared
     * instead.
     */
    private boolean isFirstCreate = true;
    private boolean isFirstCheckNetWork = true;
    private Bitmap videoThumbnail;
    private SeekBarProgressChangeEvent mSeekBarProgressChangeEvent;
    private String filePath = "";
    ImageView collectImage;

    /**
     * While false, taps on the root view do not show or hide the controls.
     */
    private boolean listClickPlay = false;
    /**
     * These two flags let setFilePath defer playback until the views exist; onCreateView then
     * starts it.
     */
    private boolean onCreateViewDone = false;
    private boolean playOnCreateView = false;
    /**
     * Decides whether the collect icon reappears when the controls are shown again.
     */
    private boolean showCollect = true;

    public void setListener(PlayMicroVideoListener listener) {
        this.listener = listener;
    }

    private PlayMicroVideoListener listener;

    public static PlayVideoFragment newInstance() {
        PlayVideoFragment fragment = new PlayVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListClickPlay(boolean listClickPlay) {
        this.listClickPlay = listClickPlay;
    }

    /**
     * Uses collectImage, so it needs onCreateView to have run first.
     */
    public void setCollectState(boolean isCollect) {
        if (isCollect) {
            collectImage.setImageResource(R.drawable.resource_sub_collect_full_image);
        } else {
            collectImage.setImageResource(R.drawable.resource_sub_collect_empty_image);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_play_video_layout, container, false);
        // Binding has to come before initView and initVideoViewListener, because both use the
        // bound fields.
        ButterKnife.bind(this, view);
        onCreateViewDone = true;
        initView(view);
        mDragging = false;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        initVideoViewListener();

        // A tap while the controls are hidden shows them and starts progress ticks. A tap while
        // they are visible stops the ticks and hides them after 500 ms.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Starts a path that setFilePath queued before the view existed.
        if (playOnCreateView) startVideo(filePath);
        return view;
    }

    private void initView(View view) {
        titleBack.setOnClickListener(this);
        // The seek bar runs from 0 to 1000, so its progress is per-mille of the duration: 250
        // means a quarter of the way through.
        videoSeekbar.setMax(1000);
        mSeekBarProgressChangeEvent = new SeekBarProgressChangeEvent();
        videoSeekbar.setOnSeekBarChangeListener(mSeekBarProgressChangeEvent);
        // It stays disabled until onPrepared enables it, once the duration is known.
        videoSeekbar.setEnabled(false);
        videoPlay = (ImageView) view.findViewById(R.id.video_play);
        videoPlay.setOnClickListener(this);
        videoFullScreen.setOnClickListener(this);

        collectImage.setOnClickListener(this);
    }

    /**
     * Stores its verdict in canPlayVideo, which setFilePath reads after the call. Only paths
     * ending in ".mp4" or ".MP4" pass, so "a.Mp4" does not.
     */
    private boolean checkVideoCanPlay() {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePath)) {
            canPlayVideo = false;
        } else {
            if (filePath.endsWith(".mp4") || filePath.endsWith(".MP4")) {
                canPlayVideo = true;
            } else {
                canPlayVideo = false;
            }
        }
        return false;
    }

    //设置视频地址，并判断是否可以开始播放
    public void setFilePath(String path, boolean isPlay) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        filePath = path;

        // filePath has to be assigned first, because the check reads the field and not the
        // argument.
        checkVideoCanPlay();
        if (canPlayVideo && isPlay) {
            // Playing is only started when the path is playable and isPlay is true; an empty path
            // leaves the previous one in place. Before the view exists, onCreateView starts it.
            if (onCreateViewDone) startVideo(filePath);
            else playOnCreateView = true;
        }
    }

    /**
     * Only shows the loading overlay and hands the path to the VideoView. Playback starts later,
     * in onPrepared through doPauseResume. It also resets the start time and opens a timing
     * segment.
     */
    public void startVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        mVideoView.setVideoPath(path);

        mVideoView.requestFocus();
        mCurrentState = STATE_PREPARING;

        startVideoTime = System.currentTimeMillis();
        playTime = System.currentTimeMillis();
    }

    public void setCollectShow(boolean showCollect) {
        this.showCollect = showCollect;
    }

    /**
     * The cache key is the user id followed by productUrl, the same key that doPauseResume reads
     * when it resumes.
     */
    public void cacheProgress() {
        MediaPlayTimeCache.cachePosition(getUserModule().getUserId() + productUrl, mVideoView.getCurrentPosition(), mVideoView.getDuration());
    }

    private String productUrl;

    /**
     * productUrl is used only as part of the progress cache key.
     */
    public void setFilePathWithKey(String key) {
        this.productUrl = key;
    }

    /**
     * Whether onAudioPlay(true) has already been reported for the current run, so that it is
     * reported once per start.
     */
    private boolean isPlaying = false;

    /**
     * 转换时间显示格式
     */
    private String stringForTime(int timeMs) {
        // For example, 3725000 ms gives 3725 s, which formats as "1:02:05". 65000 ms formats as
        // "01:05".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // mFormatter appends to the shared mFormatBuilder, so the builder is cleared first or each
        // result would carry earlier text.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    //初始化播放器回调
    private void initVideoViewListener() {
        // The state has to be PREPARED before doPauseResume runs, because that is the branch that
        // starts playback and seeks to the cached position.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                emptyView.setVisibility(View.GONE);
                mCurrentState = STATE_PREPARED;
                videoSeekbar.setEnabled(true);
                doPauseResume();
                //开始播放视频
            }
        });

        // Closes the current timing segment and marks the run finished, so the next play press
        // restarts through the PLAY_FINISH branch.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentState = STATE_PLAY_FINISH;
                caculatePlayDuration();
                isPlaying = false;
                updatePausePlayButton();
                if (listener != null) {
                    listener.onPlayFinish();
                }
            }
        });

        // Returning false leaves the error unhandled, so the VideoView's own default error
        // handling still runs.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                caculatePlayDuration();
                isPlaying = false;
                updatePausePlayButton();
                emptyView.setVisibility(View.GONE);
                mCurrentState = STATE_ERROR;
                return false;
            }
        });
    }

    //刷新视频播放进度，返回当前位置
    private int setProgress() {
        // Returns 0 without touching any view while dragging or after the VideoView has been
        // released.
        if (mVideoView == null || mDragging) {
            return 0;
        }
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();
        if (videoSeekbar != null) {
            if (duration > 0) {
                if (position != duration) {
                    // The product is computed in long, because 1000 * position would overflow an
                    // int beyond about 35.8 minutes. For example, 30000 of 120000 ms gives 250.
                    long pos = 1000L * position / duration;
                    videoSeekbar.setProgress((int) pos);
                } else {
                    videoSeekbar.setProgress(1000);
                }
            }
            // The buffer percentage (0 to 100) is scaled by 10 to fit the 0 to 1000 range.
            int percent = mVideoView.getBufferPercentage();
            if (position != duration) {
                videoSeekbar.setSecondaryProgress(percent * 10);
            } else {
                videoSeekbar.setSecondaryProgress(1000);
            }
        }
        // Once the position reaches the duration, the tick chain stops and both labels show the
        // full duration.
        if (position != duration) {
            if (currentTime != null)
                currentTime.setText(stringForTime(position));

            if (totalTime != null)
                totalTime.setText(stringForTime(duration));
        } else {
            mHandler.removeMessages(UPDATE_PROGRESS);
            if (currentTime != null)
                currentTime.setText(stringForTime(duration));

            if (totalTime != null)
                totalTime.setText(stringForTime(duration));
        }
        return position;
    }

    private void updatePausePlayButton() {
        // The icon follows the VideoView's actual playing state, not mCurrentState.
        if (mVideoView.isPlaying()) {
            videoPlay.setImageResource(R.drawable.product_pause);
        } else {
            videoPlay.setImageResource(R.drawable.product_play);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_PROGRESS:
                // The tick reschedules itself every second only while PLAYING, so any other state
                // ends the chain.
                if (mCurrentState == STATE_PLAYING) {
                    setProgress();
                    mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
                }
                break;
            case DISMISS_BAR:
                videoController.setVisibility(View.GONE);
                titleBack.setVisibility(View.GONE);
                collectImage.setVisibility(View.GONE);
                // Drops any further pending hide messages, so repeated taps hide the bar only
                // once.
                mHandler.removeMessages(DISMISS_BAR);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // In full screen, back only leaves full screen through the host. Otherwise it
                // records "over", tells the host and finishes the activity.
                if (isFullScreen) {
                    isFullScreen = false;
                    videoFullScreen.setImageResource(R.drawable.product_full_screen);
                    if (listener != null) listener.onFullScreen();
                } else {
                    actionList.add(new UserMircoVideoActionBean("over"));
                    if (listener != null) listener.onCloseVideo();
                    getActivity().finish();
                }
                break;
            case R.id.video_play:
                if (canPlayVideo)
                    doPauseResume();
                break;
            case R.id.video_full_screen:
                // Only the flag and the icon change here; the host's onFullScreen performs the
                // layout change.
                if (isFullScreen) {
                    isFullScreen = false;
                    videoFullScreen.setImageResource(R.drawable.product_full_screen);
                } else {
                    isFullScreen = true;
                    videoFullScreen.setImageResource(R.drawable.product_cancel_full_screen);
                }

                if (listener != null) listener.onFullScreen();
                break;
            case R.id.resource_sub_collect_image:
                if (listener != null)
                    listener.onCollectResourceSub();

                break;
        }
    }

    /**
     * Stops and releases the VideoView only when it is playing. After that, methods that check
     * mVideoView for null return early.
     */
    private void StopVideoView() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }

    /**
     * 暂停或继续播放
     */
    private void doPauseResume() {
        if (mVideoView == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        // Pausing adds the open play segment to secondMills. For example, playTime 10000 and a
        // pause at 25500 add 15500 ms. Both stamps then go back to -1, so the segment is not
        // counted twice.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mCurrentState = STATE_PAUSED;
            mHandler.removeMessages(UPDATE_PROGRESS);

            isPlaying = false;
            if (listener != null) listener.onAudioPlay(false);

            if (playTime != -1) {
                pauseTime = System.currentTimeMillis();

                Log.v("test", "pauseTime:" + pauseTime);
                if (pauseTime > playTime) {
                    int second = (int) ((pauseTime - playTime) / 1000);
                    Log.v("test", "本次播放时间:" + second + "秒");
                    secondMills += pauseTime - playTime;
                    Log.v("test", "secondMills总时间:" + (int) (secondMills / 1000) + "秒");
                }

                playTime = -1;
                pauseTime = -1;
            }

            actionList.add(new UserMircoVideoActionBean("pause"));
            Log.v("test", "停止播放");
        } else {
            if (mCurrentState == STATE_PREPARED) {
                mVideoView.start();
                setProgress();
                mCurrentState = STATE_PLAYING;
                mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);

                // The first start after preparation seeks to the cached value. For example, a
                // cached 500 with a duration of 120000 gives seekTo(60000). The long product
                // avoids int overflow.
                int cachedProgress = MediaPlayTimeCache.getProgress(getUserModule().getUserId() + productUrl);
                if (cachedProgress != 0) {
                    int doubleNumber = cachedProgress;
                    int totalTime = mVideoView.getDuration();
                    long result = (long) totalTime * doubleNumber / 1000;
                    mVideoView.seekTo((int) result);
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

            // Without a listener this block is skipped, so isPlaying, playTime and the "play"
            // action stay unchanged.
            if (!isPlaying && listener != null) {
                listener.onAudioPlay(true);
                isPlaying = true;

                playTime = System.currentTimeMillis();

                actionList.add(new UserMircoVideoActionBean("play"));
                Log.v("test", "开始播放");
            }
        }
        updatePausePlayButton();
    }

    @Override
    public void onDestroy() {
        LogUtil.v(getClass().getSimpleName() + " onDestroy() invoked!!");
        // Stops playback and drops every pending message, so no tick or hide reaches the views
        // after destroy.
        StopVideoView();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        // Later resumes restart a video that onPause paused. The first resume is left to
        // onPrepared.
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
        if (mVideoView == null) {
            return;
        }
        // Pauses through doPauseResume, so the watched segment is counted and a "pause" action is
        // recorded.
        if (mVideoView.isPlaying()) {
            doPauseResume();
        }
    }

    public void showPermissionDialog(Context context, String content) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(content);
        // Confirming reloads filePath the way startVideo does, but leaves startVideoTime and
        // playTime untouched. Cancelling finishes the activity.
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
     * Records the seek direction of each drag. progress holds the first user value of the drag,
     * and later values are compared with it.
     */
    class SeekBarProgressChangeEvent implements SeekBar.OnSeekBarChangeListener {
        //  0代表进度顺序前进   1代表进度后退/ -1代表默认未操作过动作
        int progress = -1;
        int progressState = -1;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made in code, such as the ones from setProgress, are ignored.
            if (!fromUser) {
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

            // Seeks on every change during the drag. For example, progress 750 of a 200000 ms
            // video seeks to 150000.
            long newposition = (long) mVideoView.getDuration() * progress / 1000;
            //跳到指定位置
            mVideoView.seekTo((int) newposition);

            if (currentTime != null)
                currentTime.setText(stringForTime((int) newposition));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Resumes progress updates and records one "forward" or "back" action per drag, then
            // resets both markers for the next drag.
            mDragging = false;
            setProgress();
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
            updatePausePlayButton();
        }
    }

    public interface PlayMicroVideoListener {
        void onCloseVideo();

        void onFullScreen();

        void onAudioPlay(boolean isPlay);

        void onPlayFinish();

        void onCollectResourceSub();
    }

    /**
     * Counts only closed segments and truncates to whole seconds, so 15500 ms gives 15.
     */
    public int getVideoPlayDuration() {
        return (int) (secondMills / 1000);
    }

    public String getVideoPlayStartTime() {
        // Formats startVideoTime in the default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(startVideoTime));
    }

    /**
     * Produces an array such as [{"action":"play"},{"action":"pause"}], or "" when no actions were
     * recorded.
     */
    public String getUserActionContent() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (UserMircoVideoActionBean microVideoActionBean : actionList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", microVideoActionBean.getAction());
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
     * Total milliseconds of closed play segments. playTime is the start of the open segment, or -1
     * when none is open.
     */
    private long secondMills = 0;

    private long playTime = -1;
    private long pauseTime = -1;
    private long startVideoTime = -1;
    private List<UserMircoVideoActionBean> actionList = new ArrayList<>();

    /**
     * Clears only the usage counters between videos; the player and its state are left as they
     * are.
     */
    public void resetState() {
        secondMills = 0;
        playTime = -1;
        pauseTime = -1;
        startVideoTime = -1;
        actionList.clear();
    }


    /**
     * Closes the open segment the same way the pause branch does, and does nothing when no segment
     * is open.
     */
    public void caculatePlayDuration() {
        if (playTime == -1) {
            return;
        }
        pauseTime = System.currentTimeMillis();

        Log.v("test", "pauseTime:" + pauseTime);
        if (pauseTime > playTime) {
            int second = (int) ((pauseTime - playTime) / 1000);
            Log.v("test", "本次播放时间:" + second + "秒");
            secondMills += pauseTime - playTime;
            Log.v("test", "secondMills总时间:" + (int) (secondMills / 1000) + "秒");
        }

        playTime = -1;
        pauseTime = -1;
    }

    /**
     * Returns the per-mille seek position, or 0 before the views are bound.
     */
    public int getVideoCurrentProgress() {
        if (videoSeekbar == null) {
            return 0;
        }

        return videoSeekbar.getProgress();
    }
}
