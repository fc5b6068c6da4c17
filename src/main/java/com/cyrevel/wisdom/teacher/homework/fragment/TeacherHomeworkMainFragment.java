/*
 * Shows a teacher's homework tasks in a pull-to-refresh list, 20 per page, with an optional filter
 * for one date picked from a bottom popup. Every load goes through getTeacherTaskInfoList, which
 * sends the current searchDate and pageNo. onGetTaskListFinish then either replaces the rows
 * (after a pull-down, flagged by isRefresh) or appends to them. refreshTaskList empties the list
 * and starts again at page 1. It runs after a date choice, an event-bus update, or an OK result
 * from a started activity, and on resume if an update arrived while hidden. A long press stores
 * the row, asks for confirmation and removes the row locally once the server returns "0".
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.TeacherHomeworkTaskListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.entry.DeleteTaskInfoEntry;
import com.cyrevel.wisdom.entry.GetHomeworkTaskInfoListEntry;
import com.cyrevel.wisdom.event.UpdateHomeworkMainEventMessage;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCheckTaskDetailActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherHomeworkMainFragment extends BaseFragment implements View.OnClickListener, RecycleCommonAdapter.OnItemClickListener,
        GetHomeworkTaskInfoListEntry.TeacherTaskInfoListListener, ScreenBottomStandardPopuWindow.OnScreenBottomListener, RecycleCommonAdapter.OnItemLongClickListener,
        DeleteTaskInfoEntry.DeleteTaskInfoListener {
    /**
     * Request code checked in onActivityResult: an OK result for it reloads the list, the same as
     * 105, which the detail screen opened from a row uses.
     */
    public static final int PostHomeWorkRequest = 119;
    @BindView(R.id.select_date)
    TextView selectDate;
    @BindView(R.id.select_date_view)
    AutoRelativeLayout selectDateView;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TeacherHomeworkTaskListAdapter homeworkTaskListAdapter;
    /**
     * The one list instance given to the adapter: it is cleared and refilled in place instead of
     * being replaced.
     */
    private List<HomeworkTaskInfoBean> taskList = new ArrayList<>();
    private ScreenBottomStandardPopuWindow popuWindow;
    /**
     * Popup entries. The index also serves as dateState, so setSelectTimeText shows
     * dateList.get(dateState) whenever no full date is set.
     */
    private ArrayList<String> dateList = new ArrayList<>();
    /**
     * Sent with every list request. Every assignment shown here sets it to empty.
     */
    private String dataNum = "";
    /**
     * Empty means no date filter; otherwise year-month-day without zero padding, so month 3 and
     * day 5 end in "-3-5".
     */
    private String searchDate = "";
    /**
     * The last picked date, with 1-based months. Any zero means nothing has been picked yet, and
     * the picker then opens on today.
     */
    private int endTimeYear = 0;
    private int endTimeMonth = 0;
    private int endTimeDay = 0;
    /**
     * 0 when showing all tasks, 1 when filtering by a picked date.
     */
    private int dateState = 0;
    /**
     * Set when an update event arrives while the fragment is not visible; onResume consumes it.
     */
    private boolean needRefresh = false;
    /**
     * True for a pull-down refresh, so the response clears the old rows and closes the header;
     * false for load-more, so rows are appended and the footer is closed.
     */
    private boolean isRefresh = false;
    /**
     * Suppresses the error toast for the very first response.
     */
    private boolean isFirstRequest = true;
    private GetHomeworkTaskInfoListEntry getTeacherTaskInfoListEntry;
    /**
     * 1-based page index: refresh paths reset it to 1 and load-more increments it.
     */
    int pageNo = 1;
    /**
     * Starts true so failures that come back before the first onResume show no toast.
     */
    boolean isOnPause = true;

    public static TeacherHomeworkMainFragment newInstance() {
        TeacherHomeworkMainFragment fragment = new TeacherHomeworkMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_homework_main_layout, null, false);
        // greenrobot EventBus throws if the same subscriber registers twice, and this method can
        // run again when the view is recreated, while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fitSystemWindows(view, R.id.rel_action_bar);
    }

    /**
     * Builds the date popup, the list and its adapter, and the refresh listeners, then requests
     * the first page.
     */
    private void initViews() {
        dateList.add("全部");
        dateList.add("选择日期");

        popuWindow = new ScreenBottomStandardPopuWindow(getActivity(), this);
        popuWindow.setTitle("选择时间");
        popuWindow.setDataList(dateList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        homeworkTaskListAdapter = new TeacherHomeworkTaskListAdapter(getActivity());
        homeworkTaskListAdapter.setOnItemClickListener(this);
        homeworkTaskListAdapter.setOnItemLongClickListener(this);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(homeworkTaskListAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old rows stay on screen until the response arrives; onGetTaskListFinish clears
                // them because isRefresh is true.
                isRefresh = true;
                pageNo = 1;
                getTeacherTaskInfoList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                pageNo++;
                getTeacherTaskInfoList();
            }
        });
        // The first load has isRefresh false, so the response appends to the empty list, and
        // isFirstRequest is still true, so a failure shows no toast.
        getTeacherTaskInfoList();
    }

    /**
     * The entry is created once and reused. Page size is fixed at 20, and the searchDate and
     * dataNum fields are read at call time.
     */
    private void getTeacherTaskInfoList() {
        if (getTeacherTaskInfoListEntry == null) {
            getTeacherTaskInfoListEntry = new GetHomeworkTaskInfoListEntry(getActivity(), this);
        }
        String teacherId = "" + getUserModule().getUserId();
        getTeacherTaskInfoListEntry.getTeacherTaskInfoList(teacherId, "0", "", searchDate, dataNum, pageNo + "", 20 + "");
    }

    public void bindClick() {
        selectDateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            case R.id.select_date_view:
                if (popuWindow != null) {
                    popuWindow.show(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only what == 0 triggers a reload: at once if the fragment is visible, otherwise deferred to
     * onResume through needRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeworkListEventBus(UpdateHomeworkMainEventMessage message) {
        if (message.getWhat() == 0) {
            if (isVisible())
                refreshTaskList();
            else
                needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here on, failed loads may show a toast.
        isOnPause = false;
        if (needRefresh) {
            needRefresh = false;
            refreshTaskList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both request entries are cancelled and dropped along with the event subscription.
        EventBus.getDefault().unregister(this);
        if (getTeacherTaskInfoListEntry != null) {
            getTeacherTaskInfoListEntry.cancelEntry();
            getTeacherTaskInfoListEntry = null;
        }
        if (deleteTaskInfoEntry != null) {
            deleteTaskInfoEntry.cancelEntry();
            deleteTaskInfoEntry = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        startAudioStopService();
        // The position indexes taskList directly, so the list and the adapter's data must stay in
        // step.
        HomeworkTaskInfoBean courseTaskInfo = taskList.get(position);
        if (courseTaskInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("HomeworkTaskInfoBean", courseTaskInfo);
            // Request code 105 is matched in onActivityResult, where an OK result reloads the
            // list.
            openActivityForResult(TeacherCheckTaskDetailActivity.class, bundle, 105);
        }
    }

    @Override
    public void onGetTaskListFinish(String result, String resultContent, List<HomeworkTaskInfoBean> infoBeanList) {
        // The header or footer is closed whether the request succeeds or fails.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            taskList.clear();
            homeworkTaskListAdapter.setData(taskList);
        } else
            refreshLayout.finishLoadMore();
        // Only "0" counts as success; any other code leaves the rows unchanged.
        if (result.equals("0")) {
            // An empty page on a successful request changes nothing. After a refresh the adapter
            // was already given the emptied list above.
            if (infoBeanList != null && infoBeanList.size() != 0) {
                taskList.addAll(infoBeanList);
                homeworkTaskListAdapter.setData(taskList);
            }
        } else if (!isFirstRequest && !isOnPause)
            CommonUtils.showShortToast(getActivity(), resultContent);
        isFirstRequest = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    /**
     * Position is the index into dateList. Entry 0 clears the filter and reloads at once; entry 1
     * only opens the picker, and the reload waits for a picked date.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                dataNum = "";
                dateState = 0;
                searchDate = "";
                setSelectTimeText();
                refreshTaskList();
                break;
            case 1:
                dataNum = "";
                dateState = 1;
                onYearMonthDayPicker();
                break;
        }
    }

    /**
     * 年月日选择
     */
    public void onYearMonthDayPicker() {
        // Picker months are 1-based, while Calendar.MONTH is 0-based, hence the +1 here and in the
        // range end.
        if (endTimeYear == 0 || endTimeMonth == 0 || endTimeDay == 0) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            endTimeYear = calendar.get(Calendar.YEAR);
            endTimeMonth = calendar.get(Calendar.MONTH) + 1;
            endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        Calendar c = Calendar.getInstance();
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        // Dates can be chosen from the fixed start up to today.
        picker.setRangeStart(2014, 1, 1);//年月日范围
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // The picker reopens on the last picked date.
        picker.setSelectedItem(endTimeYear, endTimeMonth, endTimeDay);
        // With false, the picker does not reset the other wheels when one is scrolled.
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // If all three values are empty, nothing changes.
                if (TextUtils.isEmpty(year) && TextUtils.isEmpty(month) && TextUtils.isEmpty(day)) {
                    return;
                }
                // If the picker hands back zero-padded text such as "03", parseInt still yields 3.
                endTimeYear = Integer.parseInt(year);
                endTimeMonth = Integer.parseInt(month);
                endTimeDay = Integer.parseInt(day);

                // The label is padded while searchDate is not: month 3 and day 5 show as "-03-05"
                // but are sent as "-3-5".
                setSelectTimeText();
                if (endTimeYear != 0 && endTimeMonth != 0 && endTimeDay != 0) {
                    searchDate = endTimeYear + "-" + endTimeMonth + "-" + endTimeDay;
                } else {
                    searchDate = "";
                }
                refreshTaskList();
            }
        });
        // Scrolling only updates the title; the filter changes only in onDatePicked.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Shows the padded picked date when dateState is 1 and a full date is set; otherwise it shows
     * the dateList entry for dateState.
     */
    public void setSelectTimeText() {
        if (dateState == 1) {
            if (endTimeYear != 0 && endTimeMonth != 0 && endTimeDay != 0) {
                String month;
                String day;
                // Pads to two digits: 9 becomes "09", while 10 stays "10".
                if (endTimeMonth > 9) {
                    month = endTimeMonth + "";
                } else {
                    month = "0" + endTimeMonth;
                }
                if (endTimeDay > 9) {
                    day = endTimeDay + "";
                } else {
                    day = "0" + endTimeDay;
                }
                String showTitle = endTimeYear + "-" + month + "-" + day;
                selectDate.setText(showTitle);
            } else {
                selectDate.setText(dateList.get(dateState));
            }
        } else {
            selectDate.setText(dateList.get(dateState));
        }
    }

    /**
     * Empties the adapter at once and requests page 1. It leaves isRefresh as it is: after a
     * pull-down the response clears the already empty list again, otherwise it appends to it.
     */
    public void refreshTaskList() {
        pageNo = 1;
        taskList.clear();
        homeworkTaskListAdapter.setData(taskList);
        getTeacherTaskInfoList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PostHomeWorkRequest && resultCode == Activity.RESULT_OK) {
            refreshTaskList();
        } else if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            refreshTaskList();
        }
    }

    /**
     * The row from the latest long press. deleteTaskInfo reads it, and onDeleteFinish removes it
     * from taskList.
     */
    private HomeworkTaskInfoBean deleteTask;

    @Override
    public void onItemLongClick(View view, int position) {
        // A later long press overwrites this before the delete is confirmed.
        deleteTask = taskList.get(position);
        showDeleteTaskDialog();
    }

    public void showDeleteTaskDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否删除该练习");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog is dismissed.
                deleteTaskInfo();
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    private DeleteTaskInfoEntry deleteTaskInfoEntry;

    public void deleteTaskInfo() {
        if (deleteTaskInfoEntry == null) {
            deleteTaskInfoEntry = new DeleteTaskInfoEntry(getActivity(), this);
        }

        String homeworkId = deleteTask.getId() + "";
        String teacherId = getUserModule().getUserId() + "";
        // The progress dialog stays up until onDeleteFinish dismisses it, on success or failure.
        showProgressDialog("正在删除，请稍后...");
        deleteTaskInfoEntry.deleteTaskInfo(homeworkId, teacherId);
    }

    @Override
    public void onDeleteFinish(String result, String resultContent) {
        dismissProgressDialog();
        if (result.equals("0")) {
            // Removes the stored bean from the list; the list is not reloaded.
            taskList.remove(deleteTask);
            if (taskList == null || taskList.size() == 0) {
                // When the last row has been removed, the adapter gets a new empty list instead of
                // taskList.
                homeworkTaskListAdapter.setData(new ArrayList<HomeworkTaskInfoBean>());
            } else {
                homeworkTaskListAdapter.setData(taskList);
            }
            CommonUtils.showShortToast(getActivity(), "删除成功");
        } else {
            // On failure the server message is shown and the rows stay unchanged.
            CommonUtils.showShortToast(getActivity(), resultContent);
        }
    }
}
