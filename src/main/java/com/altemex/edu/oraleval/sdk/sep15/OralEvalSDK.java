/*
 * Runs an evaluation session on one background HandlerThread: the constructor starts the thread,
 * sets log buffering, and posts creation of an Arbitrator onto it. Handlers returned by newHandler
 * share that thread's looper, so every MessageProcessor and every stop request runs in order on
 * that one thread. stop posts an exStop trigger there, quit clears the shared Arbitrator.THIS and
 * ends the looper, and join waits for the thread to finish. Device ID and info strings are built
 * lazily and cached in static fields shared by all instances.
 */
package com.altemex.edu.oraleval.sdk.sep15;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.altemex.edu.oraleval.sdk.sep15.handlers.Arbitrator;
import com.altemex.edu.oraleval.sdk.sep15.intf.ISDK;
import com.altemex.edu.oraleval.sdk.sep15.intf.MessageProcessor;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;

class OralEvalSDK implements IOralEvalSDK, ISDK {


	private ICallback callback;
	private Context context;

	Handler workingHandler;
	HandlerThread handlerThread;
	private OralEvalSDKFactory.StartConfig startConfig;
	public static String SERVER ;
	public static int PORT ;
	static String DID;
	static String INFO;

	OralEvalSDK(Context context, OralEvalSDKFactory.StartConfig start, ICallback ICALLBACK) {

		Runtime.getRuntime().gc();

		this.context = context;
		this.startConfig = start;
		this.callback = ICALLBACK;

		this.handlerThread = new HandlerThread("OralEvalSDK-BGT");
		this.handlerThread.start();
		this.workingHandler = new Handler(this.handlerThread.getLooper());
		LogBuffer.SETONE(this.startConfig.isBufferLog());

		// The Arbitrator is created on the background thread rather than the caller's, so it is
		// built only once the looper processes this task.
		workingHandler.post(new Runnable() {
			@Override
			public void run() {
				new Arbitrator(OralEvalSDK.this);
			}
		});
	}

	@Override
	public String getServer() {
		return SERVER;
	}

	@Override
	public int getPort() {
		return PORT;
	}


	@Override
	public String getDeviceInfo() {
		// INFO and DID are filled by the same call, so a missing value rebuilds both.
		if (INFO == null) {
			getDeviceInfo(this.context);
		}
		return INFO;
	}

	@Override
	public void quit() {
		// stop checks this reference before triggering, so after quit a stop triggers nothing.
		Arbitrator.THIS = null;
		this.handlerThread.quit();
	}

	@Override
	public String getDeviceID() {
		if (DID == null) {
			getDeviceInfo(this.context);
		}
		return DID;
	}


	@Override
	public ICallback cb() {
		return this.callback;
	}

	@Override
	public void join() {
		try {
			// Returns once quit has ended the looper; an interrupt ends the wait without any
			// report.
			this.handlerThread.join();
		} catch (InterruptedException ignored) {
		}
	}

	@Override
	public Handler newHandler(String who, final MessageProcessor h) {
		final HandlerThread pThread = this.handlerThread;
		Log.i("SDK", "new  " + who + "handler @ t" + pThread.getId());
		// Every handler made here uses the same looper, so messages for different processors never
		// run at the same time.
		return new Handler(pThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				h.handleMessage(msg);
			}
		};
	}

	@Override
	public Handler getWorkingHandler() {
		return this.workingHandler;
	}

	@Override
	public OralEvalSDKFactory.StartConfig getCfg() {
		return this.startConfig;
	}

	@Override
	public void stop() {
		try {
			// Posting happens only while the thread still runs, that is, before quit has stopped
			// it.
			if (this.handlerThread != null && this.handlerThread.isAlive()) {
				this.workingHandler.post(new Runnable() {
					public void run() {
						try {
							if (Arbitrator.THIS != null) {
								Arbitrator.THIS.trigger(
										Arbitrator.ExternalEvents.exStop, null);
							}
						} catch (Exception e) {
							LogBuffer.ONE.e("OralEvalSDK", "ERROR-----ERROR---------------", e);
						}
					}
				});
			}
		} catch (Exception e) {
			LogBuffer.ONE.e("OralEvalSDK", "ERROR-----ERROR---------------", e);
		}
	}

	@Override
	public String getLog() {
		return LogBuffer.ONE.getString();
	}


	@Override
	public String getAppKey() {
		return "YOUR_APP_KEY";
	}

	private static void getDeviceInfo(Context context) {

		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		DID = "MAC-" + info.getMacAddress();
		Context sysC = context;
		// With brand B, model M, SDK 28, package p.q and version 1.0 this gives "Android 3.4.6 B
		// M28 p.q  1.0".
		INFO = "Android "
				+ "3.4.6" + " "
				+ android.os.Build.BRAND + " "
				+ android.os.Build.MODEL
				+ android.os.Build.VERSION.SDK + " "
				+ sysC.getPackageName() + " "
				+ "";
		try {
			PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			INFO += " " + mPackageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogBuffer.ONE.e("SDK", "SHOULD NOT SHOWN " +
					"because we are looking for current package information", e);
		}
	}

}
