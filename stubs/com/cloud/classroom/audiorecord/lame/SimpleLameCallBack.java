// Stand-in for the LAME wrapper (com.cloud.classroom.audiorecord.lame, native libmp3lame, not on Maven Central): interface SimpleLameCallBack.
package com.cloud.classroom.audiorecord.lame;

/**
 * Progress (0 to 100) and failures of a SimpleLame job.
 */
public interface SimpleLameCallBack {
    void onProgress(int progress);

    void onError(String e);
}
