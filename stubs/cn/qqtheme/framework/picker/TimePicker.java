// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.TimePicker): an hour-minute dialog built on
// android's own TimePicker, kept inside the given range. Picked values come back as two-digit strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Locale;

public class TimePicker {

    public static final int HOUR_24 = 0;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private final Activity activity;
    private final int mode;
    private int contentLeftRightPadding;
    private int contentTopBottomPadding;
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;
    private int selectedHour;
    private int selectedMinute;
    private OnTimePickListener onTimePickListener;

    public TimePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** The wheels' width split; android's picker lays itself out, so this has no effect here. */
    public void setUseWeight(boolean useWeight) {
    }

    /** Whether the wheels wrap round; android's picker decides that itself. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /** The line above the wheels; android's picker has none. */
    public void setTopLineVisible(boolean topLineVisible) {
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setContentPadding(int leftRight, int topBottom) {
        contentLeftRightPadding = leftRight;
        contentTopBottomPadding = topBottom;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    public void show() {
        final android.widget.TimePicker view = new android.widget.TimePicker(activity);
        view.setPadding(contentLeftRightPadding, contentTopBottomPadding, contentLeftRightPadding, contentTopBottomPadding);
        view.setIs24HourView(mode == HOUR_24);
        clampSelected();
        view.setHour(selectedHour);
        view.setMinute(selectedMinute);
        view.setOnTimeChangedListener(new android.widget.TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(android.widget.TimePicker v, int hourOfDay, int minute) {
                selectedHour = hourOfDay;
                selectedMinute = minute;
                // 超出范围时拨回边界
                if (clampSelected()) {
                    view.setHour(selectedHour);
                    view.setMinute(selectedMinute);
                }
            }
        });
        new AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onTimePickListener != null) {
                            // Hours come back as 00 to 23 even when the view shows AM and PM; the
                            // library's 12-hour mode offers 1 to 12.
                            onTimePickListener.onTimePicked(pad(selectedHour), pad(selectedMinute));
                        }
                    }
                })
                .show();
    }

    /** Moves the selection into the range; true if it moved. */
    private boolean clampSelected() {
        int selected = selectedHour * 60 + selectedMinute;
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        int clamped = Math.max(start, Math.min(end, selected));
        selectedHour = clamped / 60;
        selectedMinute = clamped % 60;
        return clamped != selected;
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
