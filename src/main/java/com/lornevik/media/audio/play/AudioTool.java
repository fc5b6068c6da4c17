/*
 * Reads an audio source's duration by preparing a throwaway MediaPlayer asynchronously and
 * reporting the outcome through a listener, and requests audio focus for music playback. The
 * duration arrives only after prepareAsync completes, and the player is released in that callback.
 */
package com.lornevik.media.audio.play;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioTool {

    public interface OnInitAudioDurationListener {
        void onInitAudioDuration(MediaPlayer mediaPlayer, String audioPath, long duration);

        void onInitAudioDurationError(MediaPlayer mediaPlayer);
    }

    public static MediaPlayer initAudioDuration(Context context, final String audioPath, final OnInitAudioDurationListener onInitAudioDurationListener) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.parse(audioPath));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    onInitAudioDurationListener.onInitAudioDuration(mp, audioPath, mp.getDuration());
                    // Released right after reporting, so the MediaPlayer handed to the listener
                    // must not be used once the callback returns.
                    mp.release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onInitAudioDurationListener.onInitAudioDurationError(mp);
                    // Returning false means the error is not handled here, so MediaPlayer goes on
                    // to call a completion listener, though none is set.
                    return false;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A bad source fails synchronously, so the listener's error callback runs before this
            // method returns.
            onInitAudioDurationListener.onInitAudioDurationError(mediaPlayer);
        }
        return mediaPlayer;
    }

    /**
     * 音频焦点
     */
    public static boolean requestPlay(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as denied, and only AUDIOFOCUS_REQUEST_GRANTED yields
        // true, so any other result, such as a delayed grant, yields false.
        return audioManager != null && audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
