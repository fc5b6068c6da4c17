/*
 * Shows a date dialog and, when showTime is on (the default), a 24-hour time dialog after it, then
 * hands the result to the ResultHandler. Both dialogs write into one Calendar created in show, so
 * seconds are zeroed only when a time is picked. Without a time step, the time of day of the
 * initial date, or of now, is kept. startDate and endDate bound only the date dialog.
 */
package com.cyrevel.homework.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期（可选时间）选择：先选日期，showTime 为 true 时再选时分，结果交给 ResultHandler
 */
public class DateTimePicker {

    private Context context;
    private ResultHandler handler;
    private Date startDate;
    private Date endDate;
    private boolean showTime = true;

    public DateTimePicker(Context context, ResultHandler handler, Date startDate, Date endDate) {
        this.context = context;
        this.handler = handler;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void showTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * 以 date 为初始值显示
     */
    public void show(Date date) {
        // Starts from the current moment when date is null.
        final Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                if (showTime) {
                    new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calendar.set(Calendar.MINUTE, minute);
                            calendar.set(Calendar.SECOND, 0);
                            deliver(calendar.getTime());
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                } else {
                    deliver(calendar.getTime());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            // The minimum is set one second before startDate, so startDate itself is within the
            // bound.
            dateDialog.getDatePicker().setMinDate(startDate.getTime() - 1000);
        }
        // The maximum applies only when endDate is after startDate or there is no start; an end at
        // or before the start leaves no upper bound.
        if (endDate != null && (startDate == null || endDate.after(startDate))) {
            dateDialog.getDatePicker().setMaxDate(endDate.getTime());
        }
        dateDialog.show();
    }

    /**
     * With a null handler the pick does nothing.
     */
    private void deliver(Date date) {
        if (handler != null) {
            handler.handle(date);
        }
    }

    public interface ResultHandler {
        void handle(Date date);
    }
}
