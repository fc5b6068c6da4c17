/*
 * Callbacks that report one speech evaluation session: start, stop, live loudness, the scored
 * result, or an error.
 */
package com.cyrevel.oraleva.listener;

import com.cyrevel.oraleva.bean.EvaResultBean;

public interface OnEvaListener {
    void onStart();

    void onStop();

    void onDecibel(double decibel);

    void onEvaResult(String json, EvaResultBean bean, String wavPath);

    void onError(String message);
}
