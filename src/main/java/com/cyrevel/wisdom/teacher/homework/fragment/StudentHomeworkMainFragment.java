/*
 * Hosts a student homework screen with two tabs, each backed by a child fragment that is added
 * once into fragment_container and then shown or hidden. currentState records which tab is visible
 * and makes repeated taps on it a no-op. The date row opens a bottom menu with two entries, all
 * dates or pick a date. Picking a date opens a wheel picker. The result is kept in the endTime
 * fields, shown zero-padded in selectDate, and sent unpadded to the task-list child through
 * onDateSelected. The self-test tab hides the date row because only the task list receives the
 * date.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StudentHomeworkMainFragment extends BaseFragment implements View.OnClickListener,
    ScreenBottomStandardPopuWindow.OnScreenBottomListener {
    /**
     * View fields are filled by ButterKnife.bind in onCreateView and must not be read before it
     * runs.
     */
    TextView      tabText1;
    View          bottomLine1;
    AutoRelativeLayout tabView1;
    TextView      tabText2;
    View          bottomLine2;
    AutoRelativeLayout tabView2;
    TextView      selectDate;
    AutoRelativeLayout   selectDateView;
    TextView      mTVHomeWork;
    View      mViewCenterLine;
    private StudentHomeworkTaskListFragment taskListFragment; // 布置的作业列表
    private StudentHomeworkSelfTestFragment selfTestFragment;// 自测作业列表
    private ScreenBottomStandardPopuWindow  popuWindow;// 菜单选择

    /**
     * Starts at -1 so that the first call from initViews, with index 0, gets past the equality
     * guard and adds the task list.
     */
    private int currentState =
        -1; // 当前显示的列表：0：布置的任务列表，1：自测任务列表
    /**
     * Assigned only the empty string in this class; it is still passed as the first argument of
     * every onDateSelected call.
     */
    private String dataNum = "";
    private String searchDate = "";
    private int    endTimeYear = 0;// 结束时间年
    private int    endTimeMonth = 0;// 结束时间月
    private int    endTimeDay = 0;// 结束时间天
    /**
     * Also used as an index into dateList, so it must stay 0 or 1.
     */
    private int dateState = 0;// 0:全部,1:自定义时间
    /**
     * Entry 0 means all dates and entry 1 means choose a date. onItemClick and setSelectTimeText
     * rely on this order.
     */
    private ArrayList<String> dateList = new ArrayList<>();// 日期下拉列表


    public static StudentHomeworkMainFragment newInstance(
    ) {
        // The bundle is empty; it is attached so getArguments returns a non-null Bundle.
        StudentHomeworkMainFragment fragment = new StudentHomeworkMainFragment();
        Bundle                      bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_student_homework_main_layout, null,
            false);
        // Binding happens before initViews and bindClick because both touch the bound views.
        ButterKnife.bind(this, contentView);
        initViews();
        bindClick();
        return contentView;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        fitSystemWindows(contentView, R.id.rel_action_bar);
    }

    /**
     * Builds the two-entry menu, selects the task-list tab and shows the tab row instead of the
     * single title.
     */
    private void initViews() {
        dateList.add("全部");
        dateList.add("选择日期");
        popuWindow = new ScreenBottomStandardPopuWindow(getActivity(), this);
        popuWindow.setTitle("选择时间");
        popuWindow.setDataList(dateList);
        //默认显示的任务列表
        showHomeworkTaskListFragment(0);
        showSelfTask(true);
    }

    public void bindClick() {
        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);
        selectDateView.setOnClickListener(this);
    }

    /**
     * All three listeners registered in bindClick end up here. The id switch itself is in
     * onViewClick.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * 是否显示自测作业
     */
    private void showSelfTask(boolean isShow) {
        // True shows the two tabs and the divider and hides mTVHomeWork; false shows only
        // mTVHomeWork.
        if (isShow) {
            tabView1.setVisibility(View.VISIBLE);
            tabView2.setVisibility(View.VISIBLE);
            mViewCenterLine.setVisibility(View.VISIBLE);
            mTVHomeWork.setVisibility(View.GONE);
        } else {
            mTVHomeWork.setVisibility(View.VISIBLE);
            tabView1.setVisibility(View.GONE);
            tabView2.setVisibility(View.GONE);
            mViewCenterLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            // Each branch passes the index of its own tab, and the target method returns at once
            // if that tab is already current.
            case R.id.tab_view1:
                // 布置的任务列表
                showHomeworkTaskListFragment(0);
                break;
            case R.id.tab_view2:
                // 自测任务列表
                showHomeworkSelfTestFragment(1);
                break;
            case R.id.select_date_view:
                // 选择时间
                if (popuWindow != null) {
                    popuWindow.show(v);
                }
                break;
        }
    }

    // 显示布置的任务列表
    private void showHomeworkTaskListFragment(int viewIndex) {
        // Re-selecting the visible tab skips the transaction. This keeps the child from being
        // added twice.
        if (currentState == viewIndex) {
            return;
        }
        changeTabView(viewIndex);
        FragmentManager     fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After the fragment is recreated, the child manager may already hold the children
        // restored under their tags. Looking them up by tag reuses them instead of stacking new
        // copies in the container.
        if (selfTestFragment == null) {
            selfTestFragment = (StudentHomeworkSelfTestFragment) fm.findFragmentByTag("selfTest");
        }
        if (selfTestFragment != null) {
            transaction.hide(selfTestFragment);
        }
        if (taskListFragment == null) {
            taskListFragment = (StudentHomeworkTaskListFragment) fm.findFragmentByTag("taskList");
        }
        if (taskListFragment == null) {
            taskListFragment = StudentHomeworkTaskListFragment.newInstance();
        }
        // A child is added with its tag the first time and only shown afterwards, so each child
        // keeps its own state across tab switches.
        if (!taskListFragment.isAdded()) {
            transaction.add(R.id.fragment_container, taskListFragment, "taskList");
        } else {
            transaction.show(taskListFragment);
        }
        // Commits even after state has been saved, without throwing; such a transaction can be
        // lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // Updated only after the transaction is queued. An early return above leaves the state
        // unchanged.
        currentState = viewIndex;
    }

    // 显示自测任务列表
    private void showHomeworkSelfTestFragment(int viewIndex) {
        if (currentState == viewIndex) {
            return;
        }
        changeTabView(viewIndex);
        FragmentManager     fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Mirror of showHomeworkTaskListFragment with the roles of the two children swapped; the
        // tags "taskList" and "selfTest" must match in both methods.
        if (taskListFragment != null) {
            transaction.hide(taskListFragment);
        }
        if (selfTestFragment == null) {
            selfTestFragment = (StudentHomeworkSelfTestFragment) fm.findFragmentByTag("selfTest");
        }
        if (selfTestFragment == null) {
            selfTestFragment = StudentHomeworkSelfTestFragment.newInstance();
        }
        if (!selfTestFragment.isAdded()) {
            transaction.add(R.id.fragment_container, selfTestFragment, "selfTest");
        } else {
            transaction.show(selfTestFragment);
        }
        transaction.commitAllowingStateLoss();
        currentState = viewIndex;
    }

    // 改变tabView的状态
    private void changeTabView(int statePosition) {
        // The active tab gets the blue text and a visible underline. The other gets dark text and
        // an INVISIBLE underline, which still takes up its space so the layout does not shift.
        switch (statePosition) {
            case 0:
                tabText1.setTextColor(Color.parseColor("#44adf1"));
                bottomLine1.setVisibility(View.VISIBLE);
                tabText2.setTextColor(Color.parseColor("#323232"));
                bottomLine2.setVisibility(View.INVISIBLE);
                selectDateView.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabText1.setTextColor(Color.parseColor("#323232"));
                bottomLine1.setVisibility(View.INVISIBLE);
                tabText2.setTextColor(Color.parseColor("#44adf1"));
                bottomLine2.setVisibility(View.VISIBLE);
                // The date filter is only sent to the task list, so the date row is removed from
                // layout on the self-test tab.
                selectDateView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position is the index of the tapped entry in dateList.
        switch (position) {
            case 0:
                // Choosing all clears the date, restores the label to dateList[0] and tells the
                // task list to use empty date values.
                dataNum = "";
                dateState = 0;
                searchDate = "";
                setSelectTimeText();
                if (taskListFragment != null) {
                    taskListFragment.onDateSelected(dataNum, searchDate);
                }
                break;
            case 1:
                // 选择日期
                dataNum = "";
                dateState = 1;
                onYearMonthDayPicker();
                break;
        }
    }

    public void onYearMonthDayPicker() {
        // Missing values default to today. Calendar.MONTH is zero-based, so the +1 turns it into 1
        // to 12, the range the picker and setSelectTimeText use.
        if (endTimeYear == 0 || endTimeMonth == 0 || endTimeDay == 0) {
            Date     date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            endTimeYear = calendar.get(Calendar.YEAR);
            endTimeMonth = calendar.get(Calendar.MONTH) + 1;
            endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        final Calendar        calendar = Calendar.getInstance();
        final DatePicker picker =
            new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        // Limits picking to the days from 2014-1-1 up to today, computed fresh on each call.
        picker.setRangeStart(2014, 1, 1);
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH));
        // Opens on the last confirmed date, or on today the first time.
        picker.setSelectedItem(endTimeYear, endTimeMonth, endTimeDay);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Returns only when all three parts are empty. The stored date and the task list
                // are then left as they were.
                if (TextUtils.isEmpty(year) && TextUtils.isEmpty(month) &&
                    TextUtils.isEmpty(day)) {
                    return;
                }
                endTimeYear = Integer.parseInt(year);
                endTimeMonth = Integer.parseInt(month);
                endTimeDay = Integer.parseInt(day);
                setSelectTimeText();
                if (endTimeYear != 0 && endTimeMonth != 0 && endTimeDay != 0) {
                    // Built without zero padding: month 3 and day 5 give a string ending "-3-5",
                    // while the label shows "-03-05".
                    searchDate = endTimeYear + "-" + endTimeMonth + "-" +
                        endTimeDay;
                } else {
                    searchDate = "";
                }
                if (taskListFragment != null) {
                    taskListFragment.onDateSelected(dataNum, searchDate);
                }
            }
        });
        // As each wheel turns, the title shows the date currently selected, using the new value
        // for that wheel and the picker's current values for the other two.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(
                    year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(
                    picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(
                    picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    // 设置时间
    public void setSelectTimeText() {
        // Only dateState 1 with all three parts set shows a date. Every other case shows the menu
        // entry at index dateState.
        if (dateState == 1) {
            if (endTimeYear != 0 && endTimeMonth != 0 && endTimeDay != 0) {
                String beginTime = "";
                String endTime = "";
                String beginTimeDay = "";
                // Pads single digits to two: month 7 becomes "07" and month 12 stays "12". The day
                // below is padded the same way.
                if (endTimeMonth > 9) {
                    beginTime = endTimeMonth + "";
                } else {
                    beginTime = "0" + endTimeMonth;
                }
                if (endTimeDay > 9) {
                    endTime = endTimeDay + "";
                } else {
                    endTime = "0" + endTimeDay;
                }
                beginTimeDay = endTimeYear + "-" + beginTime + "-" + endTime;
                selectDate.setText(beginTimeDay);
            } else {
                // dateState is 1 here, so the label reads the choose-date entry until a date has
                // been picked.
                selectDate.setText(dateList.get(dateState));
            }
        } else {
            selectDate.setText(dateList.get(dateState));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
