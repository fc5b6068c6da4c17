/*
 * Callback reporting current playback position and total duration, both as longs.
 */
package com.cyrevel.wisdom.widget.video.listener;

public interface OnPlayProgressListener {
    void onPlayProgress(long curPosition, long duration);
}
