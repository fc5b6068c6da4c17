/*
 * Builds its whole player in code: a VideoView filling the frame and a control bar pinned to the
 * bottom, all driven from one main-thread Handler. setPath resets the state flags and loads a
 * source. onPrepared then applies any initSeekTime offset and starts playback unless the user
 * paused. While playback runs, progressRunnable polls the position every 500 ms, and hideRunnable
 * hides the bar after HIDE_DELAY. The host should forward its pause, resume and teardown to
 * onPause, onResume and release, which save and restore the position and stop all callbacks.
 */
package com.cyrevel.wisdom.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrevel.wisdom.widget.video.listener.OnButtonDismissListener;
import com.cyrevel.wisdom.widget.video.listener.OnClickMaxWindowListener;
import com.cyrevel.wisdom.widget.video.listener.OnMediaPlayListener;

import java.io.File;
import java.util.Locale;

/**
 * 视频播放视图：系统 VideoView 加一条底部控制栏（播放/暂停、进度条、时间、全屏）。
 * 点击画面显示或隐藏控制栏（3 秒后自动隐藏），显隐通过 OnButtonDismissListener 通知；
 * 播放状态通过 OnMediaPlayListener 通知。
 */
public class VideoPlayerView extends FrameLayout {
    /**
     * Milliseconds the control bar stays up after the last interaction before hideRunnable hides
     * it.
     */
    private static final int HIDE_DELAY = 3000;

    private VideoView videoView;
    private LinearLayout controlBar;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView timeText;
    private TextView maxButton;

