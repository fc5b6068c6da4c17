/*
 * Streams a voice recording to an evaluation server as a multipart POST and collects the server's
 * reply. The body goes out in chunked mode, so its length is never needed up front. Calls go in
 * this order: newInstance, setVoice, then connect. Next, tick repeats until it returns no more
 * than zero, then flush and getResponse. close comes last. The session id supplies both the
 * request header and the multipart boundary.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class HttpConnection {
	static final String _URL_ = "http://_HOST_TBR_/eval/opus";

	public static final Integer PLAY_URL = 1;
	public static final Integer EVAL_RESULT = 2;
	public static final Integer ERROR = 3;
	public static final Integer CODE = 4;

	private String _bound; // multipart boundary
	private HttpBody _body; // request body
	private HttpURLConnection _conn; // http connection

	private int _conTimeout; // connection timeout
	private int _readTimeout; // read timeout

	private String _deviceid;
	private String _appkey;
	private String _sessionId;

	private String _text;
	private String _mode;

	private OutputStream _out;

	public static HttpConnection newInstance(int connectTimeout, int readTimeout, String deviceId, String appKey, String text, String mode, String sessionId) throws IOException {
		HttpConnection self = new HttpConnection();
		// The boundary is the session id with its hyphens removed, so "ab-cd" becomes "abcd".
		self._bound = sessionId.replaceAll("-", "");
		self._text = text;
		self._mode = mode;
		self._conTimeout = connectTimeout;
		self._readTimeout = readTimeout;
		self._deviceid = deviceId;
		self._appkey = appKey;
		self._sessionId = sessionId;
		return self;
	}

	public void setVoice(InputStream in) {
		// Must be called before tick, which reads from this body.
		this._body = new HttpBody(_bound, _text, _mode, in);
	}

	public void connect(String host) throws IOException {
		String path = _URL_.replace("_HOST_TBR_", host);

		this._conn = (HttpURLConnection) new URL(path).openConnection();
		this._conn.setConnectTimeout(_conTimeout);
		this._conn.setReadTimeout(_readTimeout);
		this._conn.setDoOutput(true);
		// Chunked streaming lets the body be written piece by piece without a known total length.
		this._conn.setChunkedStreamingMode(1);

		this._conn.setRequestProperty("session-id", this._sessionId);
		this._conn.setRequestProperty("device-id", this._deviceid);
		this._conn.setRequestProperty("appkey", this._appkey);
		this._conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this._bound);
		this._conn.connect();

		this._out = this._conn.getOutputStream();
	}

	public HttpBody getBody() {
		return this._body;
	}

	public int tick(int pending) throws IOException {
		// Allocates a new buffer of the pending size on every call.
		return this.tick(new byte[pending]);
	}

	public int tick(byte[] stub) throws IOException {
		int read = this._body.read(stub);
		// Only positive counts are written, and the returned count lets the caller detect when the
		// body is exhausted.
		if (read > 0) this._out.write(stub, 0, read);

		return read;
	}

	public HashMap<Integer, Object> getResponse() throws IOException {
		HashMap<Integer, Object> response = new HashMap<Integer, Object>(4);
		response.put(CODE, this._conn.getResponseCode());

		if (200 == this._conn.getResponseCode()) {
			// On status 200 the play URL is taken from the "session-id" response header.
			String playUrl = this._conn.getHeaderField("session-id");
			if (!TextUtils.isEmpty(playUrl)) response.put(PLAY_URL, playUrl);
		}

		InputStream in = null;
		try {
			in = this._conn.getInputStream();
		} catch (Exception e) {
		}

		if (null == in) return response;

		ByteArrayOutputStream os = new ByteArrayOutputStream(2048);
		byte[] stub = new byte[1024];
		int read;

		while ((read = in.read(stub)) > 0)
			os.write(stub, 0, read);

		String str = new String(os.toByteArray());
		// A reply starting with "{" is stored as the evaluation result, and anything else is
		// stored as error text.
		if (!str.startsWith("{")) response.put(ERROR, str);
		else response.put(EVAL_RESULT, str);

		try {
			in.close();
		} catch (Exception e) {
		}

		return response;
	}

	public void close() throws IOException {
		try {
			this._out.close();
		} catch (Exception e) {
		}

		try {
			this._body.close();
		} catch (Exception e) {
		}

		try {
			this._conn.disconnect();
		} catch (Exception e) {
		}

		this._out = null;
		this._body = null;
		this._conn = null;
	}

	public void flush() {
		try {
			// Closes rather than flushes the stream, which ends the chunked request body.
			this._out.close();
		} catch (Exception e) {
		}
	}
}
