/*
 * Plays one audio file or URL at a time with a MediaPlayer that is built anew for each preparation
 * and released on stop, completion or error. The state field follows that cycle: initPlay sets
 * preparing, onPrepared moves to playing or paused, play and pause toggle between those two, and
 * release returns to idle. Each change is reported to the AudioPlayListener, which may be null.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 类描述：音频播放（本地文件或网络地址），基于 MediaPlayer
 * 状态：0 未准备/已停止，1 准备中，2 播放中，3 暂停
 */
public class PlayAudioManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;

    public interface AudioPlayListener {
        void onMediaPause(String fname);

        void onMediaPlay(String fname);

        void onCompletion(String fname);

        void onStartPrepared(String fname);

        void onPrepared(String fname, int duration, int currentduration);

        void onSeekComplete(String fname);

        void onError(String fname, String msg);
    }

    private MediaPlayer mediaPlayer;
    /**
     * setAudioPath only stores the path, which takes effect on the next initPlay.
     */
    private String recordPath = "";
    private int state = STATE_IDLE;
    private AudioPlayListener audioPlayListener;
    /**
     * Read in onPrepared to choose between starting playback and pausing.
     */
    private boolean autoPlay = true;

    public PlayAudioManager(Context context) {
    }

    public void setAudioPlayListener(AudioPlayListener listener) {
        this.audioPlayListener = listener;
    }

    public void setAudioPath(String path) {
        this.recordPath = path;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public int getState() {
        return state;
    }

    /**
     * 准备音频，准备好后自动开始播放
     */
    public void initPlay() {
        initPlay(true);
    }

    /**
     * 准备音频
     *
     * @param autoPlay 准备好后是否开始播放；false 时准备好后处于暂停状态，调用 play() 开始
     */
    public void initPlay(boolean autoPlay) {
        // Releasing first stops and frees any earlier player and resets the state to idle.
        release();
        this.autoPlay = autoPlay;
        // A null or empty path reports an error and leaves the state idle without creating a
        // player.
        if (recordPath == null || recordPath.length() == 0) {
            onPlayError("音频地址为空");
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setDataSource(recordPath);
            state = STATE_PREPARING;
            if (audioPlayListener != null) {
                audioPlayListener.onStartPrepared(recordPath);
            }
            // prepareAsync returns at once, and the state stays preparing until onPrepared or
            // onError arrives.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            onPlayError("播放失败");
        }
    }

    /**
     * 暂停时继续播放，未准备时先准备再播放
     */
    public void play() {
        // During preparation neither branch runs, so play is ignored until onPrepared.
        if (state == STATE_PAUSE && mediaPlayer != null) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            if (audioPlayListener != null) {
                audioPlayListener.onMediaPlay(recordPath);
            }
        } else if (state == STATE_IDLE) {
            // From idle, including after completion, this prepares the audio again and plays it
            // from the start.
            initPlay();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            state = STATE_PAUSE;
            if (audioPlayListener != null) {
                audioPlayListener.onMediaPause(recordPath);
            }
        }
    }

    public void stop() {
        release();
    }

    public void seekTo(int msec) {
        // Seeking and the two getters below need a prepared player; while idle or preparing they
        // do nothing or return 0.
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            mediaPlayer.seekTo(msec);
        }
    }

    public int getDuration() {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public int getCurrentduration() {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException on a player that never finished preparing; it
                // is caught so release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    private void onPlayError(String msg) {
        if (audioPlayListener != null) {
            audioPlayListener.onError(recordPath, msg);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // With autoPlay false the player is prepared but not started, and a later play() starts it
        // from the paused state.
        if (autoPlay) {
            mp.start();
            state = STATE_PLAYING;
        } else {
            state = STATE_PAUSE;
        }
        if (audioPlayListener != null) {
            audioPlayListener.onPrepared(recordPath, mp.getDuration(), mp.getCurrentPosition());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion frees the player and resets to idle before notifying, so the listener already
        // sees getState() return 0.
        release();
        if (audioPlayListener != null) {
            audioPlayListener.onCompletion(recordPath);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        onPlayError("播放失败");
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (audioPlayListener != null) {
            audioPlayListener.onSeekComplete(recordPath);
        }
    }
}
