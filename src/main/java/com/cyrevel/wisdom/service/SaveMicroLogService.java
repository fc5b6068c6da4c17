/*
 * Uploads a record of the user watching a micro-lesson. onHandleIntent copies objectId, duration,
 * startTime and content from the intent extras into fields and builds one BaseEntry per service
 * instance. It then posts those four values to the "log/saveMicroLog" path under a fixed base URL.
 * When the callback reports type "0", the service stops itself.
 */
package com.cyrevel.wisdom.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.entry.BaseEntry;
import com.cyrevel.wisdom.im.QueryDaoEntryCallBack;

import java.util.HashMap;
import java.util.Map;

public class SaveMicroLogService extends IntentService {

    /**
     * Created on the first intent and reused afterwards; its callback is the only place in this
     * class that calls stopSelf.
     */
    private BaseEntry saveMicroLog;
    /**
     * These fields keep their values between intents, so an extra missing from a later intent is
     * sent with the previous intent's value, or with an empty string if none was given yet.
     */
    private String objectId = "";
    private String duration = "";
    private String startTime = "";
    private String content = "";


    public SaveMicroLogService() {
        super("UpdateUserInfomationService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * 读取Intent中的参数并上传用户观看微课的记录，上传成功后结束Service
     *
     * @param intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String userId = "" + WisDomApplication.getInstance().getUserModule().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("objectId")) {
                objectId = bundle.getString("objectId");
            }
            if (bundle != null && bundle.containsKey("duration")) {
                duration = bundle.getString("duration");
            }
            if (bundle != null && bundle.containsKey("startTime")) {
                startTime = bundle.getString("startTime");
            }
            if (bundle != null && bundle.containsKey("content")) {
                content = bundle.getString("content");
            }
            if (saveMicroLog == null) {
                saveMicroLog = new BaseEntry(this, new QueryDaoEntryCallBack() {
                    @Override
                    public void queryDaoFinish(String type, String msg, String jsonStr) {
                        // Any type other than "0" leaves the service running until IntentService
                        // stops it after its queue empties.
                        if (type.equals("0")) {
                            Log.v("test", "保存用户观看微课行为成功");
                            SaveMicroLogService.this.stopSelf();
                        }
                    }
                });
            }

            Map<String, String> keyValue = new HashMap<>();
            keyValue.put("objectId", objectId);
            keyValue.put("duration", duration);
            keyValue.put("startTime", startTime);
            keyValue.put("content", content);
            // All four keys are sent every time, even when empty, unlike SaveOptLogInfoService,
            // which drops empty optional values.
            saveMicroLog.postUrl("http://edu-platform.example/school-mobile/", "log/saveMicroLog", keyValue, "data");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
