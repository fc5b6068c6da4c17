/*
 * Wraps one Android MediaPlayer for audio playback and forwards its events to a single
 * OnPlayListener. start() throws away any earlier player, builds a new one with listeners and
 * prepares it in the background. It reads a local file by path, or an http, file or assets address
 * as a URI that may be routed through a CacheProxy. Once prepared, the player starts itself and
 * applies any seek stored by seekTo, and a Handler loop reports progress every progressFreshRate
 * milliseconds. play, pause and stop act on the prepared player; release tears everything down,
 * after which start() does nothing.
 */
package com.lornevik.media.audio.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lornevik.librarymediacache.CacheProxy;

import java.io.File;
import java.io.IOException;

public class MediaPlayManager {
    private Context applicationContext;
    /**
     * These flags are written by the public methods and the player callbacks; isPrepared gates the
     * direct calls to start in play, pause, stop, seek and the progress reads.
     */
    private boolean isPlaying, isPrepared, isPreparing, isPaused, isStopped;
    private MediaPlayer mediaPlayer;
    private OnPlayListener onPlayListener;
    /**
     * Delay in milliseconds between onProgress callbacks from the handler loop.
     */
    private int progressFreshRate = 1000;

    private MediaPlayManager(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    private String cachePath;
    private boolean cacheEnabled = true;
    /**
     * Pending seek in milliseconds, stored while the player is not prepared; 0 means none, and
     * onPrepared clears it after applying it.
     */
    private int seekTime;

    /**
     * 设置缓存路径
     *
     * @param cachePath 设置缓存路径
     */
    private MediaPlayManager setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }


