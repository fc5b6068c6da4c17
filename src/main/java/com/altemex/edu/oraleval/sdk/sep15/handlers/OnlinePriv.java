/*
 * Runs one online oral-evaluation session over a non-blocking TCP socket, driven by an EasyFlow
 * state machine whose steps are polled through an Android Handler. The session resolves the host
 * unless it matches the IPv4 pattern, connects, sends a start request with device, text and key
 * attributes, and waits for the start response. It then streams stored opus packets in batches
 * until a result is requested. At that point it flushes the remaining voice, writes a stop
 * request, and polls for the stop response within a timeout scaled by the oral text length.
 * Context owns the socket, the partly written or read buffers and the outcome, and the stopped
 * state reports either the result or the last error to Arbitrator.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;

import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.intf.IHandler;
import com.altemex.edu.oraleval.sdk.sep15.intf.ISDK;
import com.altemex.edu.oraleval.sdk.sep15.intf.MessageProcessor;
import com.altemex.edu.oraleval.sdk.sep15.privprotocol.Attribute;
import com.altemex.edu.oraleval.sdk.sep15.privprotocol.Request;
import com.altemex.edu.oraleval.sdk.sep15.privprotocol.Response;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;
import com.altemex.edu.oraleval.sdk.sep15.utils.SDKErrorException;
import com.altemex.edu.oraleval.sdk.sep15.utils.Store;
import com.altemex.edu.oraleval.sdk.sep15.utils.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Only one external event, eGetResult, is accepted from outside; all other transitions come from
 * internal events raised by the handler and the entry handlers.
 */
public class OnlinePriv implements IHandler<OnlinePriv.ExternalEvents> {

    /**
     * Codes attached to Network-category SDKErrors, one for each socket step that can fail;
     * CONNECT_FAIL also covers connect timeouts and finishConnect exceptions.
     */
    public static final int CONNECT_FAIL = -1;
    public static final int SEND_START_FAIL = -2;
    public static final int SEND_VOICE_FAIL = -3;
    public static final int SEND_STOP_FAIL = -4;
    public static final int READ_START_FAIL = -5;
    public static final int READ_STOP_FAIL = -6;

    /**
     * Internal events. Each success event moves one state forward, and each failure event finishes
     * in stopped, per the flow built in the constructor.
     */
    public static enum Events implements EventEnum {
        dnsFailed,
        dnsOK,
        connectFailed,
        connectOK,
        startOK,
        startFailed,
        sendVoiceFailed,
        getResult,
        gotResult,
        getResultFailed
    }

    /**
     * States of one session in order; stopped is the single final state and is reachable from
     * every step.
     */
    public static enum States implements StateEnum {
        dnsing,       //启动后第一个状态,以后不再使用
        connecting,   //启动后第二个状态,以后不再使用
        starting,
        sendingVoice,
        gettingResult,
        stopped
    }

    public static enum ExternalEvents {
        eGetResult,
    }

    /**
     * Built and started in the constructor with _cxt as its context; it stays null if creating the
     * Context throws.
     */
    EasyFlow<Context> _sm;

    /**
     * Handler message codes. Each check code reschedules itself with sendEmptyMessageDelayed until
     * its step succeeds, fails or times out.
     */
    static final int MSG_STOP = 1;
    static final int MSG_CHECK_DNS = 2;
    static final int MSG_CHECK_CONNECT = 3;
    static final int MSG_CHECK_START = 4;
    static final int MSG_CHECK_RESULT = 5;
    static final int MSG_SEND_VOICE = 6;
    static final int MSG_CONTINUE_STOP = 7;

    Handler _adrH;
    /**
     * Set when the stopped state is entered or quit is called; after that, queued messages and
     * external events are dropped.
     */
    boolean _adrHStopped = false;
    static final int DNS_CHECK_INTERVAL = 50;
    /**
     * Counts DNS polls. At 50 ms per poll and a limit of 20 retries, resolution gets about one
     * second before dnsFailed.
     */
    int _dnsCheckTime = 0;
    static final int CONNECT_CHECK_INTERVAL = 100;
    /**
     * Multiplied by CONNECT_CHECK_INTERVAL, this approximates the elapsed connect time that is
     * compared with the configured connect timeout.
     */
    int _connectCheckTime = 0;
    static final int NETWORK_READ_INTERVAL = 200;
    /**
     * Stop-response timeout budget: 1000 ms per started block of 10 oral-text characters, applied
     * in toStart.
     */
    static final int RESULT_CHECK_PER_10_CHARACTERS = 1000;

