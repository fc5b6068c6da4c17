/*
 * Stores and reads a list of AttachBean in a Bundle under a caller-chosen key.
 */
package com.lornevik.utils;

import android.os.Bundle;

import com.cyrevel.wisdom.bean.AttachBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 在Bundle中存取附件列表
 */
public class ParcelableUtils {

    public static void putParcelableList(Bundle bundle, List<AttachBean> list, String key) {
        // Copies the list into an ArrayList because the Bundle call accepts only that type; null
        // stays null.
        bundle.putParcelableArrayList(key, list == null ? null : new ArrayList<>(list));
    }

    public static ArrayList<AttachBean> getParcelableList(Bundle bundle, String key) {
        ArrayList<AttachBean> list = bundle.getParcelableArrayList(key);
        // Never returns null: a missing key gives a new empty list.
        return list == null ? new ArrayList<AttachBean>() : list;
    }
}
