// Stand-in for PLDroidPlayer (com.pili.pldroid.player, native, not on Maven Central): interface PLOnPreparedListener.
package com.pili.pldroid.player;

/**
 * Called when the video is ready to play; preparedTime is the time it took, in ms.
 */
public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
