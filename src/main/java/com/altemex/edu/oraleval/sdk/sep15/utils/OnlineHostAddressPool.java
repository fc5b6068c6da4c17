/*
 * Keeps a static pool of evaluation server addresses. CURRENT starts as the named default host.
 * NEXT picks a random remaining entry and removes it, so each one is tried once until the pool is
 * empty. RESET refills it. RANDOM_IP picks without removing, and RANDOM_HTTP_IP picks from a
 * separate fixed list.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import java.util.ArrayList;
import java.util.Random;

public class OnlineHostAddressPool {

	private static final String MAJOR = "eval.speech.example";

	private static final int PORT = 8085;
	public static final int PORT2 = 80;

	private static final String BJ = "203.0.113.1";
	private static final String SH = "203.0.113.2";
	private static final String GZ = "203.0.113.3";

	private static final String HTTP_BJ = "203.0.113.4";
	private static final String HTTP_GZ = "203.0.113.5";
	private static final String HTTP_SH = "203.0.113.6";
	private static final String[] HTTP_IPS = new String[] {HTTP_BJ, HTTP_GZ, HTTP_SH};
	
	public static class HostAndPort {
		public String host;
		public int port;
		public HostAndPort(String h, int p) {
			host = h;
			port = p;
		}
		@Override
		public String toString() {
			return host + ":" + port;
		}
	}

	private static ArrayList<HostAndPort> HOSTS = new ArrayList<OnlineHostAddressPool.HostAndPort>(
			3);
	private static HostAndPort CUR;
	private static Random RND;
	
	static {
		ResetPool();
		RND = new Random();
	}
	
	/**
	 * Appends the three entries to whatever is still in HOSTS rather than replacing it, and points
	 * CUR back at the default.
	 */
	private static void ResetPool() {
		HOSTS.add(new HostAndPort(SH, PORT));
		HOSTS.add(new HostAndPort(BJ, PORT));
		HOSTS.add(new HostAndPort(GZ, PORT));
		CUR = DEFAULT();
	}

	public static HostAndPort DEFAULT() {
		return new HostAndPort(MAJOR, PORT);
	}
	
	public static String RANDOM_HTTP_IP() {
		return HTTP_IPS[RND.nextInt(HTTP_IPS.length)];
	}
	
	/**
	 * Throws IllegalArgumentException once NEXT has emptied HOSTS, because nextInt(0) rejects a
	 * zero bound.
	 */
	public static HostAndPort RANDOM_IP() {
		int ix = RND.nextInt(HOSTS.size());
		return HOSTS.get(ix);
	}

	public static HostAndPort CURRENT() {
		return CUR;
	}

	public static void RESET() {
		ResetPool();
	}

	/**
	 * With three entries, it returns true three times, each time with a different CUR, then false,
	 * and CUR keeps the last pick.
	 */
	public static boolean NEXT() {
		if (HOSTS.size() > 0) {
			int ix = RND.nextInt(HOSTS.size());
			CUR = HOSTS.get(ix);
			HOSTS.remove(ix);
			return true;
		}
		return false;
	}
}
