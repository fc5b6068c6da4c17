// Stand-in for PLDroidPlayer (com.pili.pldroid.player, native, not on Maven Central): interface PLOnErrorListener.
package com.pili.pldroid.player;

/**
 * Called when playback fails; answers whether the error was handled.
 */
public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
