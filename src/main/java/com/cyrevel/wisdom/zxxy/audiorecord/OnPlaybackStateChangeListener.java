/*
 * Callbacks for audio playback events; most report a state change with the affected MP3FileBean
 * and its URL, while the rest carry progress figures, a new catalog list, a play mode or a newly
 * chosen file.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;

import java.util.ArrayList;

public interface OnPlaybackStateChangeListener {
    void onStartPrepared(MP3FileBean mp3FileBean, String url);

    void onPrepared(MP3FileBean mp3FileBean, String url);

    void onCompletion(MP3FileBean mp3FileBean, String url);

    void onMP3Stopped(MP3FileBean mp3FileBean, String url);

    void onMP3Played(MP3FileBean mp3FileBean, String url);

    void onMP3Paused(MP3FileBean mp3FileBean, String url);

    void onSeekComplete(MP3FileBean mp3FileBean, String url);

    /**
     * Unlike the other state callbacks, this one also carries a message string.
     */
    void onError(MP3FileBean mp3FileBean, String url, String msg);

    /**
     * Progress arrives as a ready-made time string plus two int positions, with no file or URL.
     */
    void onPlayProgressUpdate(String currentTime, int totalDuration, int currentPosition);

    void onChangePlayAudioList(MP3FileBean mp3FileBean, ArrayList<ResourceCatalogSubBean> catalogSubBeans);

    void onPlayModeChanged(int playMode);

    void onPlayNewMP3(MP3FileBean mp3FileBean);
}
