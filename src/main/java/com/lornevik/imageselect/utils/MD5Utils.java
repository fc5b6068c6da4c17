/*
 * Hashes text into a lowercase hex MD5 string, used here for file names of saved images.
 */
package com.lornevik.imageselect.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5
 */
public class MD5Utils {

    /**
     * 32位小写md5
     */
    public static String getMD5Code(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // String.valueOf turns null into the text "null", so a null input hashes those four
            // characters instead of throwing.
            byte[] bytes = digest.digest(String.valueOf(content).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes negative bytes print as two digits; for example, byte -1
                // becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
