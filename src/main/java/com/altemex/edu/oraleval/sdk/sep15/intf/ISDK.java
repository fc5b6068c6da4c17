/*
 * Extends the public SDK interface with what internal handlers use; VoiceSource, for example, gets
 * its message handler from newHandler and its VAD settings from getCfg.
 */
package com.altemex.edu.oraleval.sdk.sep15.intf;

import android.os.Handler;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.OralEvalSDKFactory;

public interface ISDK extends IOralEvalSDK {
    Handler getWorkingHandler();

    Handler newHandler(String name, MessageProcessor processor);

    String getAppKey();

    String getDeviceID();

    String getDeviceInfo();

    String getServer();

    int getPort();

    IOralEvalSDK.ICallback cb();

    OralEvalSDKFactory.StartConfig getCfg();

    void quit();

    void join();
}
