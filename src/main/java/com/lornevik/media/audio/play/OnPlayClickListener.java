/*
 * Declares callbacks for close, play and pause button clicks.
 */
package com.lornevik.media.audio.play;

public interface OnPlayClickListener {
    void onCloseClick();

    void onPlayClick();

    void onPauseClick();
}
