// Stand-in for the stkouyu speech evaluation SDK (com.stkouyu, native cloud engine, not on Maven Central): interface listener.OnRecordListener.
package com.stkouyu.listener;

/**
 * The course of one evaluation; onRecordEnd carries the result JSON.
 */
public interface OnRecordListener {
    void onRecordStart();

    void onRecording(int time, int volume);

    void onRecordEnd(String result);
}
