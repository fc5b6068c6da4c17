/*
 * Streams recorded voice to an HTTP evaluation server from a handler thread and gathers the
 * server's reply for callers to poll. start stores the connection and queues MSG_START, which
 * connects, attaches a read-write voice stream to the connection and sends the body that is
 * already buffered. sendVoice queues chunks that are written into that stream and drained in
 * 1024-byte ticks. stop ends the stream, pushes out what is left, then copies the response fields
 * into the shared status map. Failures are kept there as SDKError values: -7 for connecting, -9
 * for sending, -8 for reading the response.
 */
package com.altemex.edu.oraleval.sdk.sep15.threads;

import android.os.HandlerThread;
import android.os.Message;

import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;
import com.altemex.edu.oraleval.sdk.sep15.utils.SimpleReadWriteStream;
import com.altemex.edu.oraleval.sdk.sep15.utils.http.HttpConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Http extends ThreadGetterHandler {

	public static final String TAG = "HTTP-Thread";
	
	public static final String K_SDK_EXCEPTION = "exception";
	public static final String K_HTTP_RESULT = "result";
	public static final String K_HTTP_ERROR = "error";
	public static final String K_HTTP_CONNECTED = "isconnected";
	public static final String K_HTTP_CODE = "code";
	public static final String K_URL = "url";

	/**
	 * Written by the handler thread and read by callers through getResult and isConnected, so it
	 * is a concurrent map.
	 */
	ConcurrentHashMap<String, Object> _status = new ConcurrentHashMap<String, Object>(
			3);

	static final int MSG_START = 1;
	static final int MSG_STOP = 2;
	static final int MSG_SEND_VOICE = 3;
	static final int MSG_QUIT = 4;
	private final String _host;

	private HandlerThread _ht;

	private HttpConnection _con;

	SimpleReadWriteStream _voiceRDWR;

	public Http(final String host) {
		super(new AutoStartHandlerThread("http"));
		_host = host;
		_ht = getThread();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		LogBuffer.ONE.i(TAG, "to handle " + msg.what);

		switch (msg.what) {
		case MSG_START:
			try {
				// Connects first, then sends the whole pre-voice body in one tick; any count other
				// than the full available size is treated as a failure.
				_con.connect(_host);
				_status.put(K_HTTP_CONNECTED, true);
				_voiceRDWR = new SimpleReadWriteStream();
				_con.setVoice(_voiceRDWR);
				int size = _con.getBody().available();
				int wrote = _con.tick(size);
				if (wrote != size) {
					throw new RuntimeException("http pre-voice short write:"
							+ wrote);
				}
			} catch (Exception e) {
				// Any failure here marks the connection as down and closes it, so later voice and
				// stop messages have nothing to send through.
				_status.put(K_SDK_EXCEPTION, new SDKError(
						SDKError.Category.Network,
						-7, e));
				_status.put(K_HTTP_CONNECTED, false);
				safeClose();
			}
			break;
		case MSG_SEND_VOICE: {
			// Voice that arrives before MSG_START has created the stream is dropped.
			if (_voiceRDWR == null) {
				break;
			}

			// Once MSG_STOP has called endWrite, new chunks are no longer buffered, but whatever
			// is already buffered is still drained below.
			if (!_voiceRDWR.isEndWrite()) {
				@SuppressWarnings("unchecked")
				List<byte[]> voices = (List<byte[]>) msg.obj;
				int ii = 0;
				for (byte[] g : voices) {
					_voiceRDWR.write(g, 0, g.length);
					ii += g.length;
				}
				LogBuffer.ONE.i(TAG, "send " + ii
						+ " bytes voices to buffer");
			}

			byte[] buf = new byte[1024];
			try {
				// A tick that returns less than a full buffer ends this pass. For example, 3000
				// buffered bytes might go out as 1024, 1024 and then 952, and the loop stops
				// there; anything left waits for the next message or for MSG_STOP.
				while(_voiceRDWR.hasData()) {
					int wrote = _con.tick(buf);
					if(wrote > 0) {
						LogBuffer.ONE.i(TAG, "wrote " + wrote + " bytes of voice to http server");
					}
					if(wrote < 1024) {
						break;
					}
				}
			} catch (Exception e) {
				_status.put(K_SDK_EXCEPTION, new SDKError(
						SDKError.Category.Network, -9,
						e));
			}
			break;
		}
		case MSG_STOP: {
			if (_voiceRDWR == null) {
				break;
			}
			// Marking the end of writing comes before the drain loop, which ticks until a tick
			// sends nothing, and then flushes.
			_voiceRDWR.endWrite();
			byte[] buf = new byte[1024];
			int flush = 0;
			try {
				int sent;
				do {
					sent = _con.tick(buf);
					if(sent > 0) flush += sent;
				} while (sent > 0);
				LogBuffer.ONE.i(TAG, "flush " + flush + " bytes to http server");
				_con.flush();
			} catch (Exception e) {
				_status.put(K_SDK_EXCEPTION, new SDKError(
						SDKError.Category.Network, -9,
						e));
			}

			try {
				// The response is read even if the flush above failed; a failure here is recorded
				// under its own code.
				HashMap<String, Object> resp = _con.getResponse();
				// Each field is stored only when it is non-null, because ConcurrentHashMap does
				// not accept null values.
				if(resp.get(HttpConnection.PLAY_URL) != null) {
					LogBuffer.ONE.i(TAG, "url:" + resp.get(HttpConnection.PLAY_URL));
					_status.put(K_URL, resp.get(HttpConnection.PLAY_URL));
				}
				if (resp.get(HttpConnection.CODE) != null) {
					LogBuffer.ONE.i(TAG,
							"http status code:" + resp.get(HttpConnection.CODE));
					_status.put(K_HTTP_CODE, resp.get(HttpConnection.CODE));
				}
				if (resp.get(HttpConnection.ERROR) != null) {
					LogBuffer.ONE.i(TAG,
							"error msg:" + resp.get(HttpConnection.ERROR));
					_status.put(K_HTTP_ERROR, resp.get(HttpConnection.ERROR));
				}
				if (resp.get(HttpConnection.EVAL_RESULT) != null) {
					LogBuffer.ONE.i(TAG,
							"result:" + resp.get(HttpConnection.EVAL_RESULT));
					_status.put(K_HTTP_RESULT,
							resp.get(HttpConnection.EVAL_RESULT));
				}
			} catch (Exception e) {
				_status.put(K_SDK_EXCEPTION, new SDKError(
						SDKError.Category.Network,
						-8, e));
			}
			break;
		}
		case MSG_QUIT: {
			safeClose();
			_ht.quit();
			break;
		}
		default: {
			LogBuffer.ONE.w(TAG, "unhandled message:" + msg.what);
		}
		}
	}

	/**
	 * Errors from close are ignored, so teardown always goes on to end the thread.
	 */
	private void safeClose() {
		try {
			_con.close();
		} catch (Exception e) {
		}
	}

	/**
	 * _con is set on the caller's thread before MSG_START is queued, so the handler sees it when
	 * it connects.
	 */
	public void start(final HttpConnection con) {
		_con = con;
		sendEmptyMessage(MSG_START);
	}

	public void stop() {
		sendEmptyMessage(MSG_STOP);
	}

	/**
	 * Acts at once from the calling thread. close instead queues MSG_QUIT behind any pending
	 * messages.
	 */
	public void quit() {
		_ht.quit();
		safeClose();
	}

	/**
	 * True only after MSG_START has connected; a missing key or a false value gives false.
	 */
	public boolean isConnected(){
		return Boolean.TRUE.equals(_status.get(K_HTTP_CONNECTED));
	}
	
	public void sendVoice(final List<byte[]> voice) {
		obtainMessage(MSG_SEND_VOICE, voice).sendToTarget();
	}

	/**
	 * Returns the live map, so callers see later updates as the handler makes them.
	 */
	public Map<String, Object> getResult() {
		return _status;
	}

	public void close() {
		sendEmptyMessage(MSG_QUIT);
	}

}