    /**
     * Delay between voice send polls while in sendingVoice.
     */
    static final int NETWORK_WRITE_INTERVAL = 350;

    /**
     * Poll counters for the start and stop responses. Each is multiplied by NETWORK_READ_INTERVAL
     * to give the elapsed ms passed to the timeout checks.
     */
    int _startCheckTime = 0;
    int _stopCheckTime = 0;
    static final int START_CHECK_MIN = 1000;
    /**
     * The start-response timeout grows by 500 ms per started block of 10 characters, but toStart
     * applies it only when it exceeds the current startTimeout.
     */
    static final int START_CHECK_PER_10_CHARACTERS = 500;

    static final String TAG = "OnlinePriv";
    /**
     * Set to the most recently constructed instance.
     */
    static public OnlinePriv THIS;
    Context _cxt;
    private String _host;
    private int _port;

    /**
     * The need-result flag is set before triggering so that the request is not lost. If the
     * session has not reached sendingVoice, safeTrigger leaves the state unchanged, but the first
     * MSG_SEND_VOICE poll later sees the flag and fires getResult itself.
     */
    @Override
    public void trigger(ExternalEvents e, HashMap<String, Object> data) {
        if (_adrHStopped) {
            LogBuffer.ONE.i(TAG, "ignore evternal event:" + e);
            return;
        }

        LogBuffer.ONE.i(TAG, "to handle evternal event:" + e);
        if (ExternalEvents.eGetResult.equals(e)) {
            _cxt.needResult(true);
            _cxt.safeTrigger(Events.getResult);
        } else {
            LogBuffer.ONE.w(TAG, "unhandled event:" + e);
        }
    }

    /**
     * The handler is marked stopped before the socket is closed, so later messages never touch the
     * closed channel; the state machine is not moved.
     */
    @Override
    public void quit() {
        _adrHStopped = true;
        _cxt.deinit();
    }


    /**
     * State machine context holding the socket, the send and receive buffers, the timeouts and the
     * session outcome. _addr is written by the DNS thread, hence the concurrent map.
     */
    static class Context extends StatefulContext {

        private String _result;
        private String _mp3URL;

        int stopTimeout;
        /**
         * Default start timeout in ms; toStart can only raise it.
         */
        int startTimeout = 1000;
        /**
         * Recorded before each failure event. The stopped state reports it in preference to any
         * result.
         */
        SDKError lastError;

        public void setLastError(SDKError lastError) {
            this.lastError = lastError;
        }

        public SDKError getLastError() {
            return this.lastError;
        }

