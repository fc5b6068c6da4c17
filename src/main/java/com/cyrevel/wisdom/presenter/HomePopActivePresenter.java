/*
 * Fetches the latest push message, stores it, and opens ActivePopupActivity for the newest message
 * that has not popped yet, once that message's image is in the local cache. The constructor
 * registers with EventBus and the download manager, and onDestroy unregisters both and cancels a
 * pending request. Control runs from getLatestPushInfo to onGetPushInfoFinish and then to
 * showPopActive. showPopActive either pops at once or starts a download, and onDownLoadSuccess
 * pops when that download finishes. pushMessage and lastPopTime carry state between these steps.
 */
package com.cyrevel.wisdom.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.xg.push.QQMessageBean;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.entry.GetLatestPushInfo;
import com.cyrevel.wisdom.event.HomeActivityEventMessage;
import com.cyrevel.wisdom.preferences.NotificationHistoryPreferences;
import com.cyrevel.wisdom.zxxy.ActivePopupActivity;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePopActivePresenter extends BasePresenter implements DownLoadFileListener, GetLatestPushInfo.GetLatestPushInfoListener {

    /**
     * Set by showPopActive to the last entry of the unpopped list. popActive sends it, and
     * onDownLoadSuccess matches its image URL against finished downloads.
     */
    public QQMessageBean pushMessage;

    public SDFileManager sdFileManager;

    private GetLatestPushInfo getLatestPushInfo;

    /**
     * Stamped by popActive. Because it starts at 0, the first automatic pop is never throttled:
     * the current time minus 0 is far above 30,000.
     */
    private long lastPopTime = 0;


    public HomePopActivePresenter(BaseActivity activity) {
        super(activity);
        initViews();
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        //下载弹窗图片
        ApplicationDownLoadManager.getInstance().registerListener(this);
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
    }

    /**
     * Sends the request only once; a later call while an instance exists does nothing, so at
     * most one request is in flight.
     */
    public void getLatestPushInfo() {
        if (getLatestPushInfo == null) {
            getLatestPushInfo = new GetLatestPushInfo(activity, this);
            getLatestPushInfo.getLatestPushInfo();
        }
    }

    /**
     * Only a result of "0" with a non-null message stores that message, but showPopActive(0) runs
     * in every case, so messages stored earlier can still pop.
     */
    @Override
    public void onGetPushInfoFinish(String result, String time, QQMessageBean qqMessageBean) {
        if (result.equals("0") && qqMessageBean != null) {
            NotificationHistoryPreferences.catchPushMessage(activity, qqMessageBean);
        }
        showPopActive(0);
    }


    /**
     * A showType of 0 applies the 30-second throttle; any other value, such as 1 from the event
     * handler, skips it. Example: a last pop at 100,000 ms and a call at 120,000 ms give 20,000,
     * which is below 30,000, so the call returns.
     */
    public void showPopActive(int showType) {
        List<QQMessageBean> unpopList = NotificationHistoryPreferences.getUnpopList(activity);
        if (unpopList.size() == 0) {
            return;
        }
        // Assigned before the throttle check, so even a throttled call changes which URL
        // onDownLoadSuccess will accept.
        pushMessage = unpopList.get(unpopList.size() - 1);
        if (showType == 0) {
            // 30 * 1000 is 30,000 ms since the last pop.
            if (System.currentTimeMillis() - lastPopTime < 30 * 1000) {
                return;
            }
        }
        // A message without an image URL never pops here.
        if (TextUtils.isEmpty(pushMessage.getImgUrl())) {
            return;
        }
        // The picture is popped from the cache, and downloaded there first.
        String filePath = sdFileManager.getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(pushMessage.getImgUrl());
        if (FileUtils.fileExists(filePath)) {
            popActive();
        } else {
            // Popping waits until onDownLoadSuccess reports this same URL.
            ApplicationDownLoadManager.getInstance().startDownLoadJob(activity, new DownLoadFileBean(pushMessage.getImgUrl(), "", filePath));
        }
    }

    private void popActive() {
        lastPopTime = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putParcelable("QQMessageBean", pushMessage);
        activity.openActivity(ActivePopupActivity.class, bundle);
    }


    /**
     * Delivered on the main thread. Only what 0 is handled, and it shows the popup again without
     * the throttle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(HomeActivityEventMessage homeActivityEventMessage) {
        switch (homeActivityEventMessage.getWhat()) {
            case 0:
                showPopActive(1);
                break;
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
        EventBus.getDefault().unregister(this);
        // Setting the entry to null lets a later getLatestPushInfo call send a new request.
        if (getLatestPushInfo != null) {
            getLatestPushInfo.cancelEntry();
            getLatestPushInfo = null;
        }
    }

    @Override
    public void onDownLoadSuccess(String url) {
        // A download whose URL no longer matches the current pushMessage, such as one started for
        // an earlier message, opens nothing.
        if (pushMessage != null) {
            if (pushMessage.getImgUrl() != null && pushMessage.getImgUrl().equals(url)) {
                popActive();
            }
        }
    }

    @Override
    public void onDownLoadFailure(String url, String strMsg) {

    }

    @Override
    public void onDownLoadLoading(String url, long count, long current, long speed) {

    }

    @Override
    public void onDownLoadPause(String url) {

    }

    @Override
    public void onDownLoadStart(String url) {

    }
}
