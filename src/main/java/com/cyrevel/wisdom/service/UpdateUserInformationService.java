/*
 * Refreshes the signed-in user's profile on a worker thread. Users whose source is "qq" are
 * updated through ThirdPlatformLoginEntry, using the saved login source, the user's token and
 * getZhUserId as the open id. All other users are fetched by id through RetrofitRequest. A
 * successful fetch passes the returned user to UserAccountManage.catchUserJsonStr, rebuilds its
 * privileges and posts an UpdateUserInfoEventMessage on the default EventBus for any subscribers.
 */
package com.cyrevel.wisdom.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.ThirdPlatformLoginEntry;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.preferences.AccountLoginPreferences;

import org.greenrobot.eventbus.EventBus;

public class UpdateUserInformationService extends IntentService {
    /**
     * Replaced by each "qq" intent; the listener cancels and clears it when the update finishes,
     * so a finished entry is not kept.
     */
    private ThirdPlatformLoginEntry thirdLoginEntry;

    public UpdateUserInformationService() {
        super("UpdateUserInfomationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UserModule userModule = WisDomApplication.getInstance().getUserModule();
        String userId = "" + userModule.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            // The emptiness check also guards against a null source before equals is called.
            if (!TextUtils.isEmpty(userModule.getUserSource()) && userModule.getUserSource().equals("qq") ) {
                String type = AccountLoginPreferences.getUserSource(this);
                String token = userModule.getToken();
                String openId = userModule.getZhUserId();
                thirdLoginEntry = new ThirdPlatformLoginEntry(this, new ThirdPlatformLoginEntry.ThirdPlatformLoginListener() {
                    @Override
                    public void onThirdLoginFinish(String type, String msg) {
                        if (thirdLoginEntry != null) {
                            thirdLoginEntry.cancelEntry();
                            thirdLoginEntry = null;
                        }
                    }
                });
                thirdLoginEntry.thirdPlatformUpdateInfo(type, token, openId);
            } else {
                // enqueue runs the request asynchronously, so onHandleIntent returns before
                // onSuccess or onFailed is called.
                RetrofitRequest.getInstance().getNormalRetrofit()
                        .getUserById(userModule.getUserId())
                        .enqueue(new BaseCallback<BaseResponse<UserModule>>() {
                                     @Override
                                     public void onSuccess(BaseResponse<UserModule> response) {
                                         UserAccountManage.catchUserJsonStr(UpdateUserInformationService.this, response.getData());
                                         // Rebuilt after catchUserJsonStr, so the event below is
                                         // posted only once both steps are done.
                                         WisDomApplication.getInstance().getUserModule().initPrivilegesJson();
                                         UpdateUserInfoEventMessage updateUserInfoEventMessage = new UpdateUserInfoEventMessage(0);
                                         EventBus.getDefault().post(updateUserInfoEventMessage);
                                     }

                                     // Failures are ignored: no event is posted and nothing about
                                     // the user is changed.
                                     @Override
                                     public void onFailed(int code, String msg) {

                                     }
                                 }

                        );
            }

        } catch (Exception ex ) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
