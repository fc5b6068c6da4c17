/*
 * Callback receiving current and total duration as playback advances.
 */
package com.lornevik.media.audio.play;

public interface OnPlayProgressListener {
    void onPlayProgress(long currentDuration, long totalDuration);

}
