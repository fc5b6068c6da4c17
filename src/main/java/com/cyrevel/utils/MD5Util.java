/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * for empty or null input or any digest failure.
 */
package com.cyrevel.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class MD5Util {
	public static String getMD5Code(String content) {
		if (TextUtils.isEmpty(content)) return null;
		char[] hexDigits = {
				'0','1','2','3','4','5','6','7','8','9','a',
				'b','c','d','e','f'
		};
		try {
			byte[] btInput = content.getBytes();
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(btInput);
			byte[] md = mdInst.digest();
			int j = md.length;
			char[] str = new char[j*2];
			int k = 0;
			for (byte byte0 : md) {
				// The 0xf mask drops sign extension, so byte -85 (0xAB) yields 'a' then 'b'.
				str[k++] = hexDigits[byte0>>>4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}
}
