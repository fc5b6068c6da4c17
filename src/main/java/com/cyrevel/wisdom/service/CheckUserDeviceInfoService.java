/*
 * Sets up, once per service instance, a GetUserDeviceInfoEntry whose listener forces a logout when
 * the reported type is "-2". The listener shows a toast, exits the user account, finishes every
 * activity tracked by the application's activity manager and opens the login screen.
 * onHandleIntent then obtains the device UUID through DeviceUuidFactory.
 */
package com.cyrevel.wisdom.service;

import android.app.IntentService;
import android.content.Intent;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DeviceUuidFactory;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.entry.GetUserDeviceInfoEntry;

public class CheckUserDeviceInfoService extends IntentService {

    private GetUserDeviceInfoEntry getUserDeviceInfoEntry;

    public CheckUserDeviceInfoService() {
        super("UpdateUserInfomationService");
    }

    /**
     * 准备设备信息检查回调，账号在其他设备登录时退出并返回登录页
     *
     * @param intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (getUserDeviceInfoEntry == null) {
                getUserDeviceInfoEntry = new GetUserDeviceInfoEntry(this, new GetUserDeviceInfoEntry.GetUserDeviceInfoListener() {
                    @Override
                    public void onGetInfoFinish(String type, String msg) {
                        // Any other type leaves the user signed in.
                        if (type.equals("-2")) {
                            CommonUtils.showShortToast(CheckUserDeviceInfoService.this, "该账号在另一台设备登录，请重新登录");
                            UserAccountManage.exitUserAccount(CheckUserDeviceInfoService.this);
                            WisDomApplication.getInstance().getActivityManager().finishAllActivity();
                            // The login screen is started last, after the tracked activities are
                            // finished.
                            UserAccountManage.startLoginActivity(CheckUserDeviceInfoService.this);
                        }
                    }
                });
            }
            new DeviceUuidFactory(this).getDeviceUuid().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
