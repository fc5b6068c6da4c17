/*
 * Requests and abandons music-stream audio focus for its owner and records the current focus level
 * in mAudioFocus. The system reports changes through onAudioFocusChange, which updates the level
 * and calls the MusicFocusable back. The owner can read getAudioFocus to tell a pause from a duck.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音频焦点：AudioService 播放前申请焦点，停止时放弃；焦点变化时通知 MusicFocusable。
 * getAudioFocus()：0 没有焦点（须暂停），1 没有焦点但可以降低音量继续播放，2 有焦点。
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public static final int NO_FOCUS_NO_DUCK = 0;
    public static final int NO_FOCUS_CAN_DUCK = 1;
    public static final int FOCUSED = 2;

    public interface MusicFocusable {
        void onGainedAudioFocus();

        void onLostAudioFocus();
    }

    private final AudioManager mAudioManager;
    private final MusicFocusable mFocusable;
    /**
     * Starts with no focus until a request is granted or the system reports a gain.
     */
    private int mAudioFocus = NO_FOCUS_NO_DUCK;

    public AudioFocusHelper(Context context, MusicFocusable focusable) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mFocusable = focusable;
    }

    public int getAudioFocus() {
        return mAudioFocus;
    }

    public boolean tryToGetAudioFocus() {
        // Asks only when not already focused; a denied request or a missing AudioManager leaves
        // the level unchanged, and the result is true only when focus is held afterwards.
        if (mAudioFocus != FOCUSED && mAudioManager != null
                && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            mAudioFocus = FOCUSED;
        }
        return mAudioFocus == FOCUSED;
    }

    public boolean giveUpAudioFocus() {
        // Abandons only from the focused level, and the result is true when the level ends at no
        // focus.
        if (mAudioFocus == FOCUSED && mAudioManager != null
                && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.abandonAudioFocus(this)) {
            mAudioFocus = NO_FOCUS_NO_DUCK;
        }
        return mAudioFocus == NO_FOCUS_NO_DUCK;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mAudioFocus = FOCUSED;
                if (mFocusable != null) {
                    mFocusable.onGainedAudioFocus();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            // Permanent and transient losses both land at level 0, the pause case.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mAudioFocus = NO_FOCUS_NO_DUCK;
                if (mFocusable != null) {
                    mFocusable.onLostAudioFocus();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking also calls onLostAudioFocus; the owner can tell it from a full loss
                // because getAudioFocus then returns 1.
                mAudioFocus = NO_FOCUS_CAN_DUCK;
                if (mFocusable != null) {
                    mFocusable.onLostAudioFocus();
                }
                break;
            // Any other change code leaves the level untouched.
            default:
                break;
        }
    }
}
