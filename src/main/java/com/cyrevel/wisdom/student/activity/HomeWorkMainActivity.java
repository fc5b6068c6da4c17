/*
 * Lists the student's homework tasks page by page in a pull-to-refresh list, filtered by a time
 * range chosen from a bottom popup. Any full reload clears taskList so the next request asks for
 * page 1; pulling up asks for the page after the last loaded item's page, and each reply is
 * appended in onGetTaskListFinish. The filter lives in dataNum (a day count) and searchDate (a
 * picked date), while dateState selects the label shown. Tapping a task opens a screen chosen by
 * its type; a RESULT_OK reply or an EventBus update reloads the list, with updates that arrive
 * while hidden deferred to onResume.
 */
package com.cyrevel.wisdom.student.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.cyrevel.ui.DatePickerAlertDialog;
import com.cyrevel.ui.HomeworkTopView;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.TeacherHomeworkTaskListAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.entry.GetHomeworkTaskInfoListEntry;
import com.cyrevel.wisdom.event.UpdateHomeworkMainEventMessage;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWorkMainActivity extends BaseActivity implements View.OnClickListener, RecycleCommonAdapter.OnItemClickListener, GetHomeworkTaskInfoListEntry.TeacherTaskInfoListListener, ScreenBottomStandardPopuWindow.OnScreenBottomListener {
    /**
     * Request code for the task screens; onActivityResult reloads only for replies carrying it.
     */
    private static final int DoHomeworkRequest = 103;
    HomeworkTopView topview;
    TextView selectDate;
    ImageView backArrow;
    PullToRefreshRecyclerView recycleView;
    private TeacherHomeworkTaskListAdapter homeworkTaskGridAdapter;
    private TeacherHomeworkTaskListAdapter homeworkTaskListAdapter;
    /**
     * Holds every loaded page in order; the last item's page number decides which page is
     * requested next.
     */
    private List<HomeworkTaskInfoBean> taskList = new ArrayList<>();
    private ScreenBottomStandardPopuWindow popuWindow;
    /**
     * Labels for the popup; their indices match both the popup positions in onItemClick(int) and
     * the values of dateState.
     */
    private ArrayList<String> dateList = new ArrayList<>();
    private GetHomeworkTaskInfoListEntry getTaskInfoListEntry;
    /**
     * Day count sent to the server: "7", "30", "90", or empty when no day limit applies.
     */
    private String dataNum = "";
    /**
     * Picked date as year-month-day with no zero padding, unlike the label; empty unless a date
     * was picked.
     */
    private String searchDate = "";
    /**
     * Zero in any of the three parts means no date has been chosen yet, and selectDateDialog then
     * starts from today.
     */
    private int endTimeYear = 0;
    /**
     * Kept 1-based, while Calendar and DatePicker months are 0-based, so conversions happen on
     * both sides of the dialog.
     */
    private int endTimeMonth = 0;
    private int endTimeDay = 0;
    private int dateState = 3;//0 7天内  1  30天内  2  90天内  3  全部  4  选择时间
    /**
     * Set when an update message arrives while the screen is not visible; onResume consumes it.
     */
    private boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_main_layout);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
        bindClick();
    }

    private void initViews() {
        // The order here must match the cases in onItemClick(int): 0 to 2 are day ranges, 3 is no
        // limit, 4 asks for a date.
        dateList.add("近7天");
        dateList.add("近30天");
        dateList.add("近90天");
        dateList.add("全部");
        dateList.add("选择日期");
        popuWindow = new ScreenBottomStandardPopuWindow(this, this);
        popuWindow.setTitle("选择时间");
        popuWindow.setDataList(dateList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.getRefreshableView().setLayoutManager(layoutManager);
        homeworkTaskListAdapter = new TeacherHomeworkTaskListAdapter(this);
        homeworkTaskListAdapter.setOnItemClickListener(this);
        recycleView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        recycleView.getRefreshableView().setAdapter(homeworkTaskListAdapter);
        // Both directions are enabled: pulling down reloads from the start, pulling up loads the
        // next page.
        recycleView.setMode(PullToRefreshBase.Mode.BOTH);
        recycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                String label = DateUtils.formatDateTime(HomeWorkMainActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing first makes getStudentTaskInfoList compute page 1.
                taskList.clear();
                homeworkTaskListAdapter.setData(taskList);
                getStudentTaskInfoList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // The list is kept, so the request asks for the page after the last loaded one.
                getStudentTaskInfoList();
            }
        });
        // The first load runs with the default filter: dateState 3 and both filter strings empty.
        getStudentTaskInfoList();
    }

    /**
     * 获取作业包列表
     */
    private void getStudentTaskInfoList() {
        if (getTaskInfoListEntry == null) {
            getTaskInfoListEntry = new GetHomeworkTaskInfoListEntry(this, this);
        }
        // Example: an empty list gives page 1; if the last loaded item carries page number 2, the
        // request asks for page 3.
        int pageNo = 1;
        if (taskList != null && taskList.size() != 0) {
            pageNo += taskList.get(taskList.size() - 1).getPageNo();
        }
        String userId = getUserModule().getUserId() + "";
        // Pages hold 20 items; searchDate and dataNum carry the filter, and after any menu choice
        // at most one of them is non-empty.
        getTaskInfoListEntry.getStudentTaskInfoList(userId, "", "", searchDate, dataNum, "", pageNo + "", 20 + "");
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        selectDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow_image:
                finish();
                break;
            case R.id.select_date:
                if (popuWindow != null) {
                    popuWindow.show(view);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeworkListEventBus(UpdateHomeworkMainEventMessage updateEventMessage) {
        // Only messages whose what is 0 trigger a reload; others are ignored.
        if (updateEventMessage.getWhat() == 0) {
            //需要在可见时候更新
            if (isVisible()) {
                // Reloading only when visible avoids work while another screen is on top;
                // otherwise the reload waits for onResume.
                refreshTaskList();
            } else {
                needRefresh = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before reloading so one deferred update causes only one reload.
            needRefresh = false;
            refreshTaskList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any pending request so its reply is not delivered after the screen is gone.
        if (getTaskInfoListEntry != null) {
            getTaskInfoListEntry.cancelEntry();
            getTaskInfoListEntry = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes taskList, which the adapter shows in the same order.
        HomeworkTaskInfoBean taskInfoBean = taskList.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
        // Each task type opens its own screen, all with the same request code; a task whose type
        // matches none of the three opens nothing.
        if (taskInfoBean.getTaskType().equals("oral")) {
            openActivityForResult(StudentDoOralHomeworkActivity.class, bundle, DoHomeworkRequest);
            return;
        }
        if (taskInfoBean.getTaskType().equals("objective")) {
            openActivityForResult(HomeWorkDetailActivity.class, bundle, DoHomeworkRequest);
            return;
        }
        if (taskInfoBean.getTaskType().equals("written")) {
            openActivityForResult(StudentDoWrittenHomeworkActivity.class, bundle, DoHomeworkRequest);
            return;
        }
    }

    @Override
    public void onGetTaskListFinish(String returnCode, String message, List<HomeworkTaskInfoBean> homeworkTaskInfoBeanList) {
        // The refresh indicator is stopped on every reply, including errors and empty pages.
        recycleView.onRefreshComplete();
        if (returnCode.equals("0")) {
            // An empty page leaves the list as it is, so a further pull up asks for the same page
            // again.
            if (homeworkTaskInfoBeanList == null || homeworkTaskInfoBeanList.size() == 0) {
                return;
            }
            // Pages are appended, never merged, so a reload must always clear the list first.
            taskList.addAll(homeworkTaskInfoBeanList);
            homeworkTaskListAdapter.setData(taskList);
        } else {
            // Any code other than "0" shows the server's message as a toast.
            CommonUtils.showShortToast(this, message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DoHomeworkRequest && resultCode == RESULT_OK) {
            // A finished task reloads everything from page 1 so its new state shows up.
            taskList.clear();
            homeworkTaskListAdapter.setData(taskList);
            getStudentTaskInfoList();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Choices 0 to 3 clear searchDate and set the day count; for example position 1 gives
        // dataNum "30", dateState 1 and the label at index 1, then reloads.
        switch (position) {
            case 0:
                dataNum = "7";
                dateState = 0;
                searchDate = "";
                setSelectTimeText();
                refreshTaskList();
                break;
            case 1:
                dataNum = "30";
                dateState = 1;
                searchDate = "";
                setSelectTimeText();
                refreshTaskList();
                break;
            case 2:
                dataNum = "90";
                dateState = 2;
                searchDate = "";
                setSelectTimeText();
                refreshTaskList();
                break;
            case 3:
                dataNum = "";
                dateState = 3;
                searchDate = "";
                setSelectTimeText();
                refreshTaskList();
                break;
            // The custom date takes effect and reloads only after a date is picked in the dialog.
            case 4:
                // Nothing changes here; the filter and the reload wait for the date dialog's
                // callback.
                selectDateDialog();
        }
    }

    public void selectDateDialog() {
        // If any part is still zero, the dialog starts from today's date, with the month shifted
        // to 1-based.
        if (endTimeYear == 0 || endTimeMonth == 0 || endTimeDay == 0) {
            final Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            endTimeYear = calendar.get(Calendar.YEAR);
            endTimeMonth = calendar.get(Calendar.MONTH) + 1;
            endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerAlertDialog dialog = new DatePickerAlertDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // A callback reporting year 0, month -1 and day 0 carries no date, so the current
                // filter is kept.
                if (year == 0 && monthOfYear == -1 && dayOfMonth == 0) {
                    return;
                }
                // A picked date replaces any day count, keeping at most one filter active.
                dataNum = "";
                dateState = 4;
                endTimeYear = year;
                // Stored 1-based; the dialog is given endTimeMonth - 1 when it is built.
                endTimeMonth = monthOfYear + 1;
                endTimeDay = dayOfMonth;
                setSelectTimeText();
                // Any zero part leaves searchDate empty, so the request then runs without a date
                // filter.
                if (endTimeYear == 0 || endTimeMonth == 0 || endTimeDay == 0) {
                    searchDate = "";
                } else {
                    searchDate = (endTimeYear + "-" + endTimeMonth + "-" + endTimeDay);
                }
                refreshTaskList();
            }

        }, endTimeYear, endTimeMonth - 1, endTimeDay);
        // Dates before the minimum passed here cannot be picked.
        dialog.setMinDate(CommonUtils.stringDateformatToLong("2014-01-01"));

        dialog.show();
    }

    public void setSelectTimeText() {
        // Only state 4 shows the picked date; the other states show their list label.
        if (dateState == 4) {
            String endTimeMonText;
            String endTimeDayText;
            if (endTimeYear != 0 && endTimeMonth != 0 && endTimeDay != 0) {
                // Month and day are zero-padded for display: month 3 and day 5 become "03" and
                // "05".
                if (endTimeMonth > 9) {
                    endTimeMonText = endTimeMonth + "";
                } else {
                    endTimeMonText = "0" + endTimeMonth;
                }
                if (endTimeDay > 9) {
                    endTimeDayText = endTimeDay + "";
                } else {
                    endTimeDayText = "0" + endTimeDay;
                }
                String timeText = endTimeYear + "-" + endTimeMonText + "-" + endTimeDayText;
                selectDate.setText(timeText);
            } else {
                // With no complete date stored, state 4 falls back to the label at index 4.
                selectDate.setText(dateList.get(dateState));
            }
        } else {
            selectDate.setText(dateList.get(dateState));
        }
    }

    /**
     * Shared by the menu choices, the date dialog, update messages and onResume; clearing first
     * makes the next request ask for page 1.
     */
    public void refreshTaskList() {
        taskList.clear();
        homeworkTaskListAdapter.setData(taskList);
        getStudentTaskInfoList();
    }
}
