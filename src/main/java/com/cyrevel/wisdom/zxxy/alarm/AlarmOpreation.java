/*
 * Works out the next moment a weekly timed-play setting should fire and schedules one wake-up
 * broadcast to AlarmReceiver for it. enableAlert asks cacluteNextAlarm for the date.
 * cacluteNextAlarm gets a day offset from getNextAlarmDifferDays and turns it into year, month and
 * day through the three getNextAlarm helpers. The chosen time is written back into the setting and
 * cached per user before the alarm is set, because AlarmReceiver reads that cache to judge the
 * alarm. cancelAlert and enableAlert build the same broadcast PendingIntent with request code 0,
 * so a cancel or a new alarm acts on the one already pending.
 */
package com.cyrevel.wisdom.zxxy.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.preferences.TimingPlayCachePreferences;

import java.util.Calendar;

public class AlarmOpreation {
    /**
     * 取消已设置的闹钟
     *
     * @param context Context
     */
    public static void cancelAlert(Context context) {
        // Cancelling matches the pending alarm because the Intent target and request code here
        // equal those used in enableAlert.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        am.cancel(sender);
    }


    public static void enableAlert(Context context, TimingPlayBean timingPlaySetting, int type) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Type 1 lets today count if the set time is still ahead; type 0 starts the search from
        // tomorrow.
        Calendar c = cacluteNextAlarm(timingPlaySetting.getHour(), timingPlaySetting.getMinute(), timingPlaySetting, type);
        // A time already past is neither cached nor scheduled.
        if (c.getTimeInMillis() < System.currentTimeMillis()) {
            Log.e("!!!!!!!!!!!", "setAlarm FAIL:设置时间不能小于当前系统时间，本次" + c.getTimeInMillis() + "闹钟无效");
            return;
        }
        // Saved before scheduling so AlarmReceiver can compare the fire time it reads from the
        // cache with the clock.
        timingPlaySetting.setCalendarTimeInMillis(c.getTimeInMillis());
        TimingPlayCachePreferences.catchTimingPlaySetting(context, WisDomApplication.getInstance().getUserModule().getUserId() + "", timingPlaySetting);
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        // set is one-shot; the alarm repeats only because AlarmReceiver calls enableAlert again
        // after each fire.
        am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
    }

    /**
     * 计算下次闹钟触发日期
     *
     * @param type 1查询当天的启动 0 查询下一天的
     */
    public static Calendar cacluteNextAlarm(int hour, int minute, TimingPlayBean timingPlaySetting, int type) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);//当前的年
        int month = c.get(Calendar.MONTH);//本月的月份(month的值是实际月份-1)
        int day = c.get(Calendar.DAY_OF_MONTH);//按月显示，当前是几号
        int dayOfYear = c.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        int week = c.get(Calendar.DAY_OF_WEEK);//当前是星期几
        int yearDays = c.getActualMaximum(Calendar.DAY_OF_YEAR);//一年中的最大天数
        int monthDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);//一月中的最大天数
        // 距下次闹钟的天数
        int differDays = getNextAlarmDifferDays(week, c.getTimeInMillis(), timingPlaySetting, type);
        // The date is rolled forward by hand: on the 30th of a 31-day month with an offset of 3,
        // 31 - 30 - 3 = -2, so the month advances and the day becomes 30 + 3 - 31 = 2.
        year = getNextAlarmYear(year, dayOfYear, yearDays, differDays);
        month = getNextAlarmMonth(month, day, monthDays, differDays);
        day = getNextAlarmDay(day, monthDays, differDays);
        c.set(Calendar.YEAR, year);
        // The month helper returns 12 when December rolls over, and % 12 maps it to January, for
        // which the year helper has already added one; e.g. 30 December with offset 3 becomes 2
        // January of the next year.
        c.set(Calendar.MONTH, month % 12);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so the result is exactly the set minute, the value
        // AlarmReceiver checks its one-minute window against.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Log.v("test", "下次闹钟时间：" + year + "年" + (month % 12 + 1) + "月" + day + "日" + hour + "时" + minute + "分");
        return c;
    }

    /**
     * 获取当前日期与下次触发闹钟那天的相差天数
     *
     * @param type 1 查询当天的启动 0 查询下一天的
     */
    private static int getNextAlarmDifferDays(int week, long timeInMills, TimingPlayBean timingPlaySetting, int type) {
        // Counting starts at 1 because the search begins with tomorrow's slot; arrayWeek is
        // indexed by DAY_OF_WEEK - 1, so 0 is Sunday and 6 is Saturday.
        int differDays = 1;
        boolean[] arrayWeek = timingPlaySetting.getSelectedArray();
        int dayIndex;
        if (type == 1) {
            if (arrayWeek[week - 1]) {
                // 如果是当天
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                c.set(Calendar.HOUR_OF_DAY, timingPlaySetting.getHour());
                c.set(Calendar.MINUTE, timingPlaySetting.getMinute());
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                // Once today's set time has passed, the search restarts from tomorrow as type 0.
                if (timeInMills > c.getTimeInMillis()) {
                    //如果当前时间已经超过当前设置时间
                    return getNextAlarmDifferDays(week, timeInMills, timingPlaySetting, 0);
                } else {
                    return 0;
                }
            } else {
                if (week - 1 >= 6) {//如果是周六
                    dayIndex = 0;
                } else {
                    dayIndex = week - 1 + 1;//下一天的位置
                }
                // Each unselected day adds one, and Saturday wraps to Sunday; e.g. today Wednesday
                // with only Friday selected: index 4 is unselected, index 5 is selected, so the
                // result is 2.
                while (!arrayWeek[dayIndex]) {
                    differDays++;
                    if (dayIndex >= 6) {//如果是周六
                        dayIndex = 0;
                    } else {
                        dayIndex++;
                    }
                }
            }
        } else if (type == 0) {
            if (week - 1 >= 6) {//如果是周六
                dayIndex = 0;
            } else {
                dayIndex = week - 1 + 1;//下一天的位置
            }
            // If today's weekday is the only one selected, the walk wraps all the way round and
            // returns 7.
            while (!arrayWeek[dayIndex]) {
                differDays++;
                if (dayIndex >= 6) {//如果是周六
                    dayIndex = 0;
                } else {
                    dayIndex++;
                }
            }

        } else {
            // Any type other than 0 or 1 gives -1.
            return -1;
        }

        return differDays;
    }

    /**
     * 获取下一周的触发日期
     *
     * @param data     设置闹钟的星期
     * @param cWeek    当前的星期
     * @param timeInMs 当前日期时间的毫秒形式
     * @return 返回下一个触发的星期
     */
    private static int getNextDayOfWeek(int data, int cWeek, long timeInMs) {
        // data is a bit mask with bit 0 for Sunday; shifting by cWeek - 1 puts today's bit lowest,
        // and timeInMs is the alarm time checked for today. With data 0 the method returns 0.
        int nextDay = data >> (cWeek - 1);
        // 判断当天是否会触发，如果会，并且没有过期，返回当天星期值（cWeek）
        if ((nextDay % 2 == 1) && System.currentTimeMillis() < timeInMs) {
            return cWeek;
        }
        // 否则，查找下一天是否设置了闹钟
        nextDay >>= 1;
        int i = 1;
        // Example: with Monday and Friday set (data 34) and cWeek 4, 34 >> 3 = 4 has no low bit.
        // One more shift gives 2, then 1 at i = 2, so 6 (Friday) is returned.
        while (nextDay != 0) {
            if (nextDay % 2 == 1) {
                return cWeek + i;
            } else {
                nextDay /= 2;
                i++;
            }
        }
        // 如果没找到，再从第一个星期开始找
        for (int j = 0; j < cWeek; j++) {
            if (data % 2 == 1) {
                return j + 1;
            } else {
                data /= 2;
            }
        }
        return 0;
    }

    /**
     * 计算月
     *
     * @param cMouth 当前月份
     * @param day    当前是几号
     * @param monthDays 一月中的最大天数
     */
    private static int getNextAlarmMonth(int cMouth, int day, int monthDays, int differDays) {
        // Steps forward a single month when today plus the offset passes the month's last day.
        return monthDays - day - differDays < 0 ? cMouth + 1 : cMouth;
    }

    /**
     * 获取下次闹钟的日期
     *
     * @param day   当前是几号
     * @param monthDays 一月中的最大天数
     */
    private static int getNextAlarmDay(int day, int monthDays, int differDays) {
        // Example: the 28th of a 30-day month plus 5 days gives 30 - 28 - 5 = -3, so the day is 28
        // + 5 - 30 = 3.
        if (monthDays - day - differDays < 0) {
            return day + differDays - monthDays;
        } else {
            return day + differDays;
        }
    }


    /**
     * Same rule against the year's length, so 31 December plus any positive offset yields the next
     * year.
     */
    private static int getNextAlarmYear(int cYear, int dayOfYear, int yearDays, int differDays) {
        return yearDays - dayOfYear - differDays < 0 ? cYear + 1 : cYear;
    }

}
