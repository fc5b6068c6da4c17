/*
 * Keeps login, session and device values in the private "setting" preferences file of the
 * application instance. Flags and strings are read and written straight through. User, school info
 * and school year objects are stored as Gson JSON, and the last two are also cached in static
 * fields that their getters fill on first use. Writes use apply(), so the in-memory preferences
 * change at once while the disk write happens later.
 */
package com.cyrevel.homework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lornevik.utils.GsonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;

import java.util.UUID;

public class ShareUtils {
    private final static String
            //----------------------------------------------------------------------------------
            //SHARE
            SHARE_NAME = "setting",
    //     是否登录
    SHARE_IS_LOGIN = "is_login",
    //     账号
    USER_NAME = "user_name",
    //     密码
    PASS_WORD = "pass_word",
    //     是否保存密码
    SAVE_PASSWORD = "save_password",
    //----------------------------------------------------------------------------------
    //     登录返回
    SHARE_USER_BEAN = "user_bean",
    SCHOOL_INFO = "school_info",
    SHARE_SCHOOL_YEAR = "school_year",
    DEVICE_ID = "device_id",
    TOKEN = "token";
    //----------------------------------------------------------------------------------




    private static SchoolInfoBean sSchoolInfoBean;
    /**
     * Replaced directly by saveNowSchoolYear; otherwise filled by the first getNowSchoolYear call.
     */
    private static NowSchoolYear sNowSchoolYear;
    /**
     * Set by saveUserBean and cleared by clearUserBean; getUserBean does not read it.
     */
    private static UserModule sUserBean;

    /**
     * Looks up the preferences through the application instance on every call, so that instance
     * must exist before any method here is used.
     */
    public static SharedPreferences getShare() {
        return WisDomApplication.getInstance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    //     是否登录
    public static void saveLoginState(boolean isLogin) {
        getShare().edit().putBoolean(SHARE_IS_LOGIN, isLogin).apply();
    }

    public static boolean isLogin() {
        return getShare().getBoolean(SHARE_IS_LOGIN, false);
    }

    //     账号
    public static void saveUserName(String account) {
        getShare().edit().putString(USER_NAME, account).apply();
    }

    //     密码
    public static void savePassword(String password) {
        getShare().edit().putString(PASS_WORD, password).apply();
    }

    public static String getPassWord() {
        return getShare().getString(PASS_WORD, "");
    }

    public static String getUserName() {
        return getShare().getString(USER_NAME, "");
    }


    //     登录返回
//     user模块
    public static void saveUserBean(UserModule loginReturn) {
        getShare().edit().putString(SHARE_USER_BEAN, GsonUtils.objectToJson(loginReturn)).apply();
        sUserBean = loginReturn;
    }

    //     当前学年上下册
    public static void saveNowSchoolYear(NowSchoolYear schoolYear) {
        getShare().edit().putString(SHARE_SCHOOL_YEAR, GsonUtils.objectToJson(schoolYear)).apply();
        sNowSchoolYear = schoolYear;
    }

    //     学校信息
    public static void saveSchoolInfo(SchoolInfoBean schoolInfoBean) {
        // Drops the cache instead of keeping the argument, so the next getSchoolInfo parses the
        // JSON written here; apply() has already updated the in-memory preferences, so that read
        // sees the new value.
        sSchoolInfoBean = null;
        getShare().edit().putString(SCHOOL_INFO, GsonUtils.objectToJson(schoolInfoBean)).apply();
    }


    public static SchoolInfoBean getSchoolInfo() {
        if (sSchoolInfoBean == null) {
            String json = getShare().getString(SCHOOL_INFO, null);
            // A missing or empty entry gives a fresh default bean, which is cached too, so later
            // calls return that same empty object until saveSchoolInfo clears the cache.
            if (TextUtils.isEmpty(json)) {
                sSchoolInfoBean = new SchoolInfoBean();
            } else {
                sSchoolInfoBean = new Gson().fromJson(json, SchoolInfoBean.class);
            }
        }
        return sSchoolInfoBean;
    }

    public static UserModule getUserBean() {
        // Comes from the application, not from sUserBean or the stored JSON.
        return WisDomApplication.getInstance().getUserModule();
    }


    public static NowSchoolYear getNowSchoolYear() {
        if (sNowSchoolYear == null) {
            String json = getShare().getString(SHARE_SCHOOL_YEAR, null);
            // As with school info, an absent entry yields a default object that stays cached.
            if (TextUtils.isEmpty(json)) {
                sNowSchoolYear = new NowSchoolYear();
            } else {
                sNowSchoolYear = new Gson().fromJson(json, NowSchoolYear.class);
            }
        }
        return sNowSchoolYear;
    }


    public static void saveSavePWState(boolean isSave) {
        getShare().edit().putBoolean(SAVE_PASSWORD, isSave).apply();
    }

    public static boolean getSavePWState() {
        return getShare().getBoolean(SAVE_PASSWORD, false);
    }

    public static String getDeviceId() {
        String deviceId = getShare().getString(DEVICE_ID, "");
        // The first call creates a random UUID and stores it; later calls return the stored
        // string, so the id stays the same until the preferences are cleared.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            getShare().edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }


    public static void saveToken(String userId, String token) {
        // Each user gets a separate key: user id 42 maps to "token42", and a null id gives
        // "tokennull" by string concatenation.
        getShare().edit().putString(TOKEN + userId, token).apply();
    }

    public static String getToken(String userId) {
        return getShare().getString(TOKEN + userId, "");
    }

    public static void clearUserBean() {
        // Passing null to putString removes the key, so a later read of the user JSON finds
        // nothing.
        getShare().edit().putString(SHARE_USER_BEAN, null).apply();
        sUserBean = null;
    }
}
