/*
 * Keeps a history of pushed QQMessageBean notifications as one JSON list under "message_History"
 * in the "notification_history" file. catchPushMessage appends a message unless one with the same
 * id is already stored. catchPopedMessage marks a stored message as shown, and getUnpopList
 * returns those not yet shown. Every write reads the whole list, changes it in memory and commits
 * the whole list back. The oldest entry sits at index 0 and the newest at the end.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.xg.push.QQMessageBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationHistoryPreferences {


    public static final String preferencesName = "notification_history";
    public static final String messageHistory = "message_History";

    /**
     * 保存推送的通知到历史列表
     *
     * @param mContext 上下文
     */
    public static void catchPushMessage(Context mContext, QQMessageBean messageBean) {
        // This list is loaded before the duplicate check. hasSameNotificationInList then reads
        // storage again on its own.
        List<QQMessageBean> notificationList = getHistoryList(mContext);
        //如果历史列表中已存在这个通知则不保存
        if (hasSameNotificationInList(mContext, messageBean)) {
            return;
        }
        //如果缓存中已超过30条 则删除最旧的1条数据 再保存最新的通知
        if (notificationList.size() > 30) {
            notificationList.remove(0);
        }
        notificationList.add(messageBean);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(notificationList);
        editor.putString(messageHistory, json);
        editor.commit();
    }


    /**
     * 展示过通知
     *
     * @param mContext 上下文
     */
    public static void catchPopedMessage(Context mContext, QQMessageBean messageBean) {
        // Works on a freshly parsed copy. If no id matches, the list is unchanged but is still
        // written back.
        List<QQMessageBean> notificationList = getHistoryList(mContext);
        for (QQMessageBean bean : notificationList) {
            // Stops at the first match. catchPushMessage keeps ids unique, so there is at most one
            // entry to mark.
            if (bean.getId() == messageBean.getId()) {
                bean.setHasPop(true);
                break;
            }
        }
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(notificationList);
        editor.putString(messageHistory, json);
        editor.commit();
    }

    /**
     * 获取缓存列表
     *
     * @param mContext 上下文
     * @return 返回缓存列表
     */
    public static synchronized List<QQMessageBean> getHistoryList(Context mContext) {
        List<QQMessageBean> notificationList = new ArrayList<>();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(messageHistory, "");
        if (json.equals("")) {
            return notificationList;
        }
        try {
            Gson gson = new Gson();
            notificationList = gson.fromJson(json, new TypeToken<List<QQMessageBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationList;
    }


    /**
     * 判断该通知是否已存在于历史列表中（按ID比较）
     *
     * @return true or false
     */
    public static boolean hasSameNotificationInList(Context context, QQMessageBean mQQMessageBean) {
        // Reads storage on each call, so it sees the most recently committed list.
        List<QQMessageBean> historyList = getHistoryList(context);
        QQMessageBean historyBean;
        for (int i = 0; i < historyList.size(); i++) {
            historyBean = historyList.get(i);
            if (mQQMessageBean.getId() == historyBean.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取未展示的
     */
    public static synchronized List<QQMessageBean> getUnpopList(Context mContext) {
        List<QQMessageBean> notificationList = new ArrayList<>();
        List<QQMessageBean> listHistory = getHistoryList(mContext);
        for (QQMessageBean bean : listHistory) {
            if (!bean.isHasPop()) {
                notificationList.add(bean);
            }
        }
        return notificationList;
    }
}
