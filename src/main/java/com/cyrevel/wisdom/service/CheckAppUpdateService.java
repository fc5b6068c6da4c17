/*
 * Checks the server for a newer app version on an IntentService worker thread and opens
 * UpgradeActivity with the result. onHandleIntent reads the requested check mode and records the
 * installed package name and version. It builds one BaseEntry per service instance, whose callback
 * parses the reply with Gson into AppUpdateInfo, and then posts the package and version to the
 * version endpoint. A newer server version opens the upgrade screen; an equal or older one opens
 * it only for a manual check. The callback reads the appVersion and updateState fields as they
 * stand when it runs.
 */
package com.cyrevel.wisdom.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.entry.BaseEntry;
import com.cyrevel.wisdom.im.QueryDaoEntryCallBack;
import com.cyrevel.wisdom.upgrade.AppUpdateInfo;
import com.cyrevel.wisdom.upgrade.UpgradeActivity;

import java.util.HashMap;
import java.util.Map;

public class CheckAppUpdateService extends IntentService {

    private AppUpdateInfo info;
    private String appVersion = "";
    private String packageName = "";
    private BaseEntry checkVersionEntry;
    /**
     * Defaults to an automatic check; a value set by one intent stays for later intents that carry
     * no "UpdateState" extra.
     */
    private int updateState = UPDATE_AUTO;
    /**
     * These values are read from the "UpdateState" extra. UpgradeActivity reads the same key with
     * its own values: 1 shows the new version's dialog and 2 says the app is already current.
     */
    public static final int UPDATE_AUTO = 0;
    public static final int UPDATE_MANUAL = 1;


    public CheckAppUpdateService() {
        // The name given to IntentService labels its worker thread.
        super("UpdateUserInfomationService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * 读取更新方式并准备版本检查回调，回调中若有新版本则打开升级页面
     *
     * @param intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("UpdateState")) {
                    updateState = bundle.getInt("UpdateState");
                }
            }
            packageName = CommonUtils.getPackageName(this);
            appVersion = CommonUtils.getPackageVersion(this);

            // Built only once, so this callback serves every later intent handled by the same
            // service instance.
            if (checkVersionEntry == null) {
                checkVersionEntry = new BaseEntry(CheckAppUpdateService.this, new QueryDaoEntryCallBack() {
                    @Override
                    public void queryDaoFinish(String state, String msg, String jsonStr) {
                        Log.v("test", "版本更新信息接口回调");
                        Gson gson = new Gson();
                        // Gson returns null for a null or empty body, and that skips the upgrade
                        // screen entirely.
                        info = gson.fromJson(jsonStr, AppUpdateInfo.class);
                        if (info != null) {
                            /**
                             * 开始版本更新
                             */
                            Intent upgrade = new Intent(CheckAppUpdateService.this, UpgradeActivity.class);
                            // Needed because the activity is started from a Service context rather
                            // than from an Activity.
                            upgrade.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle upgradeBundle = new Bundle();
                            Log.i("test", "queryDaoFinish: " + appVersion + "  " + info.getAppVersion());
                            // Versions are compared segment by segment as numbers, so "1.10"
                            // sorts after "1.9" and "1.9" before "2.0".
                            if (compareVersion(appVersion, info.getAppVersion()) < 0) {
                                upgradeBundle.putInt("UpdateState", UPDATE_MANUAL);
                                upgradeBundle.putParcelable("AppUpdateInfo", info);
                                upgrade.putExtras(upgradeBundle);
                                startActivity(upgrade);
                            } else {
                                // An automatic check stays silent when no upgrade exists; only a
                                // manual check tells the user the app is current.
                                if (updateState == UPDATE_MANUAL) {
                                    upgradeBundle.putInt("UpdateState", 2);
                                    upgrade.putExtras(upgradeBundle);
                                    startActivity(upgrade);
                                }
                            }
                        }
                    }
                });
            }
            Map<String, String> keyValue = new HashMap<>();
            keyValue.put("clientPackage", packageName);
            keyValue.put("clientVersion", appVersion);
            checkVersionEntry.postUrl("auth/getLatestVersionInfo", keyValue, "data");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns a negative, zero or positive value when a is older than, equal to or newer than b.
     * Segments are split on dots and a missing segment counts as "0", so "1.0" equals "1".
     * Example: for "1.2.3" against "1.10", 1 equals 1, then 2 < 10, so the result is -1.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                long pn = Long.parseLong(p);
                long qn = Long.parseLong(q);
                c = pn < qn ? -1 : (pn > qn ? 1 : 0);
            } catch (NumberFormatException e) {
                // A non-numeric segment falls back to plain string order, which may return any
                // negative or positive value rather than just -1 or 1; the caller only tests the
                // sign.
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
