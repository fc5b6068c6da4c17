/*
 * Static helpers that store login data in the private preferences file "account". Two sets of data
 * are kept there: an account and password pair, and a third-party source, access token and open
 * id. Every method catches any exception and only prints its stack trace. Getters return "" when
 * the key is absent or reading fails, so callers cannot tell a missing value from a stored empty
 * string.
 */
package com.cyrevel.wisdom.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AccountLoginPreferences {
    /**
     * The file name and the Account key are the same string, but one names the file and the other
     * a key inside it.
     */
    public static final String preferencesName = "account";
    public static final String Account = "account";
    public static final String PASSWORD = "password";
    public static final String AccessToken = "access_token";
    public static final String OpenId = "openid";
    public static final String UserSource = "user_source";

    /**
     * Writes account and password together. commit writes at once and returns a success flag,
     * which is ignored here.
     */
    public static void catchAccount(Context context, String account, String passwrod) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor et = preferences.edit();
            et.putString(Account, account);
            et.putString(PASSWORD, passwrod);
            et.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the third-party fields to the same file. A saved account and password are kept, not
     * cleared.
     */
    public static void catchThirdAccount(Context context, String userSource, String accessToken, String opendId) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor et = preferences.edit();
            et.putString(UserSource, userSource);
            et.putString(AccessToken, accessToken);
            et.putString(OpenId, opendId);
            et.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites only the password, so the saved account stays as it was.
     */
    public static void catchPassword(Context context, String passwrod) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor et = preferences.edit();
            et.putString(PASSWORD, passwrod);
            et.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear removes every key in the file, so both the password login and the third-party login
     * are forgotten.
     */
    public static void clearAccount(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor et = preferences.edit();
            et.clear();
            et.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the key was never saved, after clearAccount, or if reading throws.
     */
    public static String getAccount(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            return preferences.getString(Account, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getPassword(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            return preferences.getString(PASSWORD, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Like the other getters, this falls back to "" both for a missing token and on failure.
     */
    public static String getAccessToken(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            return preferences.getString(AccessToken, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOpenId(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            return preferences.getString(OpenId, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The user source is stored only by catchThirdAccount, so this returns "" after a
     * password-only login.
     */
    public static String getUserSource(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            return preferences.getString(UserSource, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
