// Stand-in for PLDroidPlayer (com.pili.pldroid.player, native, not on Maven Central): interface PLOnCompletionListener.
package com.pili.pldroid.player;

/**
 * Called when playback reaches the end.
 */
public interface PLOnCompletionListener {
    void onCompletion();
}
