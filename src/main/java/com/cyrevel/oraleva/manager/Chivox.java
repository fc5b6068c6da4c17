/*
 * Common contract for a speech evaluation engine: initialise it, attach a listener, then score
 * live recording or an existing audio file for one of four TYPE_ constants.
 */
package com.cyrevel.oraleva.manager;

import android.content.Context;

import com.cyrevel.oraleva.listener.OnEvaListener;

public interface Chivox {

    Chivox initEngine(Context context);

    void setEvaListener(OnEvaListener listener);

    void start(String wavPath, String refText, int type);

    void stop();

    void existAudio(String wavPath, final String refText, int type);

    void release();

    int TYPE_ENGLISH_WORD = 0;
    int TYPE_ENGLISH_SENT = 1;
    int TYPE_CHINESE_SENT = 2;
    int TYPE_CHINESE_WORD = 3;
}
