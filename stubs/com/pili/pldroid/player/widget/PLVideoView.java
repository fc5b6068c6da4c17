// Stand-in for PLDroidPlayer (com.pili.pldroid.player, native, not on Maven Central): class widget.PLVideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;

/**
 * A video view that plays through the platform's android.widget.VideoView (MediaPlayer).
 */
public class PLVideoView extends FrameLayout {

    private final VideoView videoView;
    private long prepareStart;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The options are accepted but the platform player has no use for them. */
    public void setAVOptions(AVOptions options) {
    }

    public void setVideoPath(String path) {
        prepareStart = SystemClock.elapsedRealtime();
        videoView.setVideoPath(path);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    public void seekTo(long msec) {
        videoView.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /** The duration in ms, 0 while it is not known. */
    public long getDuration() {
        return Math.max(0, videoView.getDuration());
    }

    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void setOnPreparedListener(final PLOnPreparedListener listener) {
        videoView.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared((int) (SystemClock.elapsedRealtime() - prepareStart));
            }
        });
    }

    public void setOnCompletionListener(final PLOnCompletionListener listener) {
        videoView.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void setOnErrorListener(final PLOnErrorListener listener) {
        videoView.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The code passed on is MediaPlayer's what value, not one of PLDroidPlayer's own
                // error codes, so handlers that test those codes will not match it.
                return listener.onError(what);
            }
        });
    }
}
