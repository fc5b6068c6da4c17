/*
 * Runs the native oralEdu evaluator on its own handler thread. start passes the mode and reference
 * text, sendVoice feeds chunks to recognize, and stop fetches the result into the shared status
 * map. Each native return code is passed through getError, and the first error is kept under
 * K_ERROR. Because nothing here removes that key, an error blocks later stops and cuts each voice
 * batch short after its first chunk.
 */
package com.altemex.edu.oraleval.sdk.sep15.threads;

import android.os.HandlerThread;
import android.os.Message;

import cn.yunzhisheng.oralEdu;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.OralEvalSDKFactory;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Offline extends ThreadGetterHandler {

	public static final String TAG = "Offline-Thread";
	public static final String K_RESULT = "result";
	public static final String K_ERROR = "error";
	
	static final int MSG_START = 1;
	static final int MSG_STOP = 2;
	static final int MSG_SEND_VOICE = 3;
	static final int MSG_QUIT = 4;
	
	/**
	 * True until a native start succeeds, and set back to true by stop or by any error. It keeps a
	 * second start from being issued and tells safeClose whether the engine still needs stopping.
	 */
	private boolean stopped = true;

	ConcurrentHashMap<String, Object> _status = new ConcurrentHashMap<String, Object>(3);
	
	private HandlerThread _ht;
	
	public Offline() {
		super(new AutoStartHandlerThread("offline"));
		_ht = getThread();
	}

	public void start(String key, String refText) {

		HashMap<String, String> param = new HashMap<String, String>();
		
		param.put("mode", key);
		param.put("text", refText);
		obtainMessage(MSG_START, param).sendToTarget();
		
	}
	
	public void sendVoice(final List<byte[]> voices) {
		obtainMessage(MSG_SEND_VOICE, voices).sendToTarget();
	}
	
	public void stop() {
		sendEmptyMessage(MSG_STOP);
	}

	/**
	 * Queues MSG_QUIT and then joins the thread, so it returns only after the earlier messages and
	 * the quit have run. Calling it from the handler thread itself would wait forever.
	 */
	public void quit() {
		sendEmptyMessage(MSG_QUIT);
		try {
			_ht.join();
		} catch (Exception e) {
		}
		_ht = null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		LogBuffer.ONE.i(TAG, "to handle " + msg.what);
		
		switch (msg.what) {
		
		case MSG_START: {
			if(stopped) {
				Map<String,String > param = (Map<String, String>) msg.obj;
				tryAddError(oralEdu.start(param.get("mode"), param.get("text"), OralEvalSDKFactory.OFFLINE_SDK_WORKING_DIR));
				if(!hasError()) {
					stopped = false;
				}
			}
			break;
		}
		// When an error is already recorded, the result is never fetched; stop leaves K_RESULT
		// unset.
		case MSG_STOP: {
			if(!hasError()) {
				tryAddError(oralEdu.stop());
				stopped = true;
				if(!hasError()) {
					_status.put(K_RESULT, oralEdu.getResult());
				}
			}
			break;
		}
		case MSG_SEND_VOICE: {
			List<byte[]> voices = (List<byte[]>) msg.obj;
			for(byte[] g : voices) {
				tryAddError(oralEdu.recognize(g, g.length));
				if(hasError()) {
					break;
				}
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
	
	private boolean hasError() {
		return _status.containsKey(K_ERROR);
	}
	
	/**
	 * Maps the native code and records anything other than NOERROR. Setting stopped here lets a
	 * later MSG_START try again.
	 */
	private void tryAddError(int code) {
		IOralEvalSDK.OfflineSDKError error = oralEdu.getError(code);
		if (error != IOralEvalSDK.OfflineSDKError.NOERROR) {
			LogBuffer.ONE.e(TAG ,"offline error :" + error);
			_status.put(K_ERROR, error);
			stopped = true;
		}
	}

	private void safeClose() {
		if( ! stopped) {
			oralEdu.stop();
		}
	}

	public Map<String, Object> getResult() {
		return _status;
	}

}
