// Stand-in for the SingSound evaluation SDK (native engine, not on Maven Central): class com.tt.SSound.
package com.tt;

import android.content.Context;

/**
 * The native engine calls. There is no engine in this build: ssound_new answers 0 (no engine,
 * which callers treat as an init failure) and every call on an engine answers -1.
 */
public class SSound {

    public static final int SSOUND_MESSAGE_TYPE_JSON = 1;

    private SSound() {
    }

    /**
     * Receives engine messages: id of the request, message type, data and its length.
     */
    public interface ssound_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    public static long ssound_new(String cfg, Context context) {
        return 0;
    }

    /**
     * The callback is never called here, while the real engine delivers its results through it.
     */
    public static int ssound_start(long engine, String cfg, byte[] id, ssound_callback callback, Context context) {
        return -1;
    }

    public static int ssound_feed(long engine, byte[] data, int size) {
        return -1;
    }

    public static int ssound_stop(long engine) {
        return -1;
    }

    public static int ssound_cancel(long engine) {
        return -1;
    }

    public static int ssound_delete(long engine) {
        return -1;
    }

    public static int ssound_log(long engine, String log) {
        return -1;
    }
}
