/*
 * Wraps the platform date picker dialog so that its negative button reports cancellation through
 * the same OnDateSetListener, using year 0, month -1 and day 0 as the marker; it also exposes the
 * picker's minimum date.
 */
package com.cyrevel.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 日期选择对话框：点“取消”时回调 onDateSet(view, 0, -1, 0)，调用方据此识别取消
 */
public class DatePickerAlertDialog extends DatePickerDialog {

    public DatePickerAlertDialog(Context context, final OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
        // This replaces the default negative button. Callers detect cancellation by testing month
        // == -1, because a real date always arrives with a month from 0 to 11.
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDateSet(getDatePicker(), 0, -1, 0);
                }
            }
        });
    }

    public void setMinDate(long minDate) {
        getDatePicker().setMinDate(minDate);
    }
}
