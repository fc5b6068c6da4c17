/*
 * Builds the request signature token and supplies the common request fields sent with it: user id,
 * timestamp and device id. createToken filters the parameters and sorts them by key through a
 * TreeMap. It joins them as key=value pairs, adds an optional trailing key pair, and hashes the
 * result with MD5Util.
 */
package com.cyrevel.utils;

import android.text.TextUtils;

import com.cyrevel.homework.utils.ShareUtils;
import com.cyrevel.wisdom.application.WisDomApplication;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：公共参数 token 的生成
 * token = MD5( 按键名排序的 key=value&key=value...[&key=签名密钥] )，值为空的参数和 token 本身不参与签名
 */
public class TokenManger {

    /**
     * 当前登录用户 id（operatorId），未登录时为空字符串
     */
    public static String getUserId() {
        String userId = WisDomApplication.getInstance().getUserModule().getUserId();
        return userId == null ? "" : userId;
    }

    /**
     * 请求时间戳（毫秒）
     */
    public static String getRdmTime() {
        return "" + System.currentTimeMillis();
    }

    /**
     * 设备号
     */
    public static String getDeviceId() {
        return ShareUtils.getDeviceId();
    }

    public static String createToken(Map<String, String> params) {
        return createToken(params, null);
    }

    /**
     * @param params 参与签名的参数
     * @param key    签名密钥，为空时不拼接
     */
    public static String createToken(Map<String, String> params, String key) {
        // Example: {b=2, a=1, token=x, c=""} with key K keeps only a and b, builds "a=1&b=2&key=K"
        // and hashes that. Null params hash an empty string, or just "&key=K" when a key is given.
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || "token".equals(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        if (!TextUtils.isEmpty(key)) {
            builder.append("&key=").append(key);
        }
        String token = MD5Util.getMD5Code(builder.toString());
        // A null hash result is returned as an empty string, so callers never receive null.
        return token == null ? "" : token;
    }
}
