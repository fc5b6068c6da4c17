/*
 * Collects static helpers used across the app: byte sizes, seconds, dates and counts become
 * display strings; dates are parsed and weeks computed on a Monday-based calendar; files, folders,
 * attachments and URLs are read, sized, deleted or rewritten; topic lists read from storage are
 * prepared for display by item type; and small wrappers sit over Android screen, keyboard,
 * package, toast and dialog services. Most methods stand alone, but several call each other: the
 * three-argument dateFormat serves formatLeftTime and getTimeExpend, toMap serves getQueryString,
 * and getDisplayMetrics feeds the cached size getters. The mutable state the methods use is two
 * cached screen sizes, filled on first use, and the time of the last accepted click for
 * isFastDoubleClick. Parse and I/O failures are mostly caught and turned into a fallback value,
 * and that fallback differs from method to method.
 */
package com.cyrevel.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lornevik.utils.ProviderUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.MatchCorrectBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.zxxy.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    public static DisplayMetrics mDisplayMetrics;
    /**
     * Cached screen height and width in pixels. -1 means not read yet; the first call to
     * getDisplayMetricsHeight or getDisplayMetricsWidth replaces it, and later calls return the
     * cached value whatever context they pass.
     */
    public static int displayMetricsHeight = -1, displayMetricsWidth = -1;
    /**
     * Time in milliseconds of the last click isFastDoubleClick let through. It starts at 0, so the
     * first check is never treated as a fast click.
     */
    private static long lastClickTime;


    /**
     * Picks the largest unit the size reaches, in powers of 1024, and shows one decimal unless the
     * MB or KB value is over 100, where it is rounded to a whole number. For example 1536 gives
     * "1.5 KB", 157286400 gives "150 MB" and 512 gives "512 B".
     */
    public static String convertStorage(long size) {
        long mb = 1024 * 1024;
        // Both products fit in an int, so they are exact before being widened to long.
        long gb = 1024 * 1024 * 1024;
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= 1024) {
            float f = (float) size / 1024;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", size);
    }

    /**
     * 空转换成""
     *
     * @param charStr
     * @return
     */
    public static String nullToString(String charStr) {
        return TextUtils.isEmpty(charStr) ? "" : charStr;
    }

    /**
     * Same test as the one-argument form, but null or empty input returns the caller's default,
     * which may itself be null.
     */
    public static String nullToString(String charStr, String defaultStr) {
        return TextUtils.isEmpty(charStr) ? defaultStr : charStr;
    }


    /**
     * 获取带navigation bar的手机高度
     *
     * @param context
     * @return
     */
    public static int getHeightHasVirtualKey(Context context) {
        // Reads the display's real metrics, which include the navigation bar area, by calling
        // Display.getRealMetrics through reflection. If the lookup or the call throws, the stack
        // trace is printed and 0 is returned.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int heightHasVirtualKey = 0;
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            heightHasVirtualKey = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return heightHasVirtualKey;
    }

    /**
     * 关于分辨率初始化
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. getMetrics
        // reports the area available to the app, unlike the real metrics read in
        // getHeightHasVirtualKey.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 获取VersionName
     *
     * @param context the activity context.
     */
    public static String getPackageVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String version;
        try {
            // versionName of the app's own package; a failed lookup yields the empty string.
            version = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    /**
     * 获取VersionCode
     *
     * @param context
     * @return
     */
    public static int getPackageVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int version;
        try {
            // versionCode of the app's own package, or 0 when the package lookup fails.
            version = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = 0;
        }
        return version;
    }

    /**
     * 获取包名
     *
     * @param mContext
     * @return
     */
    public static String getPackageName(Context mContext) {
        // The argument is ignored; the name comes from the application singleton, so any context,
        // even null, gives the same result.
        return WisDomApplication.getInstance().getPackageName();
    }

    /**
     * 判断当前传来的日期和现在时间相差时间
     *
     * @param dateStart
     * @return
     */
    public static String dateDifferent(String dateStart) {

        // The date-only form is the result when the time is a day or more in the past. If the
        // input cannot be parsed, this is today's date, because dateFormat substitutes the current
        // time.
        String dateToString = dateFormat(dateStart, "yyyy-MM-dd");
        SimpleDateFormat sstoday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        Date startDate;
        try {
            startDate = sstoday.parse(dateStart);
            long diff = now.getTime() - startDate.getTime();

            // Minutes and hours are taken modulo the next unit, so only the leading nonzero unit
            // is shown: 90 minutes ago gives hours 1 and "1小时前", and 45 seconds ago gives "刚刚". A
            // time in the future makes diff negative, so every test below passes and the result is
            // "刚刚".
            long mins = (diff / (1000 * 60) % 60);
            long hours = diff / (1000 * 60 * 60) % 24;
            long days = diff / (1000 * 60 * 60 * 24);
            if (days < 1) {
                if (hours < 1) {
                    if (mins < 1) {
                        dateToString = "刚刚";
                    } else {
                        dateToString = mins + "分钟前";
                    }
                } else {
                    dateToString = hours + "小时前";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateToString;
    }


    /**
     * @param dateStartPar yyyy-MM-dd HH:mm:ss
     * @param format       yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String dateFormat(String dateStartPar, String format) {
        // Parses with the fixed pattern yyyy-MM-dd HH:mm:ss and reformats with the caller's
        // pattern. Empty input yields "". Input that does not parse is replaced by the current
        // time, so it still yields a formatted date rather than an empty one.
        String currentDateToString = "";
        String dateStart = dateStartPar;
        SimpleDateFormat sstoday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (TextUtils.isEmpty(dateStart)) {
            return "";
        }
        Date currentDate = null;
        try {
            currentDate = sstoday.parse(dateStart);
        } catch (ParseException e) {
            e.printStackTrace();
            currentDate = new Date();
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        currentDateToString = formatter.format(currentDate);
        return currentDateToString;
    }

    public static String dateFormat(String dateStartPar, String sysFormat, String format) {
        // The caller chooses the input pattern here. Unlike the two-argument form, input that does
        // not parse yields "", because currentDate stays null and the formatting step is skipped.
        String currentDateToString = "";
        String dateStart = dateStartPar;
        SimpleDateFormat sstoday = new SimpleDateFormat(sysFormat);
        if (TextUtils.isEmpty(dateStart)) {
            return "";
        }
        Date currentDate = null;
        try {
            currentDate = sstoday.parse(dateStart);
        } catch (ParseException e) {
            Log.i("try error","commonutils: ");
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        if (currentDate != null) {
            currentDateToString = formatter.format(currentDate);
        }

        return currentDateToString;
    }


    /**
     * Formats the current moment with the given pattern; yyyy-MM-dd gives today's date in the
     * default time zone.
     */
    public static String dateFormat(String format) {
        String currentDateToString = "";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        currentDateToString = formatter.format(new Date());
        return currentDateToString;
    }

    public static Date dateStringFormat(String fixedTime, String format) {
        // Parses with the caller's pattern. On a parse failure the current moment is returned, so
        // a bad string never produces a null Date.
        Date date = null;
        DateFormat formatter = new SimpleDateFormat(format);
        try {
            date = formatter.parse(fixedTime);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }


    /**
     * 将秒转换为X天X小时X分钟X秒格式
     *
     * @param mss
     * @return
     */
    public static String formatDateTime(long mss) {
        // Splits seconds into whole days, hours within the day, minutes within the hour and
        // seconds, and drops only leading zero units: 90061 gives 1天1小时1分钟1秒, 3605 gives 1小时0分钟5秒,
        // and 59 gives 59秒.
        long days = mss / (60 * 60 * 24);
        long hours = (mss % (60 * 60 * 24)) / (60 * 60);
        long minutes = (mss % (60 * 60)) / 60;
        long seconds = mss % 60;

        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else {
            return minutes > 0 ? minutes + "分钟" + seconds + "秒" : seconds + "秒";
        }
    }

    /**
     * 将秒转换为时间格式
     *
     * @param mss
     * @return
     */
    public static String formatSoundDuration(long mss) {
        // Whole minutes, an apostrophe, the remaining seconds and a double quote: 75 gives 1'15".
        // Minutes are not capped at 60, so 3700 gives 61'40".
        return (mss / 60) + "'" + (mss % 60) + "\"";
    }

    /**
     * 将秒转换为时间格式 例如 1'30"（1小时30分），不足一小时时只显示分钟
     *
     * @param mss
     * @return
     */
    public static String formatStudyReportDateTime(long mss) {
        // Hours are taken within a single day, so whole days are dropped: 5400 gives 1'30", 1800
        // gives 30", and 90000 (25 hours) gives 1'0".
        long hours = (mss % (60 * 60 * 24)) / (60 * 60);
        long minutes = (mss % (60 * 60)) / 60;
        if (hours > 0) {
            return hours + "'" + minutes + "\"";
        } else {
            return minutes > 0 ? minutes + "\"" : "0\"";
        }
    }

    /***
     * 自主学习时长显示
     *
     * @param mss
     * @return
     */
    public static String getSelfStudyDuration(long mss) {
        // Returns only the largest nonzero unit, truncated: 90000 gives 1天, 7199 gives 1小时, and
        // anything under a minute gives 0分钟.
        long days = mss / (60 * 60 * 24);
        long hours = (mss % (60 * 60 * 24)) / (60 * 60);
        long minutes = (mss % (60 * 60)) / 60;
        if (days > 0) {
            return days + "天";
        } else if (hours > 0) {
            return hours + "小时";
        } else {
            return minutes > 0 ? minutes + "分钟" : "0分钟";
        }
    }

    /**
     * 自主学习时长显示
     *
     * @param mss
     * @return
     */
    public static String[] getSelfStudyDuration2(long mss) {
        // Chooses the unit the same way as getSelfStudyDuration, but puts the number at index 0
        // and the unit at index 1 so each can be shown on its own; 7200 gives {"2", "小时"}.
        String[] durationArray = new String[2];
        String days;
        String hours;
        String minutes;
        days = "" + mss / (60 * 60 * 24);
        hours = "" + (mss % (60 * 60 * 24)) / (60 * 60);
        minutes = "" + (mss % (60 * 60)) / 60;
        if (mss / (60 * 60 * 24) > 0) {
            durationArray[0] = days;
            durationArray[1] = "天";

        } else if ((mss % (60 * 60 * 24)) / (60 * 60) > 0) {
            durationArray[0] = hours;
            durationArray[1] = "小时";
        } else {
            if ((mss % (60 * 60)) / 60 > 0) {
                durationArray[0] = minutes;
                durationArray[1] = "分钟";
            } else {
                durationArray[0] = "0";
                durationArray[1] = "分钟";
            }
        }
        return durationArray;
    }


    /**
     * Abbreviated form of the same rule with d, h and m: 5400 gives 1h and 59 gives 0m.
     */
    public static String getSelfStudyDurationAbb(long mss) {
        long days = mss / (60 * 60 * 24);
        long hours = (mss % (60 * 60 * 24)) / (60 * 60);
        long minutes = (mss % (60 * 60)) / 60;
        if (days > 0) {
            return days + "d";
        } else if (hours > 0) {
            return hours + "h";
        } else {
            return minutes > 0 ? minutes + "m" : "0m";
        }
    }

    /**
     * Number part only of the same rule, with no unit, so the caller must know which unit applied:
     * 90000 and 3600 both give "1".
     */
    public static String getSelfStudyDurationNumber(long mss) {
        String days = "";
        String hours = "";
        String minutes = "";
        days = mss / (60 * 60 * 24) + "";
        hours = (mss % (60 * 60 * 24)) / (60 * 60) + "";
        minutes = (mss % (60 * 60)) / 60 + "";
        if (mss / (60 * 60 * 24) > 0) {
            return days;
        } else if ((mss % (60 * 60 * 24)) / (60 * 60) > 0) {
            return hours;
        } else {
            return ((mss % (60 * 60)) / 60 > 0) ? minutes : "0";
        }
    }


    /**
     * 将剩余秒数转换为HH:mm:ss格式
     *
     * @param mss
     * @return
     */
    public static String formatLeftTime(long mss) {
        // Builds an unpadded H:m:s string from the seconds within one day, then sends it through
        // the three-argument dateFormat. Its parser accepts single digits and its formatter pads
        // them, so 3725 gives "1:2:5" and then "01:02:05". Whole days are dropped, so 86400 gives
        // "00:00:00".
        String timezoneSecondTime = mss % (60 * 60 * 24) / (60 * 60) + ":" + (mss % (60 * 60)) / 60 + ":" + mss % 60;

        return dateFormat(timezoneSecondTime, "HH:mm:ss", "HH:mm:ss");
    }


    /**
     * @param startTime yyyy-MM-dd HH:mm:ss
     * @param endTime   yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getTimeExpend(String startTime, String endTime) {
        // Both times are cut to minute precision before subtracting, so seconds never count. An
        // input that does not parse becomes "" in dateFormat and then 0 in getTimeMillis.
        String startTimeStr = dateFormat(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        String endTimeStr = dateFormat(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        long startTimeMillis = getTimeMillis(startTimeStr);
        long endTimeMillis = getTimeMillis(endTimeStr);

        long diffMillis = endTimeMillis - startTimeMillis;

        SimpleDateFormat sdf = null;
        // The pattern is chosen by the size of the span. For a day or more, the whole-day count is
        // written as quoted literal text before the hour and minute fields.
        if (diffMillis < 60 * 60 * 1000) {
            sdf = new SimpleDateFormat("mm分钟");
        } else if (diffMillis < 24 * 60 * 60 * 1000) {
            sdf = new SimpleDateFormat("HH小时mm分钟");
        } else {
            sdf = new SimpleDateFormat("'" + diffMillis / (24 * 60 * 60 * 1000) + "天'HH小时mm分钟");
        }
        try {
            // The span is formatted as if it were a moment in time. Subtracting eight hours makes
            // HH and mm read the elapsed hours and minutes when the default time zone is eight
            // hours ahead of UTC. A 125-minute span gives "02小时05分钟", which becomes "2小时05分钟".
            String resultStr = sdf.format(new Date(diffMillis - (Long.valueOf(8 * 60 * 60 * 1000))));
            // Under an hour, a span of 5 minutes gives "05分钟" and then "5分钟". A span of 0 minutes
            // gives "0分钟", because the leading zero is cut first and the trailing test then no
            // longer sees "00分钟".
            if (resultStr.startsWith("0")) {
                resultStr = resultStr.substring(1, resultStr.length());
            }
            // A span of whole hours drops its zero minutes: 120 minutes gives "2小时00分钟" after the
            // leading zero is cut, and then "2小时".
            if (resultStr.endsWith("00分钟")) {
                resultStr = resultStr.substring(0, resultStr.length() - 4);
            }
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Expects yyyy-MM-dd HH:mm in the default time zone; anything that does not parse returns 0.
     */
    public static long getTimeMillis(String strTime) {
        long timeMillis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            timeMillis = sdf.parse(strTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }


    public static boolean nowIsLightTheme() {
        //这里写判断白天还是晚上的逻辑
        String dateToString = dateFormat("yyyy-MM-dd");
        // Today's 07:00:00 and 19:00:00 and the current clock time are built as strings and parsed
        // with the same pattern, so only the time of day is compared. Both bounds are exclusive:
        // exactly 07:00:00 or 19:00:00 counts as night and returns false.
        String startTimeDate = dateToString + " 7:00:00";
        String endTimeDate = dateToString + " 19:00:00";
        Date startTime = dateStringFormat(startTimeDate, "yyyy-MM-dd HH:mm:ss");
        Date endTime = dateStringFormat(endTimeDate, "yyyy-MM-dd HH:mm:ss");
        Calendar calender = Calendar.getInstance();

        String nowTimeDate = dateToString + " " + calender.get(Calendar.HOUR_OF_DAY) + ":" + calender.get(Calendar.MINUTE) + ":" + calender.get(Calendar.SECOND);
        Date nowTime = dateStringFormat(nowTimeDate, "yyyy-MM-dd HH:mm:ss");
        if (nowTime.getTime() > startTime.getTime() && nowTime.getTime() < endTime.getTime()) {
            LogUtil.v("白天");
            return true; // 白天 白色主题
        } else {
            LogUtil.v("夜晚");
            return false;   // 黑色主题
        }
    }

    /**
     * Values of 10000 or more are shown in units of 10000 with one truncated decimal: 12345 gives
     * 1.2万, 19999 gives 1.9万, and 20000 gives 2万 because a zero decimal is left out.
     */
    public static String dealBigNumber(int number) {
        String value = null;
        if (number < 10000) {
            value = number + "";
        } else {
            int integerNumber = number / 10000;
            int middleNumber = number % 10000 / 1000;

            if (middleNumber == 0) {
                value = integerNumber + "万";
            } else {
                value = integerNumber + "." + middleNumber + "万";
            }
        }
        return value;
    }

    /**
     * 显示一个Toast短时间的提示，总是出现在屏幕底端
     *
     * @param context 显示信息的上下文
     * @param msg     显示的信息
     */
    public static void showShortToast(Context context, String msg) {
        // A null context is dropped here, since showToast does not check for it.
        if (context == null) {
            return;
        }
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 直接显示Toast
     *
     * @param context  显示信息的上下文
     * @param msg      显示的信息
     * @param duration 显示时间的长短 {@link Toast#LENGTH_LONG} 或{@link Toast#LENGTH_SHORT}
     */
    public static void showToast(Context context, String msg, int duration) {
        // Empty or null messages show nothing. Toast.makeText must run on a thread that has a
        // Looper, normally the main thread.
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, duration).show();
    }


    public static String getUrlContrainFileName(String url) {
        String fileName = "";
        if (url != null && !url.equals("") && url.contains("/")) {
            int index = url.lastIndexOf("/");
            fileName = url.substring(index + 1, url.length());//截取字符串中最后一个/以后的内容
        }
        return fileName;
    }


    /**
     * 删除指定路径的文件，或指定目录下的直接子文件
     *
     * @param folderPath
     */
    public static void deleteFolder(String folderPath) {
        // Deletes a single file, or only the direct children of a directory. The directory itself
        // is kept, and non-empty subdirectories stay, because File.delete removes a directory only
        // when it is empty.
        File mFile = new File(folderPath);
        if (!mFile.exists()) {
            return;
        }
        try {
            // 判断目录或文件是否存在
            if (mFile.exists()) {
                // 判断是否是文件
                if (mFile.isFile()) {
                    mFile.delete();
                } else if (mFile.isDirectory()) {
                    // 为目录时逐个删除其中的文件
                    File[] files = mFile.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        LogUtil.v(files[i].getAbsolutePath());
                        files[i].delete();
                    }
                }
            } else {
                System.out.println("所删除的文件不存在！" + '\n');
            }
        } catch (Exception e) {
            System.out.print("unable to delete the folder!");
        }
    }


    /***
     * 转换 wav to mp3 路径并返回
     * @return
     */
    public static String transformationWavToMp3Name(String urlPath) {
        // Takes the last path segment and replaces each ".wav" in it before appending ".mp3":
        // "x/rec.wav" gives "rec.mp3", and a name without .wav simply gains the extension.
        String fileName = CommonUtils.getUrlContrainFileName(urlPath);
        String baseName = fileName.replace(".wav", "");
        return baseName + ".mp3";//得到音频文件名称mp3与url文件对应
    }


    /**
     * Multiplies by the screen density and adds 0.5 so the int cast rounds to the nearest value
     * for positive input: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: at density 1.5, 5 px gives 3.33 + 0.5, which is
     * cast to 3 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    public static List<String> readFromRaw(Context context, int fileInRaw) {
        List<String> results = new ArrayList<>();
        try {
            // Reads the raw resource as UTF-8 into one list entry per line, without line
            // terminators. On any error the lines read so far are returned, which may be an empty
            // list.
            InputStream raw = context.getResources().openRawResource(fileInRaw);
            //将这个文件转换成inputstream，让后使用inputstreamreader进行读取
            InputStreamReader inputReader = new InputStreamReader(raw, "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader); //装饰者模式
            String line = "";
            //每次读取到的内容都存储到line里面
            try {
                while ((line = bufReader.readLine()) != null) {
                    results.add(line);
                }
                bufReader.close();
                inputReader.close();
                raw.close();
                return results;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }


    /**
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     *                  其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
     * @return 指定大小的视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width,
                                           int height, int kind) {
        // 获取视频的缩略图
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // Null means no frame could be taken from the video. Otherwise the frame is center-cropped
        // and scaled to width by height, and OPTIONS_RECYCLE_INPUT recycles the first bitmap, so
        // only the returned one may be used.
        if (bitmap == null) {
            return null;
        }
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * 获得一个图片存储路径
     *
     * @return
     */
    public static String getBitmapFilePath() {
        // The file name has one-second resolution, so two calls within the same second return the
        // same path.
        SDFileManager sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // 图片名字
        String name = "MOOC_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        // 图片路径
        return sdFileManager.getLoaclCachePath() + File.separator + name;
    }

    /**
     * 获得一个视频文件名
     *
     * @return
     */
    public static String getVideoFileName() {
        // Uses the same one-second timestamp naming as getBitmapFilePath; only a file name is
        // returned, with no directory.
        return "mediafile_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
    }

    /**
     * 获得一个音频文件名
     *
     * @return
     */
    public static String getAudioFileName() {
        return "mediafile_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp3";
    }

    /**
     * 获得一个附件的默认描述
     *
     * @return 月月日日时时分分
     */
    public static String getAttachFileDefaultDes() {
        return new SimpleDateFormat("MMddHHmm").format(new Date());
    }

    /**
     * 检测是否有该权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        // Starts as true, so if the package manager call throws, the permission is reported as
        // granted. The check runs against the name from getPackageName, which ignores the context.
        boolean result = true;
        try {
            if (context.getPackageManager().checkPermission(permission,
                    getPackageName(context)) == PackageManager.PERMISSION_GRANTED) {// 有权限
                result = true;
            } else {// 没有权限
                result = false;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static void deleteFile(String filepath) {
        // Null or empty paths and missing files are ignored, and the result of delete is not
        // reported.
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
    }

    public static int getDisplayMetricsHeight(Context context) {

        // Read only once per process, from the first context passed; that context must be an
        // Activity, because getDisplayMetrics casts it.
        if (displayMetricsHeight == -1) {
            displayMetricsHeight = getDisplayMetrics(context).heightPixels;
        }
        return displayMetricsHeight;
    }

    public static int getDisplayMetricsWidth(Context context) {
        if (displayMetricsWidth == -1) {
            displayMetricsWidth = getDisplayMetrics(context).widthPixels;
        }
        return displayMetricsWidth;
    }

    /**
     * Formats milliseconds as a clock. The hour field appears only when it is nonzero, and hours
     * are not wrapped at 24: 65000 gives "01:05" and 3725000 gives "1:02:05". The Formatter writes
     * into mFormatBuilder, which is emptied just before use.
     */
    public static String stringFormatterTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Milliseconds are truncated to whole seconds first, so 65999 still gives "01:05".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes,
                    seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * 获取文件后缀
     *
     * @param name
     * @return
     */
    public static String getExtFromFilename(String name) {
        String ext = "";
        // Uses the last dot, so "a.tar.gz" gives "gz"; a name with no dot, or with a trailing dot,
        // gives the empty string.
        int dot = name.lastIndexOf('.');
        if (dot != -1) {
            ext = name.substring(dot + 1, name.length());
        }
        return ext;
    }


    /**
     * Local attachments keep their browse path as is; only web attachments get the small-icon URL
     * rewrite.
     */
    public static String urlToSmallIcon(AttachBean mAttachBean) {
        String imagePath = mAttachBean.getBrowFileUrl();
        if (mAttachBean.isWebUrl()) {
            imagePath = urlToSmallIcon(mAttachBean.getBrowFileUrl());
        }
        return imagePath;
    }

    public static String urlToSmallIcon(String weburl) {

        String[] urlArry = weburl.split("/");
        StringBuffer smallIconUrl = new StringBuffer();
        for (int i = 0; i < urlArry.length; i++) {
            if (i == 0) {
                smallIconUrl.append(urlArry[i] + "/");
            } else {
                if (i < (urlArry.length - 1)) {
                    smallIconUrl.append(urlArry[i] + "/");
                } else {
                    smallIconUrl.append(urlArry[i]);
                }
                if (i == 3) {
                    smallIconUrl.append("small/");
                }
            }

        }

        return smallIconUrl.toString();

    }


    public static List<TopicBean> initDataBaseTopicBeanList(List<TopicBean> topicBeanList) {
        // State 0 is the plain list state, so reading items are flattened into their
        // sub-questions.
        return initDataBaseTopicBeanList(topicBeanList, 0);
    }


    /**
     * 转换所有的数据库拿到的topiclist，0代表列表，1代表答案解析，2代表错题解析时使用
     *
     * @param topicBeanList
     * @param state
     * @return
     */
    public static List<TopicBean> initDataBaseTopicBeanList(List<TopicBean> topicBeanList, int state) {
        //初始化
        for (int i = 0; i < topicBeanList.size(); i++) {
            // First pass: a top-level topic (pid -1) with no number yet takes its 1-based
            // position, so the third entry gets 3. A topic that already has a number, or has a
            // parent, keeps what it has.
            TopicBean mTopicBean = topicBeanList.get(i);
            // Numbers come from the position in the list before any flattening; a list already
            // flattened (a reading item replaced by its sub-questions) keeps the numbers it has.
            if (mTopicBean.getPid() == -1 && mTopicBean.getTopicPos() == 0) {//顶层题目设置题号
                mTopicBean.setTopicPos(i + 1);
            }
        }

        //初始化
        for (int i = 0; i < topicBeanList.size(); i++) {
            // Second pass: every topic first builds its attachment and content lists, then the
            // branch for its item type prepares type-specific data. The list is changed in place,
            // and the same list object is returned.
            TopicBean mTopicBean = topicBeanList.get(i);
            mTopicBean.initAttachList();
            mTopicBean.initTopicContentList();

            if ("singleChoice".equals(mTopicBean.getItemType()) || "multipleChoice".equals(mTopicBean.getItemType())) {
                // Options are built before the count below, since the multiple-choice count reads
                // the option list.
                mTopicBean.initOptionList();//初始化选项

                if ("singleChoice".equals(mTopicBean.getItemType())) {
                    mTopicBean.setSelectionNumber("1");
                } else if ("multipleChoice".equals(mTopicBean.getItemType())) {
                    // The selection number for multiple choice is the count of options whose
                    // isCorrect is "1": options marked 1, 0 and 1 give "2". Single choice always
                    // gets "1".
                    int correctAnswer = 0;
                    for (int j = 0; j < mTopicBean.getOptionList().size(); j++) {
                        if (mTopicBean.getOptionList().get(j).getIsCorrect() != null && mTopicBean.getOptionList().get(j).getIsCorrect().equals("1")) {
                            correctAnswer++;
                        }
                    }
                    mTopicBean.setSelectionNumber(correctAnswer + "");
                }

            } else if ("fillBlank".equals(mTopicBean.getItemType())) {
                // fillBlank and selectFillBlank receive the same setup; pinyinBlank builds pinyin
                // options instead of select options.
                mTopicBean.initFillBlankList();
                mTopicBean.initSelectFillBlankOptionList();

            } else if ("pinyinBlank".equals(mTopicBean.getItemType())) {
                mTopicBean.initFillBlankList();
                mTopicBean.initPinyinBlankOptionList();
            } else if ("selectFillBlank".equals(mTopicBean.getItemType())) {
                mTopicBean.initFillBlankList();
                mTopicBean.initSelectFillBlankOptionList();
            } else if ("match".equals(mTopicBean.getItemType())) {
                // The correct answer is a JSON array of objects, each with source and target
                // strings, one pair per match. The list is cleared first so a repeated call does
                // not add the pairs twice; if parsing fails partway, the pairs already added stay.
                mTopicBean.getMatchCorrectBeanList().clear();
                if (!TextUtils.isEmpty(mTopicBean.getCorrect())) {
                    try {
                        JSONArray jsonArray = new JSONArray(mTopicBean.getCorrect());
                        for (int a = 0; a < jsonArray.length(); a++) {
                            JSONObject correct = (JSONObject) jsonArray.get(a);
                            String userAnswer = correct.getString("source");//用户答案
                            String correctAnswer = correct.getString("target");//正确答案
                            MatchCorrectBean mMatchCorrectBean = new MatchCorrectBean(userAnswer, correctAnswer);
                            mTopicBean.getMatchCorrectBeanList().add(mMatchCorrectBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                mTopicBean.initOptionList();
            } else if ("judgement".equals(mTopicBean.getItemType())) {
                mTopicBean.initOptionList();//初始化选项
            } else if ("classify".equals(mTopicBean.getItemType())) { //归类
                mTopicBean.initOptionList();//初始化选项
                // Classification topics need their options, their classes and the correct class
                // assignments, built in that order.
                mTopicBean.initClassList();
                mTopicBean.initClassCorrectList();
            } else if ("drag".equals(mTopicBean.getItemType())) {
                mTopicBean.initOptionList();
                // Same source and target parsing as the match branch, into the drag answer list,
                // but here the options are built before the answers.
                mTopicBean.getDragCorrectAnswerList().clear();
                if (!TextUtils.isEmpty(mTopicBean.getCorrect())) {
                    try {
                        JSONArray jsonArray = new JSONArray(mTopicBean.getCorrect());
                        for (int a = 0; a < jsonArray.length(); a++) {
                            JSONObject correct = (JSONObject) jsonArray.get(a);
                            String userAnswer = correct.getString("source");//用户答案
                            String correctAnswer = correct.getString("target");//正确答案
                            MatchCorrectBean mMatchCorrectBean = new MatchCorrectBean(userAnswer, correctAnswer);
                            mTopicBean.getDragCorrectAnswerList().add(mMatchCorrectBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("axisFillBlank".equals(mTopicBean.getItemType())) {//轴填空
                mTopicBean.initFillBlankList();// 初始化填空
                mTopicBean.initAisFBBean(); //初始化轴填空题内容
            } else if ("oralMath".equals(mTopicBean.getItemType())) { //口算

                mTopicBean.initOptionList();//初始化选项
                // Oral arithmetic builds its options first, then its blanks.
                mTopicBean.initOralMathsBlank();

            } else if ("oralAnswer".equals(mTopicBean.getItemType())//语音
                    || "oralExpression".equals(mTopicBean.getItemType())
                    || "oralReadSing".equals(mTopicBean.getItemType())
                    || "oralSection".equals(mTopicBean.getItemType())
                    || "oralWord".equals(mTopicBean.getItemType())
                    || "oralChinese".equals(mTopicBean.getItemType())
                    || "oralSentence".equals(mTopicBean.getItemType())) {
                // All seven spoken-answer types share one speech evaluation setup.
                mTopicBean.initSpeechValuationBean();

            } else if ("reading".equals(mTopicBean.getItemType())) {//阅读理解
                // Reading items are flattened only in the list (0) and mistake book (2) states. In
                // state 1 a reading item stays whole, and its sub-list is left untouched.
                if (state == 0 || state == 2) {//列表和错题本
                    List<TopicBean> mSubList = mTopicBean.getSubList();
                    for (int k = 0; k < mSubList.size(); k++) {
                        TopicBean mSubTopicBean = mSubList.get(k);
                        // Each sub-question shares the reading item's number and gets its own
                        // 1-based sub-number, so a reading item numbered 4 with three questions
                        // yields topicPos 4 with subPos 1, 2 and 3.
                        mSubTopicBean.setTopicPos(mTopicBean.getTopicPos());
                        mSubTopicBean.setSubPos(k + 1);

                        // In the mistake book, the parent link is the reading item's mistake id,
                        // and each sub-question's own id becomes its mistake id. In the list, the
                        // parent link is the reading item's id.
                        if (state == 2) {//错题本
                            mSubTopicBean.setPid(mTopicBean.getMistakeId());
                            mSubTopicBean.setMistakeId(mSubTopicBean.getId());
                        } else {//其他（列表）
                            mSubTopicBean.setPid(mTopicBean.getId());
                        }


                        // Each sub-question copies the parent's title, exercise id, stem and
                        // attachment URL so it can be shown on its own once the parent is gone
                        // from the list.
                        mSubTopicBean.setpTitle(mTopicBean.getTitle());
                        mSubTopicBean.setExerciseId(mTopicBean.getExerciseId());
                        mSubTopicBean.setpTopic(mTopicBean.getTopic());
                        mSubTopicBean.setpAttachUrl(mTopicBean.getAttachUrl());
                        mSubTopicBean.initAttachList();
                        mSubTopicBean.initTopicContentList();

                        // Only choice, fill-in, select-fill and judgement sub-questions get
                        // type-specific setup here; other sub-question types get only attachments
                        // and content.
                        if (mSubTopicBean.getItemType().equals("singleChoice")
                                || mSubTopicBean.getItemType().equals("multipleChoice")) {
                            mSubTopicBean.initOptionList();
                            if ("singleChoice".equals(mSubTopicBean.getItemType())) {
                                mSubTopicBean.setSelectionNumber("" + 1);
                            } else if ("multipleChoice".equals(mSubTopicBean.getItemType())) {
                                int correctAnswer = 0;
                                for (int j = 0; j < mSubTopicBean.getOptionList().size(); j++) {
                                    if (mSubTopicBean.getOptionList().get(j).getIsCorrect() != null && mSubTopicBean.getOptionList().get(j).getIsCorrect().equals("1")) {
                                        correctAnswer++;
                                    }
                                }
                                mSubTopicBean.setSelectionNumber("" + correctAnswer);
                            }
                        } else if ("fillBlank".equals(mSubTopicBean.getItemType())) {

                            mSubTopicBean.initFillBlankList();
                            mSubTopicBean.initSelectFillBlankOptionList();
                        } else if ("selectFillBlank".equals(mSubTopicBean.getItemType())) {
                            mSubTopicBean.initFillBlankList();
                            mSubTopicBean.initSelectFillBlankOptionList();
                        } else if ("judgement".equals(mSubTopicBean.getItemType())) {
                            mSubTopicBean.initOptionList();//初始化选项
                        }
                    }
                    // The reading item is removed, and its sub-questions are inserted at the same
                    // index, keeping their order.
                    topicBeanList.remove(i);
                    topicBeanList.addAll(i, mSubList);    //添加子目录
                }

            }
        }
        return topicBeanList;
    }

    /**
     * 隐藏系统的软键盘
     */
    public static void hideSystemSofeKeyboard(Context context, EditText editText) {
        // From API 11, setShowSoftInputOnFocus(false) is called through reflection so that
        // focusing the field no longer raises the keyboard while its input type is kept. Older
        // versions clear the input type instead. Reflection failures are printed, and the hide
        // step below still runs.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Class cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
        // Hides a keyboard that is already showing for the field's window, since the step above
        // only affects later focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboard(Context context, EditText editText) {
        // A null field or context does nothing.
        if (editText != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }


    /***
     * 返回声音评测生成声音文件名称
     *
     * @param chapterId
     * @return
     */
    public static String getSpeechEvaluationAudioFileName(String chapterId) {
        return chapterId + ".wav";
    }

    public static final long stringDateformatToLong(String input) {
        // Parses a yyyy-MM-dd date at midnight in the default time zone and returns epoch
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(input);
        } catch (Exception e) {
            e.printStackTrace();
            date = new Date(2014, 1, 1);
            return date.getTime();
        }
        return date.getTime();
    }


    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {

        // Reads the status_bar_height dimension id from the platform's internal R$dimen class
        // through reflection and resolves it to pixels; any failure returns 0.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static ArrayList<String> getStringList(List<AttachBean> mAttachList, String attachType) {
        // A null list returns null rather than an empty list. TextUtils.equals lets a null file
        // type match a null attachType.
        if (mAttachList == null) {
            return null;
        }
        ArrayList<String> mArrayList = new ArrayList<>();
        for (int i = 0; i < mAttachList.size(); i++) {
            if (TextUtils.equals(mAttachList.get(i).getFileType(), attachType)) {
                mArrayList.add(mAttachList.get(i).getBrowFileUrl());
            }
        }

        return mArrayList;
    }


    /**
     * 获取某一类型的附件列表
     *
     * @return
     */
    public static ArrayList<AttachBean> getAttachBeanTypeList(List<AttachBean> mAttachList, String attachType) {
        // Keeps the original order. Every attachment needs a non-null file type, because equals is
        // called on it.
        ArrayList<AttachBean> mRecordList = new ArrayList<>();

        for (AttachBean httpAttachModel : mAttachList) {
            if (httpAttachModel.getFileType().equals(attachType)) {

                mRecordList.add(httpAttachModel);
            }
        }
        return mRecordList;
    }

    /**
     * 获取某一类型的附件列表
     *
     * @return
     */
    public static ArrayList<String> getAttachUrlTypeList(List<AttachBean> attachList, String attachType) {
        ArrayList<String> mRecordList = new ArrayList<>();

        for (AttachBean httpAttachModel : attachList) {
            if (httpAttachModel.getFileType().equals(attachType)) {

                // Prefers the remote URL and falls back to the local file path when the URL is
                // null or empty.
                mRecordList.add(TextUtils.isEmpty(httpAttachModel.getUrl()) ? httpAttachModel.getFileSdCardPath() :
                        httpAttachModel.getUrl());
            }
        }
        return mRecordList;
    }

    /**
     * 获取对应Url所在全部图片中的索引值
     *
     * @param mAttachBean
     * @return
     */
    public static int getAttachBeanIndex(List<AttachBean> mAttachList, AttachBean mAttachBean) {
        // Returns the position of the first attachment with the same URL. When none matches, the
        // count runs to the end and the list size is returned, one past the last index.
        int index = 0;
        for (AttachBean httpAttachModel : mAttachList) {
            if (httpAttachModel.getUrl().equals(mAttachBean.getUrl())) {
                break;
            }
            index++;
        }
        return index;
    }


    /***
     * 获取文件夹大小
     *
     * @param filePath 文件夹地址
     * @return
     */
    public static long getFolderSize(String filePath) {
        // Adds file lengths recursively through subdirectories. A single file returns its own
        // length, and a missing path returns 0.
        long size = 0;
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size += getFolderSize(files[i].getAbsolutePath());
                } else {
                    size += files[i].length();
                }
            }
        } else if (file.exists() && file.isFile()) {
            size += file.length();
        }
        return size;
    }


    /**
     * 获得指定日期的周
     *
     * @param date
     * @return
     */
    public static int getWeekOfYear(Date date) {
        // Weeks start on Monday, and week 1 must have all seven days in the year. Week 1 is
        // therefore the first full Monday-to-Sunday week, and days before it belong to the last
        // week of the previous year. The Date is read in the default time zone.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.MONDAY);
        gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        gc.setMinimalDaysInFirstWeek(7);
        gc.setTime(date);
        return gc.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 取得年最大周数
     *
     * @param year 指定年份
     * @return
     */
    public static int getMaxWeekNumOfYear(int year) {
        // Returns the week number of the last day of the year under the same rules. That day
        // cannot fall in the next year's week 1, which starts on the next year's first Monday, so
        // the result is 52 or 53.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.MONDAY);
        gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        gc.setMinimalDaysInFirstWeek(7);
        gc.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return getWeekOfYear(gc.getTime());
    }

    /**
     * 指定周的起始时间
     *
     * @param yearNum
     * @param weekNum
     * @return
     */
    public static Date getFirstDayOfWeek(int yearNum, int weekNum) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.MONDAY);
        gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        gc.setMinimalDaysInFirstWeek(7);
        // Only year, month and day are set, so the result keeps the current time of day.
        gc.set(Calendar.YEAR, yearNum);
        gc.set(Calendar.MONTH, Calendar.JANUARY);
        gc.set(Calendar.DATE, 7);
        gc = (GregorianCalendar) gc.clone();
        // January 7 always lies in week 1 (Monday start, seven-day minimum), so weekNum 0 is week
        // 1: January 7 of yearNum plus weekNum times seven days, snapped to that week's Monday.
        // For example, weekNum 2 means January 21, then back to its Monday.
        gc.add(Calendar.DATE, weekNum * 7);
        return getFirstDayOfWeek(gc.getTime());
    }

    /**
     * 指定周的结束时间
     *
     * @param yearNum
     * @param weekNum
     * @return
     */
    public static Date getLastDayOfWeek(int yearNum, int weekNum) {
        // Same anchor and week offset as getFirstDayOfWeek(int, int), but the result is moved to
        // that week's Sunday instead of its Monday.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.MONDAY);
        gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        gc.setMinimalDaysInFirstWeek(7);
        gc.set(Calendar.YEAR, yearNum);
        gc.set(Calendar.MONTH, Calendar.JANUARY);
        gc.set(Calendar.DATE, 7);
        gc = (GregorianCalendar) gc.clone();
        gc.add(Calendar.DATE, weekNum * 7);
        return getLastDayOfWeek(gc.getTime());
    }

    /**
     * 取得指定时间周的起始时间(该周星期一的时间)
     *
     * @param date
     * @return
     */
    public static Date getFirstDayOfWeek(Date date) {
        // Keeps the time of day and moves the date to the Monday of its own Monday-based week: a
        // Wednesday becomes the Monday two days earlier, and a Sunday the Monday six days earlier.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.MONDAY);
        gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        gc.setMinimalDaysInFirstWeek(7);
        gc.setTime(date);
        gc.set(Calendar.DAY_OF_WEEK, gc.getFirstDayOfWeek());
        return gc.getTime();
    }

    /**
     * 取得指定时间周的结束时间(该周星期日的时间)
     *
     * @param date
     * @return
     */
    public static Date getLastDayOfWeek(Date date) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.MONDAY);
        gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        gc.setMinimalDaysInFirstWeek(7);
        gc.setTime(date);
        // Monday is 2 in Calendar, so 2 + 6 gives 8, one past Saturday (7). The lenient calendar
        // resolves this to the Sunday that ends the Monday-based week, six days after its Monday.
        gc.set(Calendar.DAY_OF_WEEK, gc.getFirstDayOfWeek() + 6);
        return gc.getTime();
    }

    /**
     * Hashmap转url
     *
     * @return String
     */
    public static String HashMapToUrl(String webUrl, HashMap<String, String> hashMap) {
        StringBuffer uri = new StringBuffer();
        uri.append(webUrl);
        for (Map.Entry<String, String> stringStringEntry : hashMap.entrySet()) {
            if (uri.lastIndexOf("=") == -1) {
                uri.append(stringStringEntry.getKey());
                uri.append("=");
                uri.append(stringStringEntry.getValue());
            } else {

                uri.append("&");
                uri.append(stringStringEntry.getKey());
                uri.append("=");
                uri.append(stringStringEntry.getValue());
            }

        }

        return uri.toString();
    }


    /**
     * 检测应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkAPPExist(Context context, String packageName) {
        // Null or empty names return false. Otherwise the package manager lookup decides, and only
        // its not-found error means the app is absent.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static void installApk(Context context, String file) {
        File apkfile = new File(file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The file URI comes from ProviderUtils, which also receives the intent, and the MIME type
        // marks the file as an installable package. FLAG_ACTIVITY_NEW_TASK lets the activity start
        // from a non-Activity context.
        Uri data = ProviderUtils.getProviderUri(context, intent, new File(file));
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断是否有附件还为提交到服务器
     *
     * @return
     */
    public static boolean hasAttachNotCommit(List<AttachBean> mAttachList) {
        // Becomes true at the first attachment that is not a web URL; an empty list returns false.
        boolean mHasAttachNotCommit = false;
        for (AttachBean mAttachBean : mAttachList) {
            if (!mAttachBean.isWebUrl()) {
                mHasAttachNotCommit = true;
                break;
            }
        }
        return mHasAttachNotCommit;
    }

    /**
     * 清理某个文件夹内的所有文件和文件夹
     *
     * @return
     */
    public static void deleteCacheFile(String filePath) {

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // Deletes the path and everything under it, depth first. Each subdirectory is emptied by a
        // recursive call before it is deleted, because File.delete removes only empty directories,
        // and the given directory is deleted last.
        if (!file.isDirectory()) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    File[] subFiles = f.listFiles();
                    if (subFiles == null || subFiles.length == 0) {
                        f.delete();
                    } else {
                        deleteCacheFile(f.getAbsolutePath());
                        f.delete();
                    }
                } else {
                    f.delete();
                }
            }
            file.delete();
        }

    }

    public static Map<String, String> toMap(String params) {
        Map<String, String> body = null;
        if (params != null && params.indexOf("&") > -1
                && params.indexOf("=") > -1) {
            body = new HashMap<String, String>();
            String[] arry = params.split("&");
            for (String element : arry) {
                // Each element must have the form key=value with a non-empty value. "a=" splits to
                // one part, so keyValue[1] is out of bounds. When a key repeats, the last value
                // wins.
                String[] keyValue = element.split("=");
                body.put(keyValue[0], keyValue[1]);
            }
        }
        return body;
    }

    public static String getQueryString(String paramUrl, String key) {

        // Returns "" when toMap gives null or the key is absent, so getQueryString("a=1", "a")
        // returns "" because a single pair is not parsed.
        Map<String, String> paramMaps = toMap(paramUrl);
        if (paramMaps != null && paramMaps.get(key) != null) {
            return paramMaps.get(key).toString();
        }
        return "";
    }

    public static String getQiNiuUpLoadFileName(String fileUrl) {
        // The name joins the user id, eight random letters or digits and a one-second timestamp
        // with underscores, followed by the suffix FileUtils extracts from the source path.
        String suffix = FileUtils.getFileSuffix(fileUrl);
        return WisDomApplication.getInstance().getUserModule().getUserId() + "_" + getStringRandom(8) + "_" + new SimpleDateFormat(
                "yyyyMMddHHmmss").format(new Date()) + "." + suffix;
    }

    public static String getStringRandom(int length) {

        String val = "";
        Random random = new Random();

        //length为随机字符串的长度
        for (int i = 0; i < length; i++) {
            // Each position is a letter or a digit with equal chance, and a letter is uppercase
            // from 'A' (65) or lowercase from 'a' (97) with equal chance. Each particular letter
            // therefore appears with probability 1/104 and each digit 1/20; a length of 0 gives
            // "".
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int letterBase = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + letterBase);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }


    public static int getRandom(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }


    /***
     *
     * 提示权限被禁用弹出框
     *
     * void
     */
    public static void showPermissionDialog(Context context, String msg) {
        // Single-button dialog with a fixed title and confirm label. The listener only dismisses,
        // and the variable is final so the listener can reach the dialog.
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(msg);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }


    public static String getQiNiuImageThumbnail(String webUrl) {
        // Defaults to a 200 by 200 thumbnail.
        return getQiNiuImageThumbnail(webUrl, 200, 200);
    }

    public static String getQiNiuImageThumbnail(String webUrl, int w, int h) {
        int width = w;
        int height = h;
        String imgThumUrl = "";
        // A null or empty URL gives the empty string instead of a URL made only of parameters.
        if (!TextUtils.isEmpty(webUrl)) {
            return appendQiNiuThumbnailParams(webUrl, width, height);
        }
        return imgThumUrl;
    }

    /**
     * 拼接url后缀
     *
     * @param webUrl
     * @param w
     * @param h
     * @return
     */
    public static String appendQiNiuThumbnailParams(String webUrl, int w, int h) {
        int width = w;
        int height = h;

        width = width <= 0 ? 200 : width;
        height = height <= 0 ? 200 : height;


        webUrl += "?imageView2/1/w/" + width + "/h/" + height;


        return webUrl;
    }


    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Looks for the running process named after the package; any importance other than
        // foreground counts as background. If no process matches, false is returned, the same
        // answer as for the foreground.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(),
                        "此appimportace ="
                                + appProcess.importance
                                + ",context.getClass().getName()="
                                + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    public static void getNetBitmap(Context context, String imageUri) {
        // Downloads and decodes the image with GET and five-second connect and read timeouts. Only
        // an HTTP 200 response with a decodable body is saved; other codes and I/O errors are
        // printed and ignored. The call blocks, and Android rejects network use on the main
        // thread, so it must run off the main thread.
        HttpURLConnection conn = null;
        try {
            // 创建一个url对象
            URL url = new URL(imageUri);
            // 创建一个Httpconnection对象
            conn = (HttpURLConnection) url.openConnection();
            // 设置网络连接超时时间
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            // 设置请求方式
            conn.setRequestMethod("GET");
            // 获得服务器响应码
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                Bitmap bm = BitmapFactory.decodeStream(conn.getInputStream());


                if (bm != null) {
                    saveImageToGallery(context, bm);
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关闭连接
            if (conn != null) {
                // The connection is closed on every path, including after an exception.
                conn.disconnect();
            }
        }
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {

        SDFileManager sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // 首先保存图片
        File appDir = new File(sdFileManager.getLoaclCachePath());
        // mkdir creates only the last directory level, so the parent of the cache path must
        // already exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named by the current millisecond and written as JPEG at quality 100; write
        // errors are printed, and the later steps still run.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Adds the saved file to the media store, with the file name as its title; a missing
            // file is printed and skipped.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://16842794")));

        // getNetBitmap saves on a worker thread, where a Toast cannot be made: it is shown on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> showShortToast(context, "图片保存成功"));
    }


    public static String XXPhoneToSymbol(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Compares the code with every listed code in turn, with no early exit, so when a code is
        // listed twice the later assignment wins: "aa" ends as "ɑ:" and "y" ends as "j". Empty
        // input returns "".
        String symbolPhone = "";
        if (phone.equals("ih")) {
            symbolPhone = "i";
        }
//        <!-- a的音 -->
        if (phone.equals("ax")) {
            symbolPhone = "\u04d9";
        }
//        <!-- o的音 -->
        if (phone.equals("oo")) {
            symbolPhone = "ɔ";
        }
        if (phone.equals("aa")) {
            symbolPhone = "ɑ";
        }
//        <!-- 英语u发汉语o的音 实际是u -->
        if (phone.equals("uh")) {
            symbolPhone = "u";
        }
//        <!-- 短a -->
        if (phone.equals("ah")) {
            symbolPhone = "ʌ";
        }
//        <!-- 短e -->
        if (phone.equals("eh")) {
            symbolPhone = "e";
        }
//        <!-- æ的音 -->
        if (phone.equals("ae")) {
            symbolPhone = "æ";
        }

//        <!-- 长i的音 -->
        if (phone.equals("iy")) {
            symbolPhone = "i:";
        }
//        <!-- 发e的音， 本库没有收录的er -->
        if (phone.equals("er")) {
            symbolPhone = "\u04d9:";
        }
//        <!-- /ə/的音 -->
        if (phone.equals("axr")) {
            symbolPhone = "ɚ";
        }
//        <!-- o的音 -->
        if (phone.equals("ao")) {
            symbolPhone = "ɔ:";
        }
//        <!-- o和r连在一起的音有卷舌 -->
        if (phone.equals("aor")) {
            symbolPhone = "ɔr";
        }
//        <!-- 长u的音 -->
        if (phone.equals("uw")) {
            symbolPhone = "u:";
        }
//        <!-- 元音 -->
        if (phone.equals("y")) {
            symbolPhone = "ju:";
        }
//        <!-- a的音 -->
        if (phone.equals("aa")) {
            symbolPhone = "ɑ:";
        }
//        <!-- a和r连在一起的音有卷舌 -->
        if (phone.equals("aar")) {
            symbolPhone = "ɑr";
        }
//        <!-- ei -->
        if (phone.equals("ey")) {
            symbolPhone = "ei";
        }
//        <!-- ai -->
        if (phone.equals("ay")) {
            symbolPhone = "ai";
        }
//        <!-- oi -->
        if (phone.equals("oy")) {
            symbolPhone = "ɔi";
        }
//        <!-- au -->
        if (phone.equals("aw")) {
            symbolPhone = "au";
        }
//        <!-- ou -->
        if (phone.equals("ow")) {
            symbolPhone = "\u04d9u";
        }
        // <!-- er -->
        if (phone.equals("ir")) {
            symbolPhone = "i\u04d9";
        }
        // <!-- er -->
        if (phone.equals("ihr")) {
            symbolPhone = "ɪr";
        }
        // <!-- ar -->
        if (phone.equals("ar")) {
            symbolPhone = "\u025b\u04d9";
        }
        // <!-- er -->
        if (phone.equals("ehr")) {
            symbolPhone = "ɛr";
        }
        // <!-- ur -->
        if (phone.equals("ur")) {
            symbolPhone = "u\u04d9";
        }
        // <!-- uher -->
        if (phone.equals("uhr")) {
            symbolPhone = "ʊr";
        }
//        <!-- 辅音 -->
        if (phone.equals("p")) {
            symbolPhone = "p";
        }
        if (phone.equals("b")) {
            symbolPhone = "b";
        }
        if (phone.equals("t")) {
            symbolPhone = "t";
        }
        if (phone.equals("d")) {
            symbolPhone = "d";
        }
        if (phone.equals("k")) {
            symbolPhone = "k";
        }
        if (phone.equals("g")) {
            symbolPhone = "g";
        }
        if (phone.equals("l")) {
            symbolPhone = "l";
        }
        if (phone.equals("r")) {
            symbolPhone = "r";
        }
        if (phone.equals("m")) {
            symbolPhone = "m";
        }
        if (phone.equals("n")) {
            symbolPhone = "n";
        }

        if (phone.equals("ng")) {
            symbolPhone = "ŋ";
        }

//        <!-- hh -->
        if (phone.equals("hh")) {
            symbolPhone = "h";
        }
        if (phone.equals("s")) {
            symbolPhone = "s";
        }
        if (phone.equals("z")) {
            symbolPhone = "z";
        }
//        <!-- 类似于th -->
        if (phone.equals("th")) {
            symbolPhone = "θ";
        }
//        <!-- 类似于z，发音比z稍长 -->
        if (phone.equals("dh")) {
            symbolPhone = "ð";
        }
        if (phone.equals("f")) {
            symbolPhone = "f";
        }
        if (phone.equals("v")) {
            symbolPhone = "v";
        }
//        <!-- 半元音 -->
        if (phone.equals("w")) {
            symbolPhone = "w";
        }
//        <!-- 提示一下 ，y的音标实际上是j -->
        if (phone.equals("y")) {
            symbolPhone = "j";
        }
//        <!-- sh的音，在词中要发√的长音 -->
        if (phone.equals("sh")) {
            symbolPhone = "ʃ";
        }
//        <!-- 英语j-like的音， 在英语中实际上没见过，但在词典中确实存在 -->
        if (phone.equals("zh")) {
            symbolPhone = "ʒ";
        }
//        <!-- ch的音 -->
        if (phone.equals("ch")) {
            symbolPhone = "t" + "ʃ";
        }
//        <!-- j的音 -->
        if (phone.equals("jh")) {
            symbolPhone = "d" + "ʒ";
        }
//        <!-- ts -->
        if (phone.equals("ts")) {
            symbolPhone = "t" + "s";
        }
//        <!-- dz -->
        if (phone.equals("dz")) {
            symbolPhone = "d" + "z";
        }
//        <!-- tr -->
        if (phone.equals("tr")) {
            symbolPhone = "t" + "r";
        }
//        <!-- dr -->
        if (phone.equals("dr")) {
            symbolPhone = "d" + "r";
        }
        // A code with no entry leaves symbolPhone empty and is returned unchanged, so "xx" returns
        // "xx".
        if (TextUtils.isEmpty(symbolPhone)) {
            return phone;
        }
        return symbolPhone;
    }


    /**
     * 根据字符串得到对应的图片资源（首页头部）
     *
     * @param tCode
     * @return
     */
    public static int getHomeIconDrawableByCode(String tCode) {
        // -1 marks an unknown code and is not a drawable id, so callers must check for it.
        // Matching is exact and case-sensitive, and a null code throws.
        int res = -1;
        if (tCode.equals("reading")) {
            res = R.drawable.home_top_icon_reading;
        } else if (tCode.equals("sound")) {
            res = R.drawable.home_top_icon_sound;
        } else if (tCode.equals("ebook")) {
            res = R.drawable.home_top_icon_ebook;
        } else if (tCode.equals("microclass")) {
            res = R.drawable.home_top_icon_mircovideo;
        } else if (tCode.equals("tool")) {
            res = R.drawable.home_top_icon_tools;
        } else if (tCode.equals("Chinese")) {
            res = R.drawable.home_icon_chinese;
        } else if (tCode.equals("English")) {
            res = R.drawable.home_icon_english;
        } else if (tCode.equals("Math")) {
            res = R.drawable.home_icon_maths;
        } else if (tCode.equals("Other")) {
            res = R.drawable.home_icon_other;
        } else if (tCode.equals("classify")) {
            res = R.drawable.home_icon_catalog;
        } else if (tCode.equals("国学")) {
            res = R.drawable.home_icon_sinology;
        } else if (tCode.equals("艺术")) {
            res = R.drawable.home_icon_art;
        } else if (tCode.equals("故事")) {
            res = R.drawable.home_icon_story;
        } else if (tCode.equals("绘本")) {
            res = R.drawable.home_icon_picture_books;
        }

        return res;
    }


    /**
     * 正则表达式：判断字符串是否全为数字
     */
    public static boolean isNumeric(String mobiles) {
        // The star allows zero digits, so the empty string counts as numeric; any sign, space or
        // decimal point fails.
        String str = "[0-9]*";
        Pattern p = Pattern.compile(str);
        java.util.regex.Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 判断传入手机号是否是有效的手机号
     *
     * @param num
     * @return
     */
    public static boolean isChinaPhoneLegal(String num) throws PatternSyntaxException {
        // Eleven digits: a three-digit prefix from the listed ranges followed by exactly eight
        // digits. For example 13812345678 matches, while 15412345678 fails because 15 must not be
        // followed by 4.
        String regExp = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(num);
        return m.matches();
    }


    /**
     * 防止快速点击导致的应用崩溃等问题（按理来说快速点击不会导致应用崩溃等）
     *
     * @return boolean
     */
    public static boolean isFastDoubleClick() {
        // A click less than 1000 ms after the last accepted click returns true and leaves
        // lastClickTime unchanged, so the window is measured from the last accepted click:
        // accepted at 5000, then 5600 is rejected and 6100 is accepted. The state is static, so it
        // is shared by every caller.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * 将double类型的数据转换为保留一位小数点的float类型 注意
     * 1.float类型和double类型都有几位的误差 但是如果必要，我们可以牺牲一点精度
     * 2.当位数过多时 会强制四舍五入 如2.33*10=23.300000000000001 (2.33 位参数)
     */
    public static float convertOneDecimal(double value) {
        // DecimalFormat rounds half-even to one decimal, and the text is parsed back into a float:
        // 2.26 gives 2.3 and 2.25 gives 2.2.
        DecimalFormat fnum = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足
        return Float.parseFloat(fnum.format(value));
    }


    /**
     * 是否打开GPS
     */
    public static final boolean isGPSOpen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }
        return false;

    }

    /**
     * 强制帮用户打开GPS
     *
     * @param context
     */
    public static final void openGPS(Context context) {
        // Builds an explicit broadcast to the settings package's widget provider with a fixed data
        // URI and fires it through a PendingIntent; a CanceledException is printed and ignored.
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获得随机的颜色值
     */
    public static int getRandomColor() {
        Random rand = new Random();
        // Each channel is drawn on its own from 0 to 255, and the color is fully opaque.
        return Color.rgb(rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
    }

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        // Every character listed inside the brackets, full-width marks included, is removed
        // wherever it occurs; null input gives "".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        return m.replaceAll("");
    }


    /***
     *
     * 获取正确答案图片 索引值问题
     *
     * @param imgList
     * @param imagePath
     * @return
     * int
     */
    public static int getIndex(ArrayList<String> imgList, String imagePath) {
        // Returns the first index whose entry equals imagePath. No match, a null list and an empty
        // list all return 0, the same as a match at the first position.
        int index = 0;
        if (imgList == null || imgList.size() == 0) {
            return index;
        }
        for (int i = 0; i < imgList.size(); i++) {
            if (TextUtils.equals(imgList.get(i), imagePath)) {
                index = i;
                break;
            }

        }
        return index;

    }


    /***
     *
     * 根据分数来获取颜色 默认颜色 当score in [0,100] 之外时
     *
     * @return
     * String
     */
    public static String getTextColorByScore(int score) {
        String color = "";
        String defaultColor = "#78839d";
        // Four bands: 0 to 59, 60 to 99, exactly 100, and everything else, including negatives and
        // values over 100, which get the default color.
        if (score < 60 && score >= 0) {
            color = "#FD7E4A";
        } else if (score <= 99 && score >= 60) {
            color = "#6BD52A";
        } else if (score == 100) {
            color = "#44ACF0";
        } else {
            color = defaultColor;
        }
        return color;
    }

}
