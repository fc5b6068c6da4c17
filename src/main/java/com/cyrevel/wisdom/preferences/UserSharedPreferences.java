/*
 * Reads and writes the app's "user" SharedPreferences file: the logged-in user's record as Gson
 * JSON, a few flags, and a per-user resource permission record. Both catchUserBean overloads write
 * the JSON with commit() and then read it back through getUserModule, so WisDomApplication holds
 * the stored copy. Methods that take a Context open the file through it. The others go through
 * WisDomApplication.getInstance(), which must already exist. The permission methods build their
 * key from the user id in WisDomApplication's current UserModule, so a user must be set first.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lornevik.utils.GsonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.SchoolCardBean;
import com.cyrevel.wisdom.bean.UserModule;

public class UserSharedPreferences {
    public static final String preferencesName = "user";
    public static final String AccountJson = "json";
    public static final String LANGUAGE = "language";
    public static final String RES_PERMISSION = "res_permission";
    public static final String SELECT_WRONG_DISCIPLINE = "select_wrong_discipline";
    public static final String SHOW_PERSON_PROTECT = "show_person_protect";

    /*
     * 保存用户信息使用
     */
    public static void catchUserBean(Context cxt, String json) {
        try {
            // commit() writes synchronously, so the getUserModule call below reads this JSON back
            // rather than an older value.
            SharedPreferences settings = cxt.getSharedPreferences(
                    preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(AccountJson, json);
            editor.commit();

            // The application gets the parsed copy from storage, not the raw string, so an
            // unparsable string leaves it an empty UserModule.
            WisDomApplication.getInstance().setUserModule(getUserModule(cxt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void catchUserBean(Context cxt, UserModule mUserModule) {
        try {
            SharedPreferences settings = cxt.getSharedPreferences(
                    preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The object is serialized first and goes through the same store-then-reload path as
            // the String overload.
            editor.putString(AccountJson, new Gson().toJson(mUserModule));
            editor.commit();

            WisDomApplication.getInstance().setUserModule(getUserModule(cxt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a new empty UserModule when nothing is stored or the stored value is "" (as after
     * clearUserPreferences). When Gson throws, the exception is caught and the empty instance is
     * returned, so a parse failure never reaches the caller as an exception.
     */
    public synchronized static UserModule getUserModule(Context cxt) {
        UserModule mUserModule = new UserModule();
        try {
            SharedPreferences settings = cxt.getSharedPreferences(
                    preferencesName, Context.MODE_PRIVATE);
            String result = settings.getString(AccountJson, "");

            if (result.equals("")) {
                return mUserModule;
            }

            mUserModule = new Gson().fromJson(result, UserModule.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mUserModule;
    }

    public static SharedPreferences getShare() {
        // The literal "user" matches preferencesName, so this is the same file the Context-based
        // methods use.
        return WisDomApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Stores only String, Boolean, Integer and Float values. Anything else, including Long or
     * null, matches no branch and nothing is stored, although apply() still runs.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getShare().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.apply();
    }

    public static void clearUserPreferences(Context cxt) {
        try {
            SharedPreferences settings = cxt.getSharedPreferences(
                    preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Writing "" rather than removing the key still makes getUserModule return an empty
            // module. The UserModule held by WisDomApplication is not changed here.
            editor.putString(AccountJson, "");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public synchronized static String getUserModuleJsonStr(Context cxt) {
        String result = "";
        try {
            SharedPreferences settings = cxt.getSharedPreferences(
                    preferencesName, Context.MODE_PRIVATE);
            result = settings.getString(AccountJson, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void savePassword(boolean isSave) {
        try {
            SharedPreferences settings = WisDomApplication.getInstance().getSharedPreferences(
                    preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isPasswordSave", isSave);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isSavePassword() {
        SharedPreferences settings = WisDomApplication.getInstance().getSharedPreferences(
                preferencesName, Context.MODE_PRIVATE);
        // Defaults to true, so password saving counts as on until savePassword(false) is stored.
        return settings.getBoolean("isPasswordSave", true);
    }


    public static void cacheResPermission(SchoolCardBean bean) {
        String userId = WisDomApplication.getInstance().getUserModule().getUserId();
        // The key is scoped per user: for user id "42" it is "42_res_permission", so each account
        // keeps its own cached record.
        getShare().edit().putString(userId + "_" + RES_PERMISSION, GsonUtils.objectToJson(bean)).apply();
    }

    public static void clearResPermission() {
        String userId = WisDomApplication.getInstance().getUserModule().getUserId();
        getShare().edit().remove(userId + "_" + RES_PERMISSION).apply();
    }

    /**
     * Returns null when no record exists for the current user or when the stored JSON fails to
     * parse.
     */
    public static SchoolCardBean getResPermissionBean() {
        String userId = WisDomApplication.getInstance().getUserModule().getUserId();
        String resPermisionStr = getShare().getString(userId + "_" + RES_PERMISSION, "");
        SchoolCardBean bean = null;
        if (!TextUtils.isEmpty(resPermisionStr)) {
            try {
                bean = new Gson().fromJson(resPermisionStr, SchoolCardBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    public static boolean hasShowPersonProtect() {
        // Defaults to false, so the notice counts as not yet shown until
        // saveHasShowPersonProtect(true) is called.
        return getShare().getBoolean(SHOW_PERSON_PROTECT, false);
    }

    public static void saveHasShowPersonProtect(boolean hasShowPersonProject) {
        getShare().edit().putBoolean(SHOW_PERSON_PROTECT, hasShowPersonProject).apply();
    }

}
