/*
 * Shows a teacher's homework tasks in a pull-to-refresh list that is filtered by a time range
 * picked from a bottom popup or a date dialog. Each load asks GetHomeworkTaskInfoListEntry for 20
 * items of the next page, where the page comes from the last loaded item's page number, and the
 * callback appends the results to taskList before handing it to the adapter. Filter changes, OK
 * results from child screens and event-bus messages all go through refreshTaskList, which empties
 * the list so that the next request starts at page 1. A long press confirms and then deletes a
 * task through DeleteTaskInfoEntry, removing it locally on success. onDestroy undoes the event-bus
 * registration made in onCreate and cancels both entries.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.capricorn.RayMenu;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.cyrevel.ui.DatePickerAlertDialog;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.TeacherHomeworkTaskListAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.entry.DeleteTaskInfoEntry;
import com.cyrevel.wisdom.entry.GetHomeworkTaskInfoListEntry;
import com.cyrevel.wisdom.event.UpdateHomeworkMainEventMessage;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the listener for its own view clicks, both adapter click kinds, the list and
 * delete entries and the popup, so every callback lands on this instance and works on the same
 * fields.
 */
public class TeacherHomeWorkMainActivity extends BaseActivity implements View.OnClickListener, RecycleCommonAdapter.OnItemClickListener, GetHomeworkTaskInfoListEntry.TeacherTaskInfoListListener, ScreenBottomStandardPopuWindow.OnScreenBottomListener, RecycleCommonAdapter.OnItemLongClickListener, DeleteTaskInfoEntry.DeleteTaskInfoListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.select_date)
    TextView selectDate;
    @BindView(R.id.ray_menu)
    RayMenu rayMenu;
    @BindView(R.id.tasklist_recyclerview)
    PullToRefreshRecyclerView recycleView;
    /**
     * The order matters because the ray menu maps index 0, 1 and 2 to the types objective, written
     * and oral in its click switch.
     */
    public static final int[] ITEM_DRAWABLES = {R.drawable.teacher_homework_objective, R.drawable.teacher_homework_written, R.drawable.teacher_homework_oral};
    private List<HomeworkTaskInfoBean> taskList = new ArrayList<>();
    private TeacherHomeworkTaskListAdapter homeworkTaskListAdapter;
    private GetHomeworkTaskInfoListEntry getTeacherTaskInfoListEntry;
    private DeleteTaskInfoEntry deleteTaskInfoEntry;
    private ArrayList<String> dateList = new ArrayList<>();
    private ScreenBottomStandardPopuWindow popuWindow;
    /**
     * Day count sent with the list request: "7", "30" or "90", or empty for no range; set together
     * with dateState in the popup callback.
     */
    private String dataNum = "";
    /**
     * Set only by the date dialog as year-month-day without zero padding, and cleared by every
     * popup range choice, so at most one of dataNum and searchDate is non-empty after a choice.
     */
    private String searchDate = "";
    /**
     * Request code checked in onActivityResult to reload the list after posting.
     */
    public static final int PostHomeWorkRequest = 119;

    private int endTimeYear = 0;    //所选日期的年，0表示尚未选择
    private int endTimeMonth = 0;
    private int endTimeDay = 0;
    /**
     * Also used as an index into dateList for the label text, so it must stay within 0 to 4.
     */
    private int dateState = 3;            //0=一周内，1=一个月内，2=三个月内，3=全部，4=固定时间段
    private HomeworkTaskInfoBean deleteTask;
    /**
     * Set when an update event arrives while the screen is not visible; onResume consumes it and
     * reloads once.
     */
    private boolean needRefresh = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_homework_main_layout);
        // Registered before any view setup; the matching unregister is in onDestroy, and events
        // arrive in updateHomeworkListEventBus.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
        bindClick();
    }

    private void initViews() {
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
        homeworkTaskListAdapter.setOnItemLongClickListener(this);
        recycleView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        recycleView.getRefreshableView().setAdapter(homeworkTaskListAdapter);
        // BOTH enables pull-down, which resets to page 1, and pull-up, which appends the next
        // page.
        recycleView.setMode(PullToRefreshBase.Mode.BOTH);
        recycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 下拉刷新操作
                String label = DateUtils.formatDateTime(TeacherHomeWorkMainActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Clearing first makes getTeacherTaskInfoList compute page 1 instead of continuing
                // from the old last page.
                taskList.clear();
                homeworkTaskListAdapter.setData(taskList);
                getTeacherTaskInfoList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 上拉加载操作
                getTeacherTaskInfoList();
            }
        });

        int itemCount = ITEM_DRAWABLES.length;
        for (int i = 0; i < itemCount; i++) {
            ImageView item = new ImageView(this);
            item.setImageResource(ITEM_DRAWABLES[i]);
            // Final copy of the loop index, captured by the listener below.
            final int position = i;
            rayMenu.addItem(item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays empty for any index past 2; with three drawables only 0 to 2 occur.
                    String HomeworkType = "";
                    switch (position) {
                        case 0:
                            HomeworkType = "objective";
                            break;
                        case 1:
                            HomeworkType = "written";
                            break;
                        case 2:
                            HomeworkType = "oral";
                            break;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("HomeworkType", HomeworkType);
                    openActivityForResult(TeacherPostHomeWorkActivity.class, bundle, PostHomeWorkRequest);
                }
            });
        }

        // First load uses the defaults: dateState 3 ("全部"), empty dataNum and empty searchDate.
        getTeacherTaskInfoList();
    }

    /**
     * The entry is created lazily, reused for every request, and nulled in onDestroy.
     */
    private void getTeacherTaskInfoList() {
        if (getTeacherTaskInfoListEntry == null) {
            getTeacherTaskInfoListEntry = new GetHomeworkTaskInfoListEntry(this, this);
        }
        int nowPage = 1;
        // 页数计算
        if (taskList != null && taskList.size() != 0) {
            // Example: if the last loaded item has pageNo 2, page 3 is requested; this relies on
            // each item carrying the page it came from.
            nowPage = 1 + taskList.get(taskList.size() - 1).getPageNo();
        }
        String teacherId = getUserModule().getUserId() + "";

        // Arguments in order: teacher id, "0", "", searchDate, dataNum, page number and page size
        // 20, all passed as strings.
        getTeacherTaskInfoListEntry.getTeacherTaskInfoList(teacherId, "0", "", searchDate, dataNum, nowPage + "", 20 + "");
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        selectDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks go to BaseActivity's onClickViewAnimal; the per-view handling for this screen is
        // in onViewClick.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.select_date:
                if (popuWindow != null) {
                    popuWindow.show(v);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread; only messages whose what is 0 trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeworkListEventBus(UpdateHomeworkMainEventMessage message) {
        if (message.getWhat() == 0) {
            // A hidden screen postpones the reload until onResume instead of reloading in the
            // background.
            if (isVisible()) {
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
            needRefresh = false;
            refreshTaskList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (getTeacherTaskInfoListEntry != null) {
            // Pending requests are cancelled and the entries dropped, so later calls create fresh
            // ones.
            getTeacherTaskInfoListEntry.cancelEntry();
            getTeacherTaskInfoListEntry = null;
        }
        if (deleteTaskInfoEntry != null) {
            deleteTaskInfoEntry.cancelEntry();
            deleteTaskInfoEntry = null;
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes taskList directly, which matches the adapter because setData is normally
        // given taskList itself; 105 is the request code checked in onActivityResult.
        HomeworkTaskInfoBean taskInfoBean = taskList.get(pos);
        if (taskInfoBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean);
            openActivityForResult(TeacherCheckTaskDetailActivity.class, bundle, 105);
        }
    }

    @Override
    public void onGetTaskListFinish(String code, String msg, List<HomeworkTaskInfoBean> list) {
        // The refresh indicator is stopped whatever the result code.
        recycleView.onRefreshComplete();
        if (code.equals("0")) {
            // An empty page leaves the list unchanged, so the next pull-up asks for the same page
            // again.
            if (list != null && list.size() != 0) {
                taskList.addAll(list);
                homeworkTaskListAdapter.setData(taskList);
            }
        } else {
            // Any code other than "0" only shows the server message and keeps the current list.
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Popup choice callback. Choices 0-3 apply at once. Choice 4 only opens the date dialog and
     * waits for a date.
     */
    @Override
    public void onItemClick(int position) {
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
            case 4:
                // The filter and the label change only after a date is picked in the dialog.
                selectDateDialog();
                break;
        }
    }


    public void selectDateDialog() {
        // With no date chosen yet, the dialog opens on today; the stored month is one-based, so 1
        // is added here and subtracted when it is passed to the dialog.
        if (endTimeYear == 0 || endTimeMonth == 0 || endTimeDay == 0) {
            Calendar c = Calendar.getInstance();
            //不加下面2行，就是取当前时间
            Date date = new Date();
            c.setTime(date);
            // 正确设置方式 原因：注意是月份加1
            endTimeYear = c.get(Calendar.YEAR);
            endTimeMonth = c.get(Calendar.MONTH) + 1;
            endTimeDay = c.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerAlertDialog dialog = new DatePickerAlertDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        // The year 0, month -1, day 0 triple is ignored, leaving the filter and
                        // label unchanged.
                        if (year == 0 && month == -1 && day == 0) {
                            return;
                        }
                        // A picked date replaces any day range, so dataNum is cleared and the
                        // label switches to the date.
                        dataNum = "";
                        dateState = 4;
                        endTimeYear = year;
                        endTimeMonth = month + 1;
                        endTimeDay = day;
                        setSelectTimeText();

                        if (endTimeYear != 0 && endTimeMonth != 0
                                && endTimeDay != 0) {
                            searchDate = endTimeYear + "-" + endTimeMonth + "-" + endTimeDay;
                        } else {
                            searchDate = "";
                        }
                        refreshTaskList();
                    }
                }, endTimeYear, endTimeMonth - 1, endTimeDay);
        // The earliest selectable day comes from the fixed string parsed by CommonUtils.
        dialog.setMinDate(CommonUtils.stringDateformatToLong("2014-01-01"));
        dialog.show();
    }

    public void setSelectTimeText() {
        // State 4 with a full date shows it zero-padded, e.g. month 3 and day 7 give "-03-07";
        // every other case shows the dateList entry at index dateState.
        if (dateState == 4) {
            if (endTimeYear != 0 && endTimeMonth != 0 && endTimeDay != 0) {
                String monthStr = "";
                if (endTimeMonth > 9) {
                    monthStr = endTimeMonth + "";
                } else {
                    monthStr = "0" + endTimeMonth;
                }
                String dayStr = "";
                if (endTimeDay > 9) {
                    dayStr = endTimeDay + "";
                } else {
                    dayStr = "0" + endTimeDay;
                }
                String timeStr = endTimeYear + "-" + monthStr + "-" + dayStr;
                selectDate.setText(timeStr);
            } else {
                selectDate.setText(dateList.get(dateState));
            }
        } else {
            selectDate.setText(dateList.get(dateState));
        }
    }


    /**
     * Clearing, pushing the empty list to the adapter and then requesting again restarts paging at
     * page 1 with the current filter.
     */
    public void refreshTaskList() {
        taskList.clear();
        homeworkTaskListAdapter.setData(taskList);
        getTeacherTaskInfoList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload after a homework post (PostHomeWorkRequest) or a detail screen (105) returns
        // RESULT_OK.
        if (requestCode == PostHomeWorkRequest && resultCode == RESULT_OK) {
            refreshTaskList();
        } else if (requestCode == 105 && resultCode == RESULT_OK) {
            refreshTaskList();
        }
    }

    @Override
    public void onItemLongClick(View view, int pos) {
        // Kept for onDeleteFinish, which removes this same object from taskList.
        deleteTask = taskList.get(pos);
        showDeleteTaskDialog();
    }

    public void showDeleteTaskDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否删除该练习");
        mMaterialDialog.setPositiveButton(
                "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteTaskInfo();
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setNegativeButton(
                "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    public void deleteTaskInfo() {
        if (deleteTaskInfoEntry == null) {
            deleteTaskInfoEntry = new DeleteTaskInfoEntry(this, this);
        }
        // The task id and teacher id are sent as strings.
        String task = deleteTask.getId() + "";
        String teacherId = getUserModule().getUserId() + "";
        // The progress dialog is dismissed in onDeleteFinish whatever the result.
        showProgressDialog(this, "正在删除，请稍后...");
        deleteTaskInfoEntry.deleteTaskInfo(task, teacherId);
    }

    @Override
    public void onDeleteFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            // The item is removed locally without a reload, so the page numbers of the remaining
            // items stay as loaded.
            taskList.remove(deleteTask);
            if (taskList != null && taskList.size() != 0) {
                homeworkTaskListAdapter.setData(taskList);
            } else {
                // An emptied list gives the adapter a new empty list instead of taskList.
                List<HomeworkTaskInfoBean> list = new ArrayList<>();
                homeworkTaskListAdapter.setData(list);
            }
            CommonUtils.showShortToast(this, "删除成功");
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

}
