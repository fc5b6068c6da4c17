/*
 * Handles the one-shot alarm broadcast by reading the current user's cached timed-play setting and
 * ignoring alarms more than a minute past their stored time. It then opens the student home screen
 * or the sound-book screen depending on user type. Afterwards it schedules the next occurrence
 * through AlarmOpreation.enableAlert.
 */
package com.cyrevel.wisdom.zxxy.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.course.activity.TeacherCourseSoundBookActivity;
import com.cyrevel.wisdom.preferences.TimingPlayCachePreferences;
import com.cyrevel.wisdom.zxxy.StudentHomeActivity;

public class AlarmReceiver extends BroadcastReceiver {
    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read under the same user-id key that enableAlert writes.
        TimingPlayBean timingPlaySetting = TimingPlayCachePreferences.getTimingPlaySetting(context, WisDomApplication.getInstance().getUserModule().getUserId() + "");
        if (timingPlaySetting == null) {
            // 闹钟是别的账号（或已退出的账号）设的，当前用户没有定时设置
            return;
        }
        // 1 * 60 * 1000 is 60000 ms: a setting stored for 08:00:00 and received at 08:01:30 is
        // skipped as stale.
        if (timingPlaySetting.getCalendarTimeInMillis() + 1 * 60 * 1000l < System.currentTimeMillis()) {
            // 超过设定时间1分钟视为无效闹钟
            Log.v("test", "无效闹钟，不执行");
        } else if (WisDomApplication.getInstance().getUserModule().getUserType().equals("student")) {
            dealTimingPlayFromHomeActivity(context, timingPlaySetting);
        } else {
            dealTimingPlay(context, timingPlaySetting);
        }
        // Runs for stale and handled alarms alike, so a late broadcast still books the next one;
        // type 1 counts today only while the set time is still ahead.
        AlarmOpreation.enableAlert(context, timingPlaySetting, 1);
        Log.v("test", "接收到广播,当前时间" + CommonUtils.dateFormat("1989", "yyyy-MM-dd HH:mm:ss"));
    }

    private void dealTimingPlay(Context context, TimingPlayBean timingPlaySetting) {
        Bundle bundle = new Bundle();
        // The activity receives the sound book under "ResourceBean" and the whole setting under
        // "TimingPlayBean".
        bundle.putParcelable("ResourceBean", timingPlaySetting.getSoundBook());
        bundle.putParcelable("TimingPlayBean", timingPlaySetting);
        Intent intent = new Intent(context, TeacherCourseSoundBookActivity.class);
        // NEW_TASK is needed because the receiver's Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void dealTimingPlayFromHomeActivity(Context context, TimingPlayBean timingPlaySetting) {
        if (!WisDomApplication.getInstance().getUserModule().getUserType().equals("student")) {
            return;
        }
        Intent intent = new Intent(context, StudentHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("TimingPlayBean", timingPlaySetting);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