    /**
     * Bound to the main looper because both runnables change views; release clears everything
     * queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMediaPlayListener onPlayListener;
    private OnButtonDismissListener onButtonDismissListener;
    private OnClickMaxWindowListener onMaxWindowClickListener;

    private String cacheDir;
    private String cacheName;
    private int seekTime = 0;
    /**
     * Position saved by onPause in milliseconds; -1 means nothing to restore.
     */
    private int pausePosition = -1;
    private boolean wasPlaying = false;
    private boolean isFullScreen = false;
    /**
     * False until onPrepared; position, duration and user seeks are only trusted while this is
     * true.
     */
    private boolean isPrepared = false;
    /**
     * Whether onPrepared should start playback; a pause from the play button clears it, and play
     * sets it again.
     */
    private boolean playOnPrepared = true;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showControl(false);
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposts itself, so once started it keeps polling until a removeCallbacks stops it.
            handler.postDelayed(this, 500);
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(Color.parseColor("#80000000"));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        controlBar.addView(playButton);
        seekBar = new SeekBar(context);
        // Zero width with weight 1 lets the seek bar take whatever width the button and texts
        // leave.
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        controlBar.addView(timeText);
        maxButton = new TextView(context);
        maxButton.setTextColor(Color.WHITE);
        maxButton.setText("全屏");
        // Converts 8 dp to pixels, e.g. 16 px on a screen with density 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        maxButton.setPadding(padding, padding, padding, padding);
        controlBar.addView(maxButton);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pause();
                    playOnPrepared = false;
                } else {
                    play();
                }
                delayHide();
            }
        });
        maxButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isFullScreen = !isFullScreen;
                maxButton.setText(isFullScreen ? "退出全屏" : "全屏");
                if (onMaxWindowClickListener != null) {
                    onMaxWindowClickListener.onMaxWindowClick(isFullScreen);
                }
                delayHide();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the calls caused by updateProgress setting the bar, so
                // polling never triggers a seek; progress is in milliseconds because the max is
                // the duration.
                if (fromUser && isPrepared) {
                    videoView.seekTo(progress);
                    updateTime(progress, videoView.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar stays up while the thumb is being dragged; releasing it restarts the
                // hide timer.
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                delayHide();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                seekBar.setMax(videoView.getDuration());
                if (onPlayListener != null) onPlayListener.onMediaPrepared();
                // The offset only applies inside the video: 5000 on a 120000 ms clip seeks, while
                // 0 or a value past the end starts from the beginning. It is then cleared so a
                // later prepare does not seek again.
                if (seekTime > 0 && seekTime < videoView.getDuration()) {
                    videoView.seekTo(seekTime);
                }
                seekTime = 0;
                if (playOnPrepared) {
                    play();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Polling stops, and one last updateProgress leaves the bar and the time at the
                // end position.
                handler.removeCallbacks(progressRunnable);
                playButton.setImageResource(android.R.drawable.ic_media_play);
                updateProgress();
                if (onPlayListener != null) onPlayListener.onMediaPlayComplete();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isPrepared = false;
                handler.removeCallbacks(progressRunnable);
                playButton.setImageResource(android.R.drawable.ic_media_play);
                if (onPlayListener != null) onPlayListener.onMediaError(what);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and VideoView shows no error dialog of its own.
                return true;
            }
        });
    }

    public void setOnPlayListener(OnMediaPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void setOnButtonDismissListener(OnButtonDismissListener onButtonDismissListener) {
        this.onButtonDismissListener = onButtonDismissListener;
    }

    public void setOnMaxWindowClickListener(OnClickMaxWindowListener onMaxWindowClickListener) {
        this.onMaxWindowClickListener = onMaxWindowClickListener;
    }

    public void dismissMaxButton() {
        maxButton.setVisibility(GONE);
    }

    /**
     * 记下缓存目录；本视图直接交给 VideoView 播放，不另做缓存
     */
    public void initCache(String cacheDir, String cacheName) {
        this.cacheDir = cacheDir;
        this.cacheName = cacheName;
    }

    /**
     * 准备好后从 seekTime 毫秒处开始播放
     */
    public void initSeekTime(int seekTime) {
        this.seekTime = seekTime;
    }

    public void setPath(String path) {
        if (path == null) return;
        isPrepared = false;
        playOnPrepared = true;
        pausePosition = -1;
        Uri uri;
        // A leading slash is taken as a local file path; anything else is parsed as a URI string
        // such as a network or content address.
        if (path.startsWith("/")) {
            uri = Uri.fromFile(new File(path));
        } else {
            uri = Uri.parse(path);
        }
        videoView.setVideoURI(uri);
        showControl(true);
    }

    private void play() {
        videoView.start();
        playOnPrepared = true;
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        // Removing before posting keeps a single polling loop even when play is called while
        // already playing.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        if (onPlayListener != null) onPlayListener.onMediaPlay();
    }

    private void pause() {
        videoView.pause();
        playButton.setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressRunnable);
        if (onPlayListener != null) onPlayListener.onMediaPause();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void onPause() {
        // The position is kept only once prepared, since before that VideoView has no meaningful
        // position to return.
        wasPlaying = videoView.isPlaying();
        if (isPrepared) {
            pausePosition = videoView.getCurrentPosition();
        }
        if (wasPlaying) {
            pause();
        }
    }

    public void onResume() {
        if (pausePosition >= 0 && isPrepared) {
            videoView.seekTo(pausePosition);
            pausePosition = -1;
        }
        // Playback restarts only if it was running when onPause came; a video the user had paused
        // stays paused at the restored position.
        if (wasPlaying) {
            wasPlaying = false;
            play();
        }
    }

    public void release() {
        // Dropping every queued runnable first keeps the hide and progress loops from touching the
        // player after it stops.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        isPrepared = false;
        if (onPlayListener != null) onPlayListener.onMediaRelease();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showControl(controlBar.getVisibility() != VISIBLE);
        }
        // Consuming the whole gesture from ACTION_DOWN is what lets this view receive ACTION_UP;
        // each completed tap toggles the bar.
        return true;
    }

    private void showControl(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        controlBar.setVisibility(visibility);
        // The listener gets the View visibility constant, VISIBLE or GONE, after every show or
        // hide, including the automatic hide.
        if (onButtonDismissListener != null) onButtonDismissListener.onButtonDismiss(visibility);
        if (show) delayHide();
    }

    private void delayHide() {
        // Any pending hide is cancelled first, so each interaction restarts the full HIDE_DELAY
        // countdown instead of stacking timers.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }

    private void updateProgress() {
        if (!isPrepared) return;
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        seekBar.setProgress(position);
        updateTime(position, duration);
    }

    private void updateTime(int position, int duration) {
        timeText.setText(formatTime(position) + "/" + formatTime(duration));
    }

    private static String formatTime(int millis) {
        // Negative input, such as the duration before it is known, is clamped to 0. For example,
        // 125000 ms gives 125 s and "02:05". Minutes do not wrap at an hour, so 3725000 ms gives
        // "62:05".
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