    /**
     * 是否开启缓存
     */
    public MediaPlayManager setCache(boolean cache) {
        this.cacheEnabled = cache;
        return this;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setOnPlayListener(OnPlayListener playListener) {
        this.onPlayListener = playListener;
    }

    public static MediaPlayManager newInstance(Context applicationContext) {
        return new MediaPlayManager(applicationContext);
    }

    public void start(String path) {
        if (applicationContext != null) {
            boolean local;
            isPreparing = false;
            isPlaying = false;
            isPaused = false;
            isPrepared = false;
            isStopped = false;
            // Stops the progress tick of the previous track before its player is released.
            if (handler != null) handler.removeMessages(0);
            if (mediaPlayer != null) {
                // Listeners are detached before release so no late event from the old player
                // reaches the listener or the flags.
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnBufferingUpdateListener(null);
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();


            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                    isPaused = false;
                    if (handler != null) {
                        handler.removeMessages(0);
                    }
                    if (onPlayListener != null) {
                        onPlayListener.onCompletion();
                    }
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPreparing = false;
                    isPrepared = true;
                    isPlaying = true;
                    isPaused = false;
                    // Playback begins as soon as preparation finishes, so start() alone plays the
                    // track; a seek requested earlier is applied right after starting.
                    mp.start();
                    if (seekTime != 0) {
                        mp.seekTo(seekTime);
                        seekTime = 0;
                    }
                    if (onPlayListener != null) {
                        onPlayListener.onDuration(mp.getDuration());
                        onPlayListener.onStart();
                    }
                    // Starts the progress loop, which keeps going only while isPrepared stays
                    // true.
                    handler.sendEmptyMessage(0);
                }
            });


            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPreparing = false;
                    isPlaying = false;
                    isPaused = false;
                    isPrepared = false;
                    if (onPlayListener != null) {
                        onPlayListener.onError();
                    }
                    // Returning false makes MediaPlayer also call the completion listener, so
                    // onCompletion can follow onError.
                    return false;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (onPlayListener != null) {
                        onPlayListener.onBufferingUpdate(percent);
                    }
                }
            });

            // Example: a path starting with http, file or assets goes through transUrl and
            // Uri.parse, while a path like /sdcard/a.mp3 is played directly only if that file
            // exists; otherwise onError fires.
            boolean isHttp = path.startsWith("http");
            boolean isLocal = path.startsWith("file");
            boolean isAssets = path.startsWith("assets");

            if (isHttp || isLocal || isAssets) {
                local = false;
            } else {
                local = new File(path).exists();
            }

            if (!local && !isHttp && !isLocal && !isAssets) {
                //本地文件不存在且不是网络/file/assets地址
                if (onPlayListener != null) onPlayListener.onError();
            } else {
                try {
                    if (local) {
                        mediaPlayer.setDataSource(path);
                    } else {
                        mediaPlayer.setDataSource(applicationContext, Uri.parse(transUrl(path)));
                    }
                    mediaPlayer.prepareAsync();
                    // isPreparing is set only after prepareAsync returns without throwing.
                    isPreparing = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    if (onPlayListener != null) onPlayListener.onError();
                }
            }
        }

    }

    /**
     * When caching is on, rewrites the address through a CacheProxy whose folder defaults to an
     * audio folder under the external cache directory, kept for later calls; otherwise returns the
     * address unchanged.
     */
    private String transUrl(String url) {
        if (cacheEnabled) {
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = applicationContext.getExternalCacheDir() + "/audio";
            }
            url = new CacheProxy.Builder()
                    .cacheAble(true)
                    .cachePath(cachePath)
                    .build()
                    .generateVideoPath(applicationContext, url);
        }

        return url;
    }

    /**
     * Sends a progress tick first; the handler drops it unless the player is prepared. A stopped
     * player is prepared again and starts itself in onPrepared, like a fresh start.
     */
    public void play() {
        isPaused = false;
        if (handler != null) handler.sendEmptyMessage(0);
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.start();
            isPlaying = true;
            if (onPlayListener != null) onPlayListener.onStart();
        } else if (mediaPlayer != null && isStopped) {
            isStopped = false;
            mediaPlayer.prepareAsync();
            isPreparing = true;
        }
    }

    /**
     * Flags and the progress tick are cleared even when nothing is prepared; the player and
     * listener are touched only once it is prepared.
     */
    public void pause() {
        isPlaying = false;
        if (handler != null) handler.removeMessages(0);
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.pause();
            isPaused = true;
            if (onPlayListener != null) onPlayListener.onPause();
        }
    }

    /**
     * Stop clears isPrepared, so a later play() prepares the stopped player again before starting.
     */
    public void stop() {
        isPlaying = false;
        isPaused = false;
        if (handler != null) handler.removeMessages(0);
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.stop();
            isPrepared = false;
            isStopped = true;
            if (onPlayListener != null) onPlayListener.onPause();
        }
    }

    /**
     * Clearing applicationContext turns later start() calls into no-ops, and nulling handler ends
     * progress reporting.
     */
    public void release() {
        isPrepared = false;
        isPlaying = false;
        isPaused = false;
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        onPlayListener = null;
        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        applicationContext = null;
    }

    /**
     * Message 0 is the progress tick. Each tick reports position and duration and schedules the
     * next after progressFreshRate, so the loop stops once isPrepared is false or the listener is
     * gone. The no-argument Handler binds to the Looper of the thread that constructs the manager.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onPlayListener != null && isPrepared) {
                onPlayListener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                sendEmptyMessageDelayed(0, progressFreshRate);
            }
        }
    };

    public void setProgressFreshRate(int progressFreshRate) {
        this.progressFreshRate = progressFreshRate;
    }

    /**
     * Example: seekTo(5000) before preparation only stores 5000, which onPrepared applies after
     * starting; once prepared, the seek happens at once.
     */
    public void seekTo(int currentPosition) {
        this.seekTime = currentPosition;
        if (isPrepared) {
            seekTime = 0;
            mediaPlayer.seekTo(currentPosition);
        }
    }

    public interface OnPlayListener {
        void onStart();

        void onPause();

        void onCompletion();

        void onDuration(int duration);

        void onProgress(int currentDuration, int duration);

        void onError();

        void onBufferingUpdate(int currentPercent);
    }

    /**
     * No-op implementation of every callback, so a caller can subclass it and override only the
     * events it needs.
     */
    public static class OnPlayImp implements OnPlayListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onDuration(int duration) {

        }

        @Override
        public void onProgress(int currentDuration, int duration) {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onBufferingUpdate(int currentPercent) {

        }
    }

}
