/*
 * Requests lasting audio focus on the music stream and reports whether playback may proceed.
 */
package com.cyrevel.wisdom.widget.video.tool;

import android.content.Context;
import android.media.AudioManager;

public class AudioTool {

    public static boolean requestPlay(Context context, AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service no focus can be asked for, so the caller gets false.
        if (audioManager == null) return false;
        int requestResult = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);//第二个参数是 管理音频所属的类型。
        return requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


}
