// Stand-in for PLDroidPlayer (com.pili.pldroid.player, native, not on Maven Central): class AVOptions.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Player options by name. The stand-in player, android.media based, reads none of them.
 */
public class AVOptions {

    private final Map<String, String> options = new HashMap<>();

    /**
     * Only setString here; the library's AVOptions also has setInteger.
     */
    public void setString(String key, String value) {
        options.put(key, value);
    }
}
