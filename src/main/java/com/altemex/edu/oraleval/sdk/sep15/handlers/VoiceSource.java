/*
 * Captures 16 kHz mono 16-bit PCM audio, either from the microphone or from a caller-supplied
 * InputStream, and passes it in fixed-size packets to the Arbitrator. All work runs on a handler
 * obtained from the parent SDK. The constructor builds an EasyFlow state machine and posts
 * MSG_START. Entering endpoint opens the source, and each readTick then moves between reading and
 * initialized, where the next read is scheduled. Entering stopped releases the source and reports
 * either the recorded error or the end reason to the Arbitrator. Stop comes from trigger, from end
 * of stream, or from voice-activity detection.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;

import cn.yunzhisheng.oraleval.sdk.OpusEncoder;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.intf.IHandler;
import com.altemex.edu.oraleval.sdk.sep15.intf.ISDK;
import com.altemex.edu.oraleval.sdk.sep15.intf.MessageProcessor;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;
import com.altemex.edu.oraleval.sdk.sep15.utils.SDKErrorException;
import com.altemex.edu.oraleval.sdk.sep15.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class VoiceSource implements IHandler<VoiceSource.Events> {
    static final String TAG = "VoiceSource";

    public enum States implements StateEnum {
        endpoint,
        initialized,
        reading,
        stopped;
    }

    public enum Events implements EventEnum {
        initOk,
        initFail,
        readTick,
        readFail,
        stop;
    }

    /**
     * Holds the most recently constructed instance; the constructor assigns it.
     */
    public static VoiceSource THIS;
    static final int MSG_READ = 1;
    static final int MSG_START = 2;
    public static int AUDIO_INTERVAL = 200; //ms
    /**
     * Bytes per packet: 200 ms × 16000 samples/s × 2 bytes / 1000 = 6400. It is computed once when
     * the class initializes, so a later change to AUDIO_INTERVAL does not resize packets or
     * Context.EMPTY.
     */
    public static int PCM_PACK_LEN = AUDIO_INTERVAL * 16000 * 2 / 1000;
    Handler _adrH;
    Context _cxt;
    EasyFlow<Context> _sm;
    /**
     * Set when stopped is entered or quit is called; once true, handler messages and external
     * triggers are ignored.
     */
    boolean _adrHStopped = false;

    public VoiceSource(final ISDK parent, final InputStream customSource) {
        Log.i(TAG, "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        THIS = this;

        _adrH = parent.newHandler(getClass().getSimpleName(), new MessageProcessor() {
            @Override
            public void handleMessage(Message msg) {
                // A MSG_READ queued or delayed before the stop can still arrive; dropping it keeps
                // the finished state machine from being triggered again.
                if (_adrHStopped) {
                    LogBuffer.ONE.w(TAG, "received message " + msg.what + " after handler stopped");
                    return;
                }
                try {
                    switch (msg.what) {
                        case MSG_READ:
                            _cxt.trigger(Events.readTick);
                            break;
                        case MSG_START:
                            _sm.start(true, _cxt);
                            break;
                        default:
                            LogBuffer.ONE.e(TAG, "unknown msg " + msg.what);
                    }
                } catch (Exception exp) {
                    // Errors are logged and swallowed so they do not escape the handler callback.
                    LogBuffer.ONE.e(TAG, "process message " + msg.what, exp);
                }
            }
        });

        _cxt = new Context();

        // Transitions: endpoint goes to initialized on initOk and to stopped on initFail or stop.
        // Initialized goes to reading on readTick and to stopped on stop. Reading goes back to
        // initialized on readTick and to stopped on stop or readFail.
        _sm = FlowBuilder.from(States.endpoint)
                .transit(FlowBuilder.on(Events.initOk).to(States.initialized)
                .transit(FlowBuilder.on(Events.readTick).to(States.reading)
                .transit(FlowBuilder.on(Events.readTick).to(States.initialized),
                        FlowBuilder.on(Events.stop).finish(States.stopped),
                        FlowBuilder.on(Events.readFail).finish(States.stopped)), // Error occurs during onReading
                FlowBuilder.on(Events.stop).finish(States.stopped)),    // stop event triggered externally
                FlowBuilder.on(Events.initFail).finish(States.stopped), // Error occurs during initializing
                FlowBuilder.on(Events.stop).finish(States.stopped));    // stop event triggered externally
        _sm.whenEnter(States.endpoint, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                LogBuffer.ONE.d(TAG, "SM>>" + States.endpoint.toString());

                // init returns null on success; a failure is stored so that the stopped handler
                // reports it as exVoiceSourceError.
                SDKError err = context.init(customSource);
                if (err != null) {
                    context._lastError = err;
                    context.trigger(Events.initFail);
                } else {
                    context.trigger(Events.initOk);
                }

                // VAD is created only when the config enables it, using the configured before and
                // after milliseconds; with _vad null, reading never ends on voice activity.
                if (parent.getCfg().isVadEnable())
                    _vad = new OpusEncoder.VAD(parent.getCfg().getVadBeforeMs(), parent.getCfg().getVadAfterMs());

            }
        });
        _sm.whenEnter(States.initialized, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                LogBuffer.ONE.d(TAG, "SM>>" + States.initialized.toString());
                // Paces reads to roughly one packet per AUDIO_INTERVAL, measured from when the
                // previous read finished.
                _adrH.sendEmptyMessageDelayed(MSG_READ, context.getAudioProcessDelay());
            }
        });
        _sm.whenEnter(States.stopped, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                LogBuffer.ONE.d(TAG, "SM>>" + States.stopped.toString());
                // The flag is set before releasing the source so that any later messages or
                // triggers are ignored.
                _adrHStopped = true;
                context.deinit();
                // A recorded error takes precedence over the end reason.
                if (context._lastError != null) {
                    Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exVoiceSourceError, Utils.getParam(context._lastError, "error"));
                } else {
                    Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exVoiceSourceEnd, Utils.getParam(context._endReason, "reason"));
                }
            }
        });
        _sm.whenEnter(States.reading, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                LogBuffer.ONE.d(TAG, "SM>>" + States.reading.toString());
                try {
                    // A new array is used for each packet because the array itself is handed to
                    // the Arbitrator.
                    byte[] data = new byte[PCM_PACK_LEN];
                    boolean result = context.read(data);
                    // Posted right away; its readTick moves the machine back to initialized, which
                    // then schedules the paced read. If stopped is entered first, the _adrHStopped
                    // check drops it.
                    _adrH.sendEmptyMessage(MSG_READ);
                    HashMap<String, Object> param = Utils.getParam(data, "voiceData");
                    param.put("audioSessionId", _cxt._audioSessionId);
                    // The packet is delivered even when it is the last one from a stream,
                    // zero-padded.
                    Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exVoiceData, param);
                    if (result) {
                        _cxt.setEndReason(IOralEvalSDK.EndReason.InputStreamEnd);
                        context.trigger(Events.stop);
                    } else {
                        if (_vad != null) {
                            // A result of 1 ends with VoiceEnd and 2 with NoVoice; any other value
                            // keeps reading.
                            int vadRes = _vad.process(data, PCM_PACK_LEN);
                            if (vadRes == 1) {
                                _cxt.setEndReason(IOralEvalSDK.EndReason.VoiceEnd);
                                context.trigger(Events.stop);
                            } else if (vadRes == 2) {
                                _cxt.setEndReason(IOralEvalSDK.EndReason.NoVoice);
                                context.trigger(Events.stop);
                            }
                        }
                    }
                } catch (SDKErrorException ex) {
                    // Read failures go through readFail with the error recorded, so stopped
                    // reports an error rather than an end reason.
                    context._lastError = ex.sdkError();
                    context.trigger(Events.readFail);
                    LogBuffer.ONE.e(TAG, "reading", ex.sdkError().exp);
                }
            }
        });

        // Start the state machine
        _adrH.sendEmptyMessage(MSG_START);
    }

    OpusEncoder.VAD _vad;

    @Override
    public void trigger(Events event, HashMap<String, Object> params) {
        // Only stop is acted on, and only while the handler is still running; every other event is
        // ignored.
        if (_adrHStopped)
            return;
        if (event.equals(Events.stop))
            _cxt.safeTrigger(Events.stop);
    }

    static class Context extends StatefulContext {
        AudioRecord _ar;
        InputStream _is;
        /**
         * Zero-filled bytes used to pad the tail of the final packet when the input stream ends
         * mid-packet.
         */
        static final byte[] EMPTY = new byte[PCM_PACK_LEN];
        SDKError _lastError;
        /**
         * Remains UserAction when the stop came through trigger rather than from stream end or
         * VAD.
         */
        private IOralEvalSDK.EndReason _endReason = IOralEvalSDK.EndReason.UserAction;

        Context() {
            super("c" + TAG);
        }

        /**
         * Stays -1 unless the microphone is opened and the session id is obtained; it is sent with
         * every packet as audioSessionId.
         */
        int _audioSessionId = -1;
        /**
         * Starts at 0, so the first pacing delay computed by getAudioProcessDelay is 0.
         */
        long _lastReadDoneTime;

        SDKError init(InputStream customSource) {
            // A custom stream takes priority, and the microphone is then never opened.
            if (customSource != null) {
                _is = customSource;
            } else {
                try {
                    // The 32000-byte buffer holds one second of audio at 16000 Hz, 16-bit mono.
                    _ar = new AudioRecord(
                            MediaRecorder.AudioSource.DEFAULT,
                            16000,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            32000);
                    int zz = 2;
                    // Polls the state at most twice, 50 ms apart; startRecording is called either
                    // way, and an IllegalStateException it throws becomes a Device error -1001.
                    while (_ar.getState() != AudioRecord.STATE_INITIALIZED && zz-- > 0) {
                        Thread.sleep(50);
                    }
                    _ar.startRecording();

                    _audioSessionId = -1;
                    try {
                        if (_ar != null && Build.VERSION.SDK_INT >= 16) {
                            // Fetched by reflection; on failure the error is only logged and the
                            // id stays -1.
                            _audioSessionId = (int)_ar.getClass().getDeclaredMethod("getAudioSessionId").invoke(_ar);
                        }
                    } catch(Exception e) {
                        LogBuffer.ONE.e(TAG, "getting audio session id", e);
                    }
                } catch (IllegalStateException ex) {
                    return new SDKError(SDKError.Category.Device, -1001, ex);
                } catch (Exception ex) {
                    return new SDKError(SDKError.Category.Device, -1001, ex);
                }
            }
            return null;
        }

        /**
         * Counts all-zero microphone chunks tolerated before the first non-zero byte. The fifth
         * such chunk takes it from 1 to 0 and throws. A chunk with any non-zero byte sets it to
         * -1, which disables the check for good.
         */
        int allZeroAudioDataCheckCount = 5;

        // return true when reached end of stream
        boolean read(byte[] data) throws SDKErrorException {
            // Loops until the buffer is full, because a single read may return fewer bytes than
            // requested.
            int toRead = data.length;
            while (toRead > 0) {
                if (_is != null) {
                    int rc;
                    try {
                        rc = _is.read(data, data.length - toRead, toRead);
                    } catch (IOException ex) {
                        throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1002, ex));
                    }
                    // Zero or a negative count means end of stream. The rest of the buffer is
                    // zeroed so the packet keeps PCM_PACK_LEN bytes, and _lastReadDoneTime is left
                    // unchanged.
                    if (rc <= 0) {
                        LogBuffer.ONE.i(TAG, "input voice stream ended with read return " + rc);
                        System.arraycopy(EMPTY, 0, data, data.length - toRead, toRead);
                        return true;
                    }
                    toRead -= rc;
                } else {
                    try {
                        boolean allZeroData = true;
                        int rc = _ar.read(data, data.length - toRead, toRead);
                        // For the microphone, a non-positive read is a device error, not an end of
                        // input.
                        if (rc <= 0)
                            throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1001, new RuntimeException("read returns " + rc)));
                        if (allZeroAudioDataCheckCount > 0) {
                            int i;
                            for (i = data.length - toRead; i < data.length - toRead + rc; i++) {
                                if (data[i] != 0) {
                                    allZeroData = false;
                                    break;
                                }
                            }
                            if (allZeroData) {
                                if (--allZeroAudioDataCheckCount <= 0) {
                                    throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1001, new RuntimeException("all zero data from microphone")));
                                }
                            } else {
                                allZeroAudioDataCheckCount = -1;
                            }
                        }
                        toRead -= rc;
                    } catch (SDKErrorException ex) {
                        // Rethrown as is so that the general catch below does not wrap it a second
                        // time.
                        throw ex;
                    } catch (Exception ex) {
                        throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1001, ex));
                    }
                }
            }
            _lastReadDoneTime = System.currentTimeMillis();
            return false;
        }

        /**
         * Example: if the last read finished 50 ms ago, the delay is 200 − 50 − 10 = 140 ms; if it
         * finished more than 200 ms ago, the delay is 0.
         */
        int getAudioProcessDelay() {
            int delay = 0;
            long now = System.currentTimeMillis();
            long diff = now - _lastReadDoneTime;
            if (diff > AUDIO_INTERVAL) {
                delay = 0;
            } else {
                delay = (int)(AUDIO_INTERVAL - diff) - 10;
            }
            return delay;
        }

        void deinit() {
            // Releases whichever source init opened and ignores errors from close, stop or
            // release. The fields are nulled so that a second call, from stopped and then quit,
            // does nothing.
            if (_is != null) {
                try {
                    _is.close();
                } catch (Exception ex) {
                }
                _is = null;
            } else if (_ar != null) {
                try {
                    _ar.stop();
                } catch (Exception ex) {
                }
                try {
                    _ar.release();
                } catch (Exception ex) {
                }
                _ar = null;
            }
        }

        public void setEndReason(IOralEvalSDK.EndReason _endReason) {
            this._endReason = _endReason;
        }
    }

    @Override
    public void quit() {
        LogBuffer.ONE.i(TAG, "quit " + TAG);
        _adrHStopped = true;
        _cxt.deinit();
        if (_vad != null) {
            _vad.destory();
            _vad = null;
        }
    }
}
