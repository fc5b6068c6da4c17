// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker): a year-month-day dialog built on
// android's own DatePicker. Picked values come back as strings, the month and day padded to two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int topPadding;
    private int contentLeftRightPadding;
    private int contentTopBottomPadding;
    private int[] rangeStart;
    private int[] rangeEnd;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private CharSequence titleText;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private AlertDialog dialog;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** The wheels' width split; android's picker lays itself out, so this has no effect here. */
    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setContentPadding(int leftRight, int topBottom) {
        contentLeftRightPadding = leftRight;
        contentTopBottomPadding = topBottom;
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** Whether the later wheels jump back to their first item when an earlier one turns; android's picker keeps them. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (dialog != null) {
            dialog.setTitle(text);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return pad(selectedMonth);
    }

    public String getSelectedDay() {
        return pad(selectedDay);
    }

    public void show() {
        android.widget.DatePicker view = new android.widget.DatePicker(activity);
        view.setPadding(contentLeftRightPadding, topPadding + contentTopBottomPadding,
                contentLeftRightPadding, contentTopBottomPadding);
        long min = Long.MIN_VALUE;
        long max = Long.MAX_VALUE;
        if (rangeStart != null) {
            min = millis(rangeStart[0], rangeStart[1], rangeStart[2]);
            view.setMinDate(min);
        }
        if (rangeEnd != null) {
            max = millis(rangeEnd[0], rangeEnd[1], rangeEnd[2]);
            view.setMaxDate(max);
        }
        // 选中的日期不能超出范围
        long selected = Math.max(min, Math.min(max, millis(selectedYear, selectedMonth, selectedDay)));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(selected);
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
        view.init(selectedYear, selectedMonth - 1, selectedDay, new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker v, int year, int monthOfYear, int dayOfMonth) {
                int month = monthOfYear + 1;
                boolean yearChanged = year != selectedYear;
                boolean monthChanged = month != selectedMonth;
                boolean dayChanged = dayOfMonth != selectedDay;
                selectedYear = year;
                selectedMonth = month;
                selectedDay = dayOfMonth;
                if (onWheelListener == null) {
                    return;
                }
                if (yearChanged) {
                    // Without setRangeStart the year index is always 0 here; the library counts
                    // from the first year on its default wheel.
                    int first = rangeStart != null ? rangeStart[0] : year;
                    onWheelListener.onYearWheeled(year - first, getSelectedYear());
                }
                if (monthChanged) {
                    // The month and day indexes count from January and from the 1st even when the
                    // range start trims the list; the library counts from the first item on its
                    // wheel.
                    onWheelListener.onMonthWheeled(month - 1, getSelectedMonth());
                }
                if (dayChanged) {
                    onWheelListener.onDayWheeled(dayOfMonth - 1, getSelectedDay());
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onDatePickListener != null) {
                            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                        }
                    }
                });
        if (titleText != null) {
            builder.setTitle(titleText);
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private static long millis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