        /**
         * A host matching IP4 is stored at once with needDns false. Otherwise a background thread
         * builds the InetSocketAddress, which performs the name lookup, and stores it; the dnsing
         * state polls isDNSResolved for it.
         */
        Context(String host, int port) {
            super("cOnlinePriv");

            if (IP4.matcher(host).matches()) {
                needDns = false;
                _addr.put(host, new InetSocketAddress(host, port));
            } else {
                needDns = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            _addr.put(host, new InetSocketAddress(host, port));
                        } catch (Exception e) {
                            LogBuffer.ONE.e(TAG, "resolve dns", e);
                        }
                    }
                }).start();
            }
        }

        static Pattern IP4 = Pattern.compile("([0-9.]+){4}");
        final boolean needDns;
        /**
         * Keyed by host, so it holds at most one address.
         */
        final ConcurrentHashMap<String, SocketAddress> _addr = new ConcurrentHashMap<String, SocketAddress>(1);

        /**
         * True once an address has been stored, either directly by the constructor or by the DNS
         * thread.
         */
        boolean isDNSResolved() {
            return _addr.size() > 0;
        }

        ///////////////////send packaeges////////////////////////////////////////////

        static final int RECV_BODY_CHUNK = 4096;

        /**
         * Holds one outgoing voice packet of up to 1200 bytes, and after stopSendVoice it is
         * replaced by the stop request buffer. Its position survives between polls, so a partial
         * write resumes where it stopped.
         */
        ByteBuffer _lastSendBB = ByteBuffer.allocate(1200);
        /**
         * Body buffer, allocated lazily for each response and grown by tryReadBody.
         */
        ByteBuffer _lastRecvBody = null;
        /**
         * Fixed 8-byte response head, filled across as many polls as needed.
         */
        ByteBuffer _lastRecvHead = ByteBuffer.wrap(new byte[8]);
        /**
         * True when _lastSendBB has no unsent bytes; once voice has stopped, toStop reads it as
         * "stop request written".
         */
        boolean _lastSendBBDone = true;


        SocketChannel _sc;
        /**
         * Index in the opus store of the next packet to send; it starts at 0.
         */
        int _nextOpusIdx;

        /**
         * Makes a single write on the non-blocking channel, which may write some, none or all of
         * the remaining bytes, and reports whether position has reached limit. The buffer keeps
         * its position, so a later call with the same buffer continues the write.
         */
        public static boolean tryFullWrite(ByteChannel c, ByteBuffer bb) throws IOException {
            int res = c.write(bb);
            if (res > 0) {
                LogBuffer.ONE.i(TAG, "wrote " + res + " bytes to network as required " + bb.limit());
            }
            return bb.limit() == bb.position();
        }

        /**
         * Reads once and reports whether the buffer is now full; a full head or body buffer means
         * that part of the response has arrived.
         */
        public boolean tryFullRead(ByteChannel c, ByteBuffer bb) throws IOException {
            int res = c.read(bb);
            if (res > 0) {
                LogBuffer.ONE.i(TAG, "read " + res + " bytes from network");
            }
            return bb.limit() == bb.position();
        }

        /**
         * Reads a body of bodyLen bytes into _lastRecvBody. The buffer starts at min(bodyLen,
         * 4096) bytes and doubles, capped at bodyLen, whenever it fills; for 10000 bytes the
         * capacity goes 4096, 8192, 10000. A zero length returns true at once, and false means no
         * more data yet, with the partial body kept for the next poll.
         */
        private boolean tryReadBody(ByteChannel c, int bodyLen) throws IOException {
            if (bodyLen < 0)
                throw new IOException("invalid body length:" + bodyLen);
            if (null == _lastRecvBody)
                _lastRecvBody = ByteBuffer.allocate(Math.min(bodyLen, RECV_BODY_CHUNK));
            while (_lastRecvBody.position() < bodyLen) {
                if (!_lastRecvBody.hasRemaining()) {
                    // Doing the math in long keeps capacity * 2 from overflowing before the cap at
                    // bodyLen is applied.
                    int cap = (int) Math.min((long) bodyLen, (long) _lastRecvBody.capacity() * 2);
                    ByteBuffer bigger = ByteBuffer.allocate(cap);
                    // flip makes the bytes already read the source, so put copies exactly those
                    // bytes and leaves bigger positioned after them.
                    _lastRecvBody.flip();
                    bigger.put(_lastRecvBody);
                    _lastRecvBody = bigger;
                }
                if (!tryFullRead(c, _lastRecvBody))
                    return false;
            }
            return true;
        }

        /**
         * elapsed is the poll count times NETWORK_READ_INTERVAL. The comparison is strict, so an
         * elapsed value equal to the timeout still allows one more poll.
         */
        boolean isStartTimeout(int elapsed) {
            return elapsed > startTimeout;
        }

        boolean isStopTimeout(int elapsed) {
            return elapsed > stopTimeout;
        }

        /**
         * Reads the stop response head, then its body. It returns null both while data is still
         * incomplete and after success, so callers tell these apart through r.FillDone; any
         * exception becomes READ_STOP_FAIL.
         */
        SDKError toReadStopResponse(Response r) {
            SDKError e = null;
            boolean read = false;

            try {
                // When the head was completed on an earlier poll, this read has no room left and
                // returns true, so the head is parsed again into each new Response to recover
                // BodyLen.
                read = tryFullRead(_sc, _lastRecvHead);
                if (read) {
                    r.setHead(_lastRecvHead.array());
                } else
                    return e;//not read all data required

                read = tryReadBody(_sc, r.BodyLen);
                if (read) {
                    r.setBody(_lastRecvBody.array());
                }
            } catch (Exception ex) {
                e = new SDKError(SDKError.Category.Network, READ_STOP_FAIL, ex);
            }
            return e;
        }

        /**
         * Works like toReadStopResponse, but it resets the head and body buffers once the whole
         * response is read, so the later stop response starts from an empty head.
         */
        SDKError toReadStartResponse(Response r) {
            SDKError e = null;
            boolean read = false;

            try {
                read = tryFullRead(_sc, _lastRecvHead);
                if (read) {
                    r.setHead(_lastRecvHead.array());
                } else
                    return e;//not read all data required

                read = tryReadBody(_sc, r.BodyLen);
                if (read) {
                    r.setBody(_lastRecvBody.array());
                    _lastRecvHead.clear();
                    _lastRecvBody = null;
                }
            } catch (Exception ex) {
                e = new SDKError(SDKError.Category.Network, READ_START_FAIL, ex);
            }
            return e;
        }

        //returns null if no error occurred
        SDKError toSendVoice() {
            SDKError e = null;
            boolean writeOK = false;

            try {
                // A packet left half-written by an earlier poll is finished first; no new packet
                // is built until it is fully out.
                if (!_lastSendBBDone) {
                    writeOK = tryFullWrite(_sc, _lastSendBB);
                    _lastSendBBDone = writeOK;
                }
                // Builds and writes packets while the previous one is fully written and stored
                // packets remain; a short write ends the loop with _lastSendBBDone false.
                while (_lastSendBBDone && _nextOpusIdx < Store.THIS.opus.packCount()) {
                    // Byte budget for opus payload inside the 1200-byte buffer. A packet is added
                    // only while left exceeds its length: for 80-byte packets, 14 fit (1182 - 1120
                    // = 62) and the 15th goes into the next packet.
                    int left = 1182;
                    _lastSendBB.clear();
                    // The head goes in with an unknown body length, which setFinalBodyLen patches
                    // after the tail is written, once the contents are final.
                    Request.putVoiceHeadButLeaveBodyLengthUnknown(_lastSendBB);
                    while (_nextOpusIdx < Store.THIS.opus.packCount()) {
                        byte[] d = Store.THIS.opus.get(_nextOpusIdx, Store.Consumer.onlinePriv);
                        if (left > d.length) {
                            _lastSendBB.put(d);
                            left -= d.length;
                            _nextOpusIdx++;
                        } else
                            break;
                    }
                    Request.putVoiceTail(_lastSendBB);
                    Request.setFinalBodyLen(_lastSendBB);
                    _lastSendBB.flip();

                    writeOK = tryFullWrite(_sc, _lastSendBB);
                    _lastSendBBDone = writeOK;
                }
            } catch (Exception ex) {
                e = new SDKError(SDKError.Category.Network, SEND_VOICE_FAIL, ex);
            }
            return e;
        }

        /**
         * Set once the last voice packet is out, so later calls go straight to sending the stop
         * request.
         */
        boolean _voiceStopped = false;

        //return true, all voice sent and stop request fully written
        boolean flushVoiceAndStop() throws SDKErrorException {
            // In phase one, remaining voice is sent and the method returns false until nothing is
            // pending. In phase two, the stop request is written through toStop. A send error is
            // raised as SDKErrorException.
            if (!_voiceStopped) {
                SDKError e = toSendVoice();
                if (e != null)
                    throw new SDKErrorException(e);
                if (!_lastSendBBDone || _nextOpusIdx < Store.THIS.opus.packCount())
                    return false;
                stopSendVoice();
                _voiceStopped = true;
            }
            return toStop();
        }

        /**
         * Reuses the send state for the stop request: false with a null buffer tells toStop that
         * it must build and write the request.
         */
        void stopSendVoice() {
            _lastSendBBDone = false;
            _lastSendBB = null;
        }

        //return true, done
        boolean toStop() throws SDKErrorException {
            // True here means the stop request was already fully written by an earlier call.
            if (_lastSendBBDone)
                return true;

            try {
                if (_lastSendBB == null)
                    _lastSendBB = ByteBuffer.wrap(new Request(16, new HashSet()).ToBytes());
                int res = _sc.write(_lastSendBB);
                if (res != _lastSendBB.limit()) {
                    LogBuffer.ONE.w(TAG, "short wrote for stop:" + res);
                    _lastSendBBDone = false;
                } else {
                    _lastSendBBDone = true;
                }
            } catch (Exception e) {
                throw new SDKErrorException(new SDKError(SDKError.Category.Network, SEND_STOP_FAIL, e));
            }
            return _lastSendBBDone;
        }

        /**
         * Sends the start request in a single write and treats a short write as SEND_START_FAIL
         * rather than resuming it. On success, both timeouts are set from the oral text length.
         */
        SDKError toStart(String deviceInfo, String deviceID, String uid, String requestID, String appKey, String oral_text, String serviceType) {
            Set<Attribute> atts = new HashSet<Attribute>(10);
            atts.add(new Attribute(2, "opus"));
            atts.add(new Attribute(19, deviceInfo));
            atts.add(new Attribute(18, deviceID));
            // Without a uid, the device id fills the same attribute.
            if (uid != null)
                atts.add(new Attribute(12, uid));
            else
                atts.add(new Attribute(12, deviceID));

            // 1:enable 0:disable
            atts.add(new Attribute(29, "1"));

            atts.add(new Attribute(24, oral_text));
            atts.add(new Attribute(25, serviceType));
            atts.add(new Attribute(28, requestID));
            // Logs each attribute code in hex alongside its value.
            for (Attribute a : atts) {
                LogBuffer.ONE.i(TAG, String.format("%x:%s", a.Code, a.Value));
            }
            // added after logging so the app key is not written to the log
            atts.add(new Attribute(13, appKey));

            SDKError e = null;
            try {
                Request r = new Request(1, atts);
                byte[] out = r.ToBytes();
                int res = _sc.write(ByteBuffer.wrap(out));
                if (res != out.length) {
                    e = new SDKError(SDKError.Category.Network, SEND_START_FAIL, new RuntimeException("short write for start:" + res));
                }
            } catch (Exception ex) {
                e = new SDKError(SDKError.Category.Network, SEND_START_FAIL, ex);
            }
            if (e == null) {
                // Rounds the length up to blocks of 10 characters. 25 characters give 3 blocks, so
                // 1500 ms replaces the 1000 ms default and stopTimeout becomes 3000 ms. An empty
                // text gives 0 blocks, which leaves 1000 ms and a stop timeout of 0 that expires
                // on the second result poll.
                int start = (oral_text.length() + 9) / 10 * START_CHECK_PER_10_CHARACTERS;
                if (start > startTimeout)
                    startTimeout = start;
                stopTimeout = (oral_text.length() + 9) / 10 * RESULT_CHECK_PER_10_CHARACTERS;
            }
            return e;
        }

        /**
         * Opens a non-blocking channel and begins connecting to the stored address;
         * MSG_CHECK_CONNECT then polls for completion through isConnected.
         */
        SDKError toConnect() {
            SDKError e = null;
            try {
                _sc = SocketChannel.open();
                _sc.configureBlocking(false);

                //非阻塞, 所以通过检查isConnected()、isFinishConnect()判断是否重试有效
                for (SocketAddress a : _addr.values()) {
                    _sc.connect(a);
                    // Only the first address is tried.
                    break;
                }
            } catch (Exception ex) {
                e = new SDKError(SDKError.Category.Network, CONNECT_FAIL, ex);
            }
            return e;
        }


        /**
         * finishConnect returns true once connected and false while the attempt is pending, and it
         * throws if the attempt failed; the connect check turns that exception into connectFailed.
         */
        boolean isConnected() throws IOException {
            if (_sc.finishConnect())
                return true;
            else
                return false;
        }


        /**
         * Set by an external eGetResult and checked after each voice send poll.
         */
        private boolean _needResult;

        public void needResult(boolean nr) {
            _needResult = nr;
        }

        public boolean isNeedResult() {
            return _needResult;
        }


        /**
         * Close errors are ignored, and _sc is null afterwards.
         */
        public void deinit() {
            if (null != _sc)
                try {
                    _sc.close();
                } catch (Exception e) {
                }
            _sc = null;
        }

        void setResult(String result) {
            this._result = result;
        }

        String getResult() {
            return this._result;
        }

        public void setURL(String url) {
            this._mp3URL = url;
        }

        public String getURL() {
            return this._mp3URL;
        }
    }


    /**
     * Wires up the message processor, creates the Context and starts the state machine in dnsing.
     * If the Context cannot be created, a Device error with code -1003 goes to Arbitrator and no
     * state machine is built.
     */
    public OnlinePriv(final ISDK parent, String host, int port) {
        Log.i(TAG, "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());

        _host = host;
        _port = port;

        THIS = this;

        // All polling runs in this processor. Each case either completes its step with a trigger,
        // reschedules itself, or records an error and triggers a failure.
        _adrH = parent.newHandler(getClass().getSimpleName(), new MessageProcessor() {
            @Override
            public void handleMessage(Message msg) {
                // Messages that were still queued when the session stopped are dropped here.
                if (_adrHStopped) {
                    LogBuffer.ONE.w(TAG, "received message " + msg.what + " after handler stopped");
                    return;
                }
                try {
                    switch (msg.what) {
                        case MSG_CHECK_DNS:
                            // Allows up to 20 retries 50 ms apart before the DNS timeout.
                            if (_cxt.isDNSResolved()) {
                                _cxt.trigger(Events.dnsOK);
                            } else if (_dnsCheckTime < 20) {
                                _adrH.sendEmptyMessageDelayed(MSG_CHECK_DNS, DNS_CHECK_INTERVAL);
                                _dnsCheckTime++;
                            } else {
                                _cxt.setLastError(new SDKError(SDKError.Category.Network, -1, new RuntimeException("resolve domain timeout")));
                                //dns resolve timeout
                                _cxt.trigger(Events.dnsFailed);
                            }
                            break;
                        case MSG_CHECK_CONNECT:
                            boolean ok = false;
                            try {
                                ok = _cxt.isConnected();
                            } catch (Exception e) {
                                _cxt.setLastError(new SDKError(SDKError.Category.Network, CONNECT_FAIL, e));
                                _cxt.trigger(Events.connectFailed);
                                return;
                            }

                            if (ok) {
                                _cxt.trigger(Events.connectOK);
                            } else if (_connectCheckTime * CONNECT_CHECK_INTERVAL < parent.getCfg().getConnectTimeout()) {
                                _connectCheckTime++;
                                _adrH.sendEmptyMessageDelayed(MSG_CHECK_CONNECT, CONNECT_CHECK_INTERVAL);
                            } else {
                                _cxt.setLastError(new SDKError(SDKError.Category.Network, CONNECT_FAIL, new RuntimeException("connect timeout " + _connectCheckTime * CONNECT_CHECK_INTERVAL)));
                                _cxt.trigger(Events.connectFailed);
                            }
                            break;
                        case MSG_CHECK_START:
                            // A new Response is created on each poll. The partially read bytes
                            // live in the Context buffers, and the head is parsed again each time.
                            Response r = new Response();
                            SDKError e = _cxt.toReadStartResponse(r);
                            if (e != null) {
                                _cxt.setLastError(e);
                                _cxt.trigger(Events.startFailed);
                            } else if (r.FillDone) {
                                if (r.Code == 0) {
                                    _cxt.setURL(r.getMp3URL());
                                    _cxt.trigger(Events.startOK);
                                } else {
                                    // This one server code is reported as Unknown_word with code
                                    // -2001; every other nonzero code is reported as a Server
                                    // error carrying the server code.
                                    if (r.Code == 57350) {
                                        _cxt.setLastError(new SDKError(SDKError.Category.Unknown_word, -2001, new RuntimeException("start response error, code:" + r.Code)));
                                    } else {
                                        _cxt.setLastError(new SDKError(SDKError.Category.Server, r.Code, new RuntimeException("start response error, code:" + r.Code)));
                                    }
                                    _cxt.trigger(Events.startFailed);
                                }
                            } else if (_cxt.isStartTimeout(_startCheckTime * NETWORK_READ_INTERVAL)) {
                                _cxt.setLastError(new SDKError(SDKError.Category.Network, READ_START_FAIL, new RuntimeException("start timeout in " + _startCheckTime * NETWORK_READ_INTERVAL)));
                                _cxt.trigger(Events.startFailed);
                            } else {
                                // With a 1500 ms start timeout, polling continues until
                                // _startCheckTime reaches 8, since 8 * 200 = 1600 > 1500.
                                _startCheckTime++;
                                _adrH.sendEmptyMessageDelayed(MSG_CHECK_START, NETWORK_READ_INTERVAL);
                            }
                            break;

                        case MSG_CHECK_RESULT:
                            // The result read waits while a start check is still queued, because
                            // both reads share the same head and body buffers.
                            if (_adrH.hasMessages(MSG_CHECK_START)) {
                                _adrH.sendEmptyMessageDelayed(MSG_CHECK_RESULT, NETWORK_READ_INTERVAL);
                                return;
                            }
                            Response rr = new Response();
                            SDKError ee = _cxt.toReadStopResponse(rr);
                            if (ee != null) {
                                _cxt.setLastError(ee);
                                _cxt.trigger(Events.getResultFailed);
                            }
                            if (rr.FillDone) {
                                if (rr.Code == 0) {
                                    // The response value becomes the result that the stopped state
                                    // reports.
                                    _cxt.setResult(rr.Value);
                                    _cxt.trigger(Events.gotResult);
                                } else {
                                    _cxt.setLastError(new SDKError(SDKError.Category.Server, rr.Code, new RuntimeException("stop response error, code:" + rr.Code)));
                                    _cxt.trigger(Events.getResultFailed);
                                }
                            } else if (_cxt.isStopTimeout(_stopCheckTime * NETWORK_READ_INTERVAL)) {
                                _cxt.setLastError(new SDKError(SDKError.Category.Network, READ_STOP_FAIL, new RuntimeException("stop timeout in " + _stopCheckTime * NETWORK_READ_INTERVAL)));
                                _cxt.trigger(Events.getResultFailed);
                            } else {
                                _stopCheckTime++;
                                _adrH.sendEmptyMessageDelayed(MSG_CHECK_RESULT, NETWORK_READ_INTERVAL);
                            }
                            break;

                        case MSG_SEND_VOICE:
                            // Each poll sends whatever the store holds beyond _nextOpusIdx. Once a
                            // result is needed, the session moves to gettingResult instead of
                            // rescheduling.
                            SDKError s = _cxt.toSendVoice();
                            if (s != null) {
                                _cxt.setLastError(s);
                                _cxt.trigger(Events.sendVoiceFailed);
                            } else {
                                if (_cxt.isNeedResult())
                                    _cxt.trigger(Events.getResult);
                                else {
                                    _adrH.sendEmptyMessageDelayed(MSG_SEND_VOICE, NETWORK_WRITE_INTERVAL);
                                }
                            }
                            break;

                        case MSG_CONTINUE_STOP:
                            // Retries flushing the voice and writing the stop request every 200 ms
                            // until flushVoiceAndStop reports done. An exception from it is caught
                            // below, only logged, and not retried.
                            if (!_cxt.flushVoiceAndStop()) {
                                _adrH.sendEmptyMessageDelayed(MSG_CONTINUE_STOP, NETWORK_READ_INTERVAL);
                            }
                            break;

                        case MSG_STOP:
                            // Moves to gettingResult the same way an external result request does.
                            _cxt.trigger(Events.getResult);
                            break;

                        default:
                            LogBuffer.ONE.e(TAG, "unknown msg " + msg.what);
                    }
                } catch (Exception e) {
                    // Any exception is logged and the message is dropped without rescheduling.
                    LogBuffer.ONE.e(TAG, "process message " + msg.what, e);
                    return;
                }
            }
        });

        try {
            _cxt = new Context(_host, _port);
        } catch (Exception e) {
            SDKError er = new SDKError(SDKError.Category.Device, -1003, e);
            Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlinePrivError_other, Utils.getParam(er, "error"));
            return;
        }

        // Each success event leads to the next state, while gotResult and every failure event
        // finish in stopped. getResult is valid only in sendingVoice.
        _sm = FlowBuilder.from(States.dnsing).transit(
                FlowBuilder.on(Events.dnsOK).to(States.connecting).transit(
                        FlowBuilder.on(Events.connectOK).to(States.starting).transit(
                                FlowBuilder.on(Events.startOK).to(States.sendingVoice).transit(
                                        FlowBuilder.on(Events.getResult).to(States.gettingResult).transit(
                                                FlowBuilder.on(Events.gotResult).finish(States.stopped),
                                                FlowBuilder.on(Events.getResultFailed).finish(States.stopped)
                                        ),
                                        FlowBuilder.on(Events.sendVoiceFailed).finish(States.stopped)
                                ),
                                FlowBuilder.on(Events.startFailed).finish(States.stopped)
                        ),
                        FlowBuilder.on(Events.connectFailed).finish(States.stopped)
                ),
                FlowBuilder.on(Events.dnsFailed).finish(States.stopped)
        );
        _sm
                .whenEnter(States.dnsing, new ContextHandler<Context>() {
                    public void call(Context ctx) throws Exception {
                        LogBuffer.ONE.d(TAG, "SM>>" + States.dnsing.toString());
                        // If the address was stored directly or the lookup has already finished,
                        // dnsOK fires without any polling.
                        if (ctx.isDNSResolved())
                            ctx.trigger(Events.dnsOK);
                        else
                            _adrH.sendEmptyMessageDelayed(MSG_CHECK_DNS, DNS_CHECK_INTERVAL);
                    }
                });
        _sm.whenEnter(States.connecting,
                new ContextHandler<Context>() {
                    public void call(Context ctx) throws Exception {
                        LogBuffer.ONE.d(TAG, "SM>>" + States.connecting.toString());

                        // A failure to open the channel or begin the connect ends the session at
                        // once; otherwise the connect is polled.
                        SDKError e = ctx.toConnect();
                        if (e != null) {
                            ctx.setLastError(e);
                            ctx.trigger(Events.connectFailed);
                        } else
                            _adrH.sendEmptyMessageDelayed(MSG_CHECK_CONNECT, CONNECT_CHECK_INTERVAL);
                    }
                });
        _sm.whenEnter(States.starting,
                new ContextHandler<Context>() {
                    public void call(Context ctx) throws Exception {
                        LogBuffer.ONE.d(TAG, "SM>>" + States.starting.toString());

                        // A fresh random request id is generated for each start.
                        SDKError e = ctx.toStart(parent.getDeviceInfo(), parent.getDeviceID(), parent.getCfg().getUid(), UUID.randomUUID().toString(), parent.getAppKey(), parent.getCfg().getOralText(), parent.getCfg().getServiceType());
                        if (e != null) {
                            ctx.setLastError(e);
                            ctx.trigger(Events.startFailed);
                        } else
                            _adrH.sendEmptyMessageDelayed(MSG_CHECK_START, NETWORK_READ_INTERVAL);
                    }
                });

        _sm.whenEnter(States.sendingVoice, new ContextHandler<Context>() {
            public void call(Context ctx) throws Exception {
                LogBuffer.ONE.d(TAG, "SM>>" + States.sendingVoice.toString());
                // The first voice poll comes after 350 ms, and MSG_SEND_VOICE reschedules itself
                // from then on.
                _adrH.sendEmptyMessageDelayed(MSG_SEND_VOICE, NETWORK_WRITE_INTERVAL);
            }
        });
        _sm.whenEnter(States.gettingResult, new ContextHandler<Context>() {
            public void call(Context ctx) throws Exception {
                LogBuffer.ONE.d(TAG, "SM>>" + States.gettingResult.toString());

                // Pending voice polls are removed first. The last frames are flushed, retried
                // through MSG_CONTINUE_STOP until fully written, and only then does the stop
                // request go out, so the stop always follows the voice data on the wire.
                _adrH.removeMessages(MSG_SEND_VOICE);
                try {
                    if (!ctx.flushVoiceAndStop()) {
                        _adrH.sendEmptyMessageDelayed(MSG_CONTINUE_STOP, NETWORK_READ_INTERVAL);
                    }
                    // The result poll is scheduled whether or not the stop request is already out,
                    // and it keeps polling until the stop response arrives or the stop timeout
                    // passes.
                    _adrH.sendEmptyMessageDelayed(MSG_CHECK_RESULT, NETWORK_READ_INTERVAL);
                } catch (Exception e) {
                    // lastError is not set on this path, so unless an earlier error exists,
                    // stopped falls through to its branch for neither error nor result.
                    ctx.trigger(Events.getResultFailed);
                }
            }

        });
        _sm.whenEnter(States.stopped, new ContextHandler<Context>() {
            @Override
            public void call(Context ctx) throws Exception {
                LogBuffer.ONE.d(TAG, "SM>>" + States.stopped.toString());

                // Set first, so that no further message or external event reaches the finished
                // session.
                _adrHStopped = true;
                if (ctx.getLastError() != null) {
                    LogBuffer.ONE.e(TAG, "error:" + ctx.getLastError(), ctx.getLastError().exp);
                    HashMap<String, Object> d = Utils.getParam(ctx.getLastError(), "error");
                    d.put("dns", ctx.needDns);
                    // port is true for any port other than 80.
                    d.put("port", _port == 80 ? false : true);
                    // The last event shows which failure ended the session and selects the DNS,
                    // connection or generic error event.
                    if (ctx.getLastEvent().equals(Events.dnsFailed))
                        Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlinePrivError_dns, d);
                    else if (ctx.getLastEvent().equals(Events.connectFailed))
                        Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlinePrivError_conn, d);
                    else
                        Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlinePrivError_other, d);
                } else if (ctx.getResult() == null) {
                    // Reached when stopped is entered with neither an error nor a result.
                    LogBuffer.ONE.e(TAG, "nor error neither result");
                    Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlinePrivError_other, Utils.getParam(new SDKError(SDKError.Category.Network, -1, new RuntimeException("unknown")), "error"));
                } else {
                    LogBuffer.ONE.i(TAG, "result:" + ctx.getResult());
                    HashMap<String, Object> d = Utils.getParam(ctx.getResult(), "result");
                    // The URL taken from the start response is reported together with the result.
                    d.put("url", ctx.getURL());
                    d.put("dns", ctx.needDns);
                    d.put("port", _port == 80 ? false : true);
                    Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlinePrivResult, d);
                }
            }
        });

        // start the state machine
        _sm.start(_cxt);

    }

}
