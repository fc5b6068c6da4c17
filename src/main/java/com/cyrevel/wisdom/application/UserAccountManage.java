/*
 * Static helpers that keep the stored account, the per-user SD card folders and the rest of the
 * app in step. Login, registration and third-party sign-in save the user's JSON through
 * UserSharedPreferences, and some also save credentials through AccountLoginPreferences. Switching
 * or leaving an account rebuilds the SD folder manager for the stored user, then broadcasts
 * SwitchAccountAction with that user's id. Saving new profile data broadcasts
 * UpdateUserInformationAction.
 */
package com.cyrevel.wisdom.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.config.LoginActivity;
import com.cyrevel.wisdom.preferences.AccountLoginPreferences;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;

/**
 * 类描述：用户账号管理
 */

public class UserAccountManage {

    /**
     * These action and key strings are shared with the receivers and screens that read them, so a
     * changed value no longer matches a listener that uses the old string.
     */
    public static final String SwitchAccountAction = "SwitchAccountAction";  //账号切换时的action
    public static final String UserId = "UserId"; //传递数据的key值
    public static final String HasBackButton = "hasBackButton"; //有返回按钮的key值
    public static final String UpdateUserInformationAction = "UpdateUserInformationAction"; //更新用户信息时的action

    /**
     * 切换账号时重新建立SD卡文件夹
     */
    public static void switchAccountInitApplication(Context context) {
        UserModule userModule = UserSharedPreferences.getUserModule(context);
        // Concatenating with "" turns the id into the string passed to SDFileManager.
        String userId = "" + userModule.getUserId();
        SDFileManager fileManager = new SDFileManager(userId);
        fileManager.initAppFolder();
        // The new manager replaces the one held by the application.
        WisDomApplication.getInstance().setSDFileManager(fileManager);
    }

    /**
     * 切换账号时发送广播
     *
     * @param context
     */
    public static void sendSwitchAccountBroadcast(Context context) {
        // The folders are rebuilt before the broadcast, so receivers already find the new manager
        // on the application.
        switchAccountInitApplication(context);
        Intent intent = new Intent(SwitchAccountAction);
        Bundle bundle = new Bundle();
        bundle.putString(UserId, "" + UserSharedPreferences.getUserModule(context).getUserId());
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * 启动登录页面
     *
     * @param mContext
     */
    public static void startLoginActivity(Context mContext) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(HasBackButton, true);
        Intent intent = new Intent(mContext, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows the start from a Context that is not an activity, such as
        // a service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 更新用户信息(包括服务需要实时更新用户信息)
     *
     * @param mContext
     * @param userInfoData
     */
    public static void sendUpdataAccountBroadcast(Context mContext, String userInfoData) {

        //更新保存的信息

        UserSharedPreferences.catchUserBean(mContext, userInfoData);
        //通知更新用户信息
        Intent intent = new Intent(UpdateUserInformationAction);
        // The broadcast is sent only after the new data is saved, so receivers that read
        // UserSharedPreferences see the update.
        mContext.sendBroadcast(intent);
    }

    /**
     * 退出用户账号
     *
     * @param context
     */
    public static void exitUserAccount(Context context) {
        // Saved preferences and the in-memory user are cleared first, so the switch broadcast that
        // follows reflects the logged-out state.
        UserSharedPreferences.clearUserPreferences(context);
        WisDomApplication.getInstance().clearUserModule();
        sendSwitchAccountBroadcast(context);

    }

    /**
     * 捕获用户信息
     *
     * @param mContext
     * @param mUserModule
     */
    public static void catchUserJsonStr(Context mContext, UserModule mUserModule) {
        // The user is serialized with Gson, so it is stored as a JSON string like those the login
        // methods save.
        String jsonStr = new Gson().toJson(mUserModule);
        UserSharedPreferences.catchUserBean(mContext, jsonStr);
    }

    /**
     * 第三方平台登录
     *
     * @param mContext
     */
    public static void otherPlatformLogin(Context mContext, String userSource, String accessToken, String openId, String userJsonData) {
        //登录后保存登录信息
        AccountLoginPreferences.catchAccount(mContext, "", "");
        // The saved account and password are blanked first, so only the third-party credentials
        // remain for this login.
        AccountLoginPreferences.catchThirdAccount(mContext, userSource, accessToken, openId);
        UserSharedPreferences.catchUserBean(mContext, userJsonData);
    }

    /**
     * 注册用户
     *
     * @param mContext
     */
    public static void registUser(Context mContext, String userJsonData) {
        //保存注册用户
        UserSharedPreferences.catchUserBean(mContext, userJsonData);
    }

    /**
     * 用户快捷登录
     *
     * @param mContext
     */
    public static void userQuickLogin(Context mContext, String userJsonData) {
        //登录后保存登录信息
        UserSharedPreferences.catchUserBean(mContext, userJsonData);
    }

    /**
     * 用户登录
     *
     * @param mContext 账号登录成功
     */
    public static void userLogin(Context mContext, String account, String password, String userJsonData) {
        //登录后保存登录信息
        UserSharedPreferences.catchUserBean(mContext, userJsonData);
        // Account and password are saved after the user data and overwrite earlier values,
        // including the blanks a third-party login leaves.
        AccountLoginPreferences.catchAccount(mContext, account, password);
    }
}
