/*
 * Runs a two-step date-range picker in a bottom sheet. The first list offers week, month, quarter
 * or year; picking one replaces the list, in the same open window, with every period of that kind
 * from 2017 to today, newest first. popuState is 0 for the type list and 1 to 4 for week, month,
 * quarter and year, and the same number goes into each generated StudyRecordDateBean and to the
 * adapter. The init*List methods rebuild studyRecordDateList and call resetAdapter(), which
 * chooses the title and data from popuState. Tapping a period hands its bean to the listener and
 * closes the sheet.
 */
package com.cyrevel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.StudyRecordSelectDatePopuAdapter;
import com.cyrevel.wisdom.bean.StudyRecordDateBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StudyRecordSelectDatePopuWindow implements View.OnClickListener, StudyRecordSelectDatePopuAdapter.StudyRecordPopuListener {
    private Activity activity;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private Button alertCancel;
    private StudyRecordSelectDatePopuAdapter adapter;
    private PopupWindow popupWindow;
    private View anchorView;
    private View rootView;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private int popuState = -1; // 0 获取日期选择方法  1：week 2：month 3：season 4：year
    private List<String> dateTypeList = new ArrayList<>();    // 日期选择方法
    /**
     * Shared by all four period kinds; each init*List method clears it before filling it, so kinds
     * never mix, and onItemClick() indexes it in displayed order.
     */
    private List<StudyRecordDateBean> studyRecordDateList = new ArrayList<>();
    private StudyRecordSelectDateListener listener;
    private Button popuTitle;

    public StudyRecordSelectDatePopuWindow(Activity activity, StudyRecordSelectDateListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popu_teacher_choose_discipline_recycler_list, null);
    }


    /**
     * 弹出日期类型选择
     *
     * @param v
     */
    public void showDateTypeSelected(View v) {
        // Resetting to 0 makes even a reused window rebind the type list, not the period list from
        // the last use.
        popuState = 0;
        initDateTypeList();
        show(v);
    }

    private void initDateTypeList() {
        // Cleared and refilled on every call, so reopening never duplicates the four entries;
        // their order fixes the position-to-state mapping in onItemClick().
        dateTypeList.clear();
        dateTypeList.add("选择周");
        dateTypeList.add("选择月");
        dateTypeList.add("选择季度");
        dateTypeList.add("选择年");
    }


    /**
     * The content is bound in initView() only while popupWindow is null. Moving from the first
     * step to the second, or opening a window closed by Back or a touch outside, rebinds through
     * resetAdapter() on the same window.
     */
    public void show(View view) {
        anchorView = view;
        // Calling show() directly, without showDateTypeSelected(), reopens whatever step popuState
        // last held.
        if (popupWindow == null) {
            initPupWindow();
            initView();
        } else {
            resetAdapter();
        }
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initPupWindow() {
        popupWindow = new PopupWindow(rootView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null) {
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.upAnimation);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.discipline_recycler_view);
        alertCancel = rootView.findViewById(R.id.alert_cancel);
        popuTitle = rootView.findViewById(R.id.popu_title);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new StudyRecordSelectDatePopuAdapter(activity, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        alertCancel.setOnClickListener(this);
        alertCancel.setText("取消");

        // Runs only after the adapter and popuTitle are assigned, since resetAdapter() writes to
        // both; with popuState -1 it binds nothing.
        resetAdapter();

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void resetAdapter() {
        // Each period state passes popuState as the adapter's second argument; any other value
        // leaves the previous title and contents in place.
        if (popuState == 0) {
            popuTitle.setText("选择时间范围");
            adapter.setStringList(dateTypeList);
        } else if (popuState == 4) {
            popuTitle.setText("选择年");
            adapter.setDataList(studyRecordDateList, popuState);
        } else if (popuState == 3) {
            popuTitle.setText("选择季度");
            adapter.setDataList(studyRecordDateList, popuState);
        } else if (popuState == 2) {
            popuTitle.setText("选择月");
            adapter.setDataList(studyRecordDateList, popuState);
        } else if (popuState == 1) {
            popuTitle.setText("选择周");
            adapter.setDataList(studyRecordDateList, popuState);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alert_cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Step one: the new state is position + 1, following the order of initDateTypeList(). For
        // example, position 2 (quarter) sets popuState 3 and builds the quarter list, and the
        // sheet stays open while it is rebound in place.
        if (popuState == 0) {
            if (position == 3) {
                popuState = 4;
                initYearList();
            } else if (position == 2) {
                popuState = 3;
                initSeasonList();
            } else if (position == 1) {
                popuState = 2;
                initMonthList();
            } else if (position == 0) {
                popuState = 1;
                initWeekList();
            }
        } else if (popuState == 4 || popuState == 3 || popuState == 2 || popuState == 1) {
            // Step two: the bean is read from the reversed, newest-first list the adapter shows;
            // the sheet closes whether or not a listener is set.
            if (listener != null) {
                listener.onDateItemClick(studyRecordDateList.get(position));
            }
            dismiss();
        }
    }

    private void initWeekList() {
        studyRecordDateList.clear();
        Calendar calendar = Calendar.getInstance();
        // Weeks start on Monday and week 1 must lie wholly within the year, so WEEK_OF_YEAR counts
        // full Monday-to-Sunday weeks.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        Date date = new Date();
        calendar.setTime(date);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentWeekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // Early January days before week 1 are reported as the previous year's last week.
        if (calendar.get(Calendar.MONTH) == Calendar.JANUARY && currentWeekOfYear > 5) {
            // The current year then contributes no weeks, and the list starts with the previous
            // year's entries.
            currentWeekOfYear = 0;
        }
        // Covers every year from 2017 through the current one; a clock set before 2017 leaves the
        // list empty.
        for (int i = 0; i <= currentYear - 2017; i++) {

            // The current year gets week indexes 0 to currentWeekOfYear - 1, and earlier years get
            // all 53 indexes, 0 to 52. In 2019 with WEEK_OF_YEAR 10 the list holds 53 + 53 + 10 =
            // 116 entries.
            if (i == currentYear - 2017) {
                for (int j = 0; j < currentWeekOfYear; j++) {
                    StudyRecordDateBean temp = new StudyRecordDateBean();
                    temp.setDateType(1);
                    temp.setYear(2017 + i);
                    temp.setWeek(j);
                    String title = getWeekDes(temp);
                    temp.setWeekDes(title);
                    studyRecordDateList.add(temp);
                }
            } else {
                for (int j = 0; j < 53; j++) {
                    StudyRecordDateBean temp = new StudyRecordDateBean();
                    temp.setDateType(1);
                    temp.setYear(2017 + i);
                    temp.setWeek(j);
                    String title = getWeekDes(temp);
                    temp.setWeekDes(title);
                    studyRecordDateList.add(temp);
                }

            }
        }
        // Reversal puts the highest week index of the current year first and 2017's index 0 last.
        Collections.reverse(studyRecordDateList);
        resetAdapter();
    }

    /**
     * Formats the first and last day that CommonUtils returns for the week as month/day pairs,
     * adding 1 because Calendar.MONTH is zero-based; a week from 30 December to 5 January reads
     * "12/30 - 1/5".
     */
    private String getWeekDes(StudyRecordDateBean temp) {
        Calendar calendar_start = Calendar.getInstance();
        calendar_start.setFirstDayOfWeek(Calendar.MONDAY);
        calendar_start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar_start.setMinimalDaysInFirstWeek(7);
        calendar_start.setTime(CommonUtils.getFirstDayOfWeek(temp.getYear(), temp.getWeek()));
        Calendar calendar_end = Calendar.getInstance();
        calendar_end.setFirstDayOfWeek(Calendar.MONDAY);
        calendar_end.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar_end.setMinimalDaysInFirstWeek(7);
        calendar_end.setTime(CommonUtils.getLastDayOfWeek(temp.getYear(), temp.getWeek()));
        return (calendar_start.get(Calendar.MONTH) + 1) + "/" + calendar_start.get(Calendar.DAY_OF_MONTH) + " - " + (calendar_end.get(Calendar.MONTH) + 1) + "/" + calendar_end.get(Calendar.DAY_OF_MONTH);
    }

    private void initMonthList() {
        studyRecordDateList.clear();
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int currentYear = calendar.get(Calendar.YEAR);
        // Shifted to 1-12 so it doubles as the number of months listed for the current year.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        for (int i = 0; i <= currentYear - 2017; i++) {
            // Earlier years list months 1-12 and the current year lists 1 through the current
            // month: in March 2019 that is 12 + 12 + 3 = 27 entries, reversed to run from 2019/3
            // down to 2017/1.
            if (i < currentYear - 2017) {
                for (int j = 0; j < 12; j++) {
                    StudyRecordDateBean temp = new StudyRecordDateBean();
                    temp.setDateType(2);
                    temp.setYear(2017 + i);
                    temp.setMonth(j + 1);
                    studyRecordDateList.add(temp);
                }
            } else {
                for (int j = 0; j < currentMonth; j++) {
                    StudyRecordDateBean temp = new StudyRecordDateBean();
                    temp.setDateType(2);
                    temp.setYear(2017 + i);
                    temp.setMonth(j + 1);
                    studyRecordDateList.add(temp);
                }
            }
        }
        Collections.reverse(studyRecordDateList);
        resetAdapter();
    }

    private void initSeasonList() {
        studyRecordDateList.clear();
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int currentYear = calendar.get(Calendar.YEAR);
        // The 1-based month is mapped to a quarter, so in August the current year lists quarters 1
        // to 3.
        int currentSeason = getSeasonByMonth(calendar.get(Calendar.MONTH) + 1);
        for (int i = 0; i <= currentYear - 2017; i++) {
            if (i < currentYear - 2017) {
                for (int j = 0; j < 4; j++) {
                    StudyRecordDateBean temp = new StudyRecordDateBean();
                    temp.setDateType(3);
                    temp.setYear(2017 + i);
                    temp.setSeason(j + 1);
                    studyRecordDateList.add(temp);
                }
            } else {
                for (int j = 0; j < currentSeason; j++) {
                    StudyRecordDateBean temp = new StudyRecordDateBean();
                    temp.setDateType(3);
                    temp.setYear(2017 + i);
                    temp.setSeason(j + 1);
                    studyRecordDateList.add(temp);
                }
            }
        }
        Collections.reverse(studyRecordDateList);
        resetAdapter();
    }

    private void initYearList() {
        studyRecordDateList.clear();
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int currentYear = calendar.get(Calendar.YEAR);
        // Years are added from the current year down to 2017, already newest first, so no reversal
        // follows; in 2019 the list is 2019, 2018, 2017.
        for (int i = 0; i <= currentYear - 2017; i++) {
            StudyRecordDateBean temp = new StudyRecordDateBean();
            temp.setDateType(4);
            temp.setYear(currentYear - i);
            studyRecordDateList.add(temp);
        }
        resetAdapter();
    }

    /**
     * Months 1-3, 4-6 and 7-9 map to quarters 1, 2 and 3; any other value, including 10-12, falls
     * through to 4.
     */
    private int getSeasonByMonth(int month) {
        int season = 1;
        switch (month) {
            case 1:
            case 2:
            case 3:
                season = 1;
                break;
            case 4:
            case 5:
            case 6:
                season = 2;
                break;
            case 7:
            case 8:
            case 9:
                season = 3;
                break;
            default:
                season = 4;
                break;
        }
        return season;
    }


    /**
     * Called once with the chosen period before the sheet closes; the bean carries date type 1 to
     * 4 and its year, plus the week, month or season field for the first three types.
     */
    public interface StudyRecordSelectDateListener {
        void onDateItemClick(StudyRecordDateBean studyRecordDate);
    }
}
