/*
 * Callback set for media playback lifecycle events, including an int error code.
 */
package com.cyrevel.wisdom.widget.video.listener;

public interface OnMediaPlayListener {

    void onMediaPlay();

    void onMediaPause();

    void onMediaPlayComplete();

    void onMediaPrepared();

    void onMediaError(int code);

    void onMediaRelease();

}
