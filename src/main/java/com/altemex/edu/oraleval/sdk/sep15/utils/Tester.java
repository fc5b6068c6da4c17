/*
 * Fixed debug switches for HTTP body streaming, audio device start failure and online HTTP
 * fallback failures.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

public class Tester {

	final public static boolean DEBUG_HTTP_BODY_STREAM = true;
	final public static boolean DEBUG_AUDIO_DEVICE_INIT_FAIL = false;
	
	public static class TEST_ONLINE_HTTP_BACKUP {
		public final static boolean START_FAIL = false;
		public final static boolean CONNECT_FAIL = false;
		public final static boolean DNS_FAIL = false;
	}
	
}
