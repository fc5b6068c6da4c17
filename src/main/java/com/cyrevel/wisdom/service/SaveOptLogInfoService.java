/*
 * Uploads a user action record. onStart queues each start id; onHandleIntent takes the next id,
 * copies actionCode, objectId, objectType and duration from the extras, and posts them with the
 * user id to "log/saveOptLogInfo". Start ids and intents line up because IntentService hands
 * intents to onHandleIntent one at a time, in the order onStart received them. A reply of type "0"
 * calls stopSelf with the id most recently taken from the queue.
 */
package com.cyrevel.wisdom.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.BaseEntry;
import com.cyrevel.wisdom.im.QueryDaoEntryCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SaveOptLogInfoService extends IntentService {

    private BaseEntry saveOptLogInfoEntry;
    private String actionCode = "";
    private String objectId = "";
    private String objectType = "";
    private String duration = "";
    /**
     * Filled on the main thread in onStart and drained on the worker thread, hence a concurrent
     * queue; handledStartId is volatile so whatever thread runs the callback sees the worker's
     * latest write.
     */
    private final ConcurrentLinkedQueue<Integer> startIds = new ConcurrentLinkedQueue<>();
    private volatile int handledStartId;

    public SaveOptLogInfoService() {
        super("UpdateUserInfomationService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Recorded before calling super, because super.onStart queues the intent for the worker,
        // and the worker polls this queue as soon as it runs.
        startIds.add(startId);
        super.onStart(intent, startId);
    }

    /**
     * 读取Intent中的参数并上传用户行为记录，上传成功后结束Service
     *
     * @param intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        handledStartId = startIds.poll();
        UserModule userModule = WisDomApplication.getInstance().getUserModule();
        String userId = "" + userModule.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("actionCode")) {
                actionCode = bundle.getString("actionCode");
            }
            if (bundle != null && bundle.containsKey("objectId")) {
                objectId = bundle.getString("objectId");
            }
            if (bundle != null && bundle.containsKey("objectType")) {
                objectType = bundle.getString("objectType");
            }
            if (bundle != null && bundle.containsKey("duration")) {
                duration = bundle.getString("duration");
            }
            if (saveOptLogInfoEntry == null) {
                saveOptLogInfoEntry = new BaseEntry(this, new QueryDaoEntryCallBack() {
                    @Override
                    public void queryDaoFinish(String type, String msg, String jsonStr) {
                        if (type.equals("0")) {
                            Log.v("test", "记录用户行为信息成功");
                            // stopSelf(int) stops the service only if this id is the latest start
                            // request, so intents started later keep it running.
                            SaveOptLogInfoService.this.stopSelf(handledStartId);
                        }
                    }
                });
            }
            Map<String, String> keyValue = new HashMap<>();
            keyValue.put("userId", "" + userModule.getUserId());
            keyValue.put("actionCode", actionCode);
            // Optional values are sent only when non-empty, while userId and actionCode are always
            // included.
            if (!TextUtils.isEmpty(objectId)) {
                keyValue.put("objectId", objectId);
            }
            if (!TextUtils.isEmpty(objectType)) {
                keyValue.put("objectType", objectType);
            }
            if (!TextUtils.isEmpty(duration)) {
                keyValue.put("duration", duration);
            }
            saveOptLogInfoEntry.postUrl("http://edu-platform.example/school-mobile/", "log/saveOptLogInfo", keyValue, "data");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
