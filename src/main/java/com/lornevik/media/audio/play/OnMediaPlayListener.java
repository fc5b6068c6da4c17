/*
 * Declares callbacks for a media item's life: prepared, play, pause, completion, error with
 * message, and release.
 */
package com.lornevik.media.audio.play;

public interface OnMediaPlayListener {
    public void onMediaPrepared();

    public void onMediaPlay();

    public void onMediaPause();

    public void onMediaPlayComplete();

    public void onMediaError(String msg);

    public void onMediaRelease();
}
