/*
 * Provides one UUID per install, shared by all instances through a static field. The first
 * constructor call loads it from the device_id preferences. If none is stored, it derives one from
 * ANDROID_ID or picks a random one, then saves it. Later calls reuse the cached value, so
 * getDeviceUuid returns it once any instance has been built.
 */
package com.cyrevel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 生成，取不到时随机生成；第一次生成后保存在 "device_id" 里，之后不变
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        // A stored id always wins, so the value stays the same even if ANDROID_ID
                        // changes later.
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // 9774d56d682e549c 是部分设备上相同的错误值
                        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                            // nameUUIDFromBytes builds a name-based UUID, so the same ANDROID_ID
                            // always maps to the same UUID.
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("utf8")));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                        // apply saves in the background; the in-memory uuid is used right away.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
