/*
 * Static helpers for Android views: a depth-first search for a view whose tag under a given key
 * equals a string, fixed grey and theme color strings with parsed int versions, GradientDrawable
 * backgrounds built from fill, stroke and corner radius, a mapping of day codes to Chinese weekday
 * labels, and an EditText hint sized by a span. The methods share no state. Each parse getter
 * calls its matching string getter, and the style methods pass their color strings through
 * Color.parseColor, which throws IllegalArgumentException on a string it cannot read.
 */
package com.lornevik.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

public class ViewUtils {
    /**
     * Searches depth-first in pre-order, checking the view itself before its children and the
     * children in index order, so the first match in layout order wins. Returns null when itemView
     * is null or nothing matches. A null tag fails the instanceof check, and a null targetTag
     * never equals a String tag, so neither case can match.
     */
    public static View findViewByKeyTag(View itemView, int key, String targetTag) {
        if (itemView == null) return null;
        View targetView = null;
        Object tag = itemView.getTag(key);
        if (tag != null && tag instanceof String) if (TextUtils.equals((String) tag, targetTag)) {
            return itemView;
        }
        if (itemView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) itemView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = viewGroup.getChildAt(i);
                targetView = findViewByKeyTag(view, key, targetTag);
                // Stops at the first child subtree that returns a match. If no child matches,
                // targetView stays null from the last call.
                if (targetView != null) break;
            }
        }
        return targetView;

    }

    public static String getThemeColorString() {
        return "#83BDFD";
    }

    public static String getBlackColor() {
        return "#333333";
    }

    public static String getBlackColor1() {
        return "#666666";
    }

    public static String getBlackColor2() {
        return "#999999";
    }

    /**
     * Each parse getter turns a six-digit string into an ARGB int with full alpha, so "#333333"
     * becomes the opaque value 0xFF333333.
     */
    public static int getThemeParseColor() {
        return Color.parseColor(getThemeColorString());
    }

    public static int getBlackParseColor() {
        return Color.parseColor(getBlackColor());
    }

    public static int getBlackParseColor1() {
        return Color.parseColor(getBlackColor1());
    }

    public static int getBlackParseColor2() {
        return Color.parseColor(getBlackColor2());
    }

    /**
     * 设置view样式 边框
     *
     * @param view
     * @param bgColor     背景颜色#ffffff
     * @param corner      圆角px
     * @param borderColor 边框颜色#ffffff
     * @param width       边框宽度px
     */
    public static void setViewStyle(View view, String bgColor, float corner, String borderColor, int width) {
        // Builds a new drawable on each call so that views never share one, and replaces whatever
        // background the view had. The stroke width is in px, and the radius is applied to all
        // four corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(width, Color.parseColor(borderColor));
        gradientDrawable.setColor(Color.parseColor(bgColor));
        gradientDrawable.setCornerRadius(corner);
        view.setBackground(gradientDrawable);
    }

    /**
     * view背景色
     *
     * @param view
     * @param bgColor #ffffff
     * @param corner
     */
    public static void setViewBGColor(View view, String bgColor, float corner) {
        // Sets only a fill and a radius, with no stroke.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(bgColor));
        gradientDrawable.setCornerRadius(corner);
        view.setBackground(gradientDrawable);
    }

    /**
     * 设置view样式 边框
     *
     * @param view
     * @param color  边框颜色#ffffff
     * @param width  边框宽度px
     * @param corner 圆角px
     */
    public static void setViewBorder(View view, String color, int width, float corner) {
        // Sets no fill color, so only the border is drawn over a transparent interior.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(width, Color.parseColor(color));
        gradientDrawable.setCornerRadius(corner);
        view.setBackground(gradientDrawable);
    }

    /**
     * Keeps the order, size and duplicates of the input. Unknown codes come back as empty strings.
     */
    public static ArrayList<String> weekToString(ArrayList<String> weekDayArr) {
        ArrayList<String> result = new ArrayList<>();
        for (String day : weekDayArr) result.add(dayToString(day));
        return result;
    }

    public static String dayToString(String day) {
        String weekDay = "";
        // A String switch compares with equals, so a null day throws NullPointerException. Codes
        // "1" to "7" run from Monday to Sunday, and any other code, such as "0" or "8", leaves
        // weekDay as "".
        switch (day) {
            case "1":
                weekDay = "周一";
                break;
            case "2":
                weekDay = "周二";
                break;
            case "3":
                weekDay = "周三";
                break;
            case "4":
                weekDay = "周四";
                break;
            case "5":
                weekDay = "周五";
                break;
            case "6":
                weekDay = "周六";
                break;
            case "7":
                weekDay = "周日";
                break;
        }
        return weekDay;
    }

    /**
     * 设置editText hint字体大小
     *
     * @param editText
     * @param hint
     * @param size
     */
    public static void setHintTextSize(EditText editText, String hint, final int size) {
        SpannableString ss = new SpannableString(hint);
        // The second argument true makes size a dip value, so it scales with screen density.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        // The span covers the whole hint. The SpannedString wrapper gives setHint an unmodifiable
        // copy of the text.
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }
}
