/*
 * Shows a study analysis report for one student over a chosen period: a week, month, quarter or
 * year of a given year. The period comes from intent extras or, if none are given, defaults to the
 * current week. Each period change, whether from the date popup or from a chart event posted on
 * the event bus, rewrites the shared year/season/month/week/dateType fields, updates the date
 * label and refetches the report. A successful response replaces the content fragment, whose
 * report buttons open detail screens with a bundle built from those same fields.
 */
package com.cyrevel.wisdom.student.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.StudyRecordSelectDatePopuWindow;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AnalysisReportHomeBean;
import com.cyrevel.wisdom.bean.ColumnChartBean;
import com.cyrevel.wisdom.bean.ComboChartBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.StudyRecordDateBean;
import com.cyrevel.wisdom.entry.GetStudentAnalysisHomeRptEntry;
import com.cyrevel.wisdom.event.UpdateStudyRecordsEventMessage;
import com.cyrevel.wisdom.fragment.StudyRecordsMainFragment;
import com.cyrevel.wisdom.zxxy.HomeworkReportActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.SelfTestReportActivity;
import com.cyrevel.wisdom.zxxy.StudyReportActivity;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentStudyRecordActivity extends BaseActivity implements View.OnClickListener, StudyRecordSelectDatePopuWindow
        .StudyRecordSelectDateListener, GetStudentAnalysisHomeRptEntry.GetStudentAnalysisHomeRptListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;

    @BindView(R.id.select_date_button)
    TextView selectDate;

    @BindView(R.id.title)
    TextView title;

    private StudyRecordSelectDatePopuWindow popuWindow;

    private GetStudentAnalysisHomeRptEntry getStudentAnalysisHomeRptEntry;

    /**
     * Student whose report is shown; when it is absent, the logged-in user's own report is loaded.
     */
    private HKStudentBean studentBean;

    /**
     * The period setters below fill only the field for the current dateType and empty the others;
     * values from extras are taken as given.
     */
    private String year = "";
    private String season = "";
    private String month = "";
    private String week = "";

    /**
     * Stays -1 when extras carry a period value but no dateType, and in that case no label is set.
     */
    private int dateType = -1;//1周、2月、3季、4年

    private AnalysisReportHomeBean reportBean;

    private String userId = "";

    private StudyRecordsMainFragment studyRecordsMainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_study_record_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so chart events reach upDateEventBus only
        // while the screen exists.
        EventBus.getDefault().register(this);
        // Extras must be read before initViews, which uses them to decide whether to default to
        // the current week.
        getBundleExtras();
        initViews();
        bindClick();

    }

    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
        // Each key is optional; a missing key keeps the field's default of "" or -1.
        if (extras != null && extras.containsKey("HKStudentBean")) {
            studentBean = extras.getParcelable("HKStudentBean");
        }
        if (extras != null && extras.containsKey("year")) {
            year = extras.getString("year");
        }
        if (extras != null && extras.containsKey("season")) {
            season = extras.getString("season");
        }
        if (extras != null && extras.containsKey("month")) {
            month = extras.getString("month");
        }
        if (extras != null && extras.containsKey("week")) {
            week = extras.getString("week");
        }
        if (extras != null && extras.containsKey("dateType")) {
            dateType = extras.getInt("dateType");
        }
    }

    private void initViews() {
        if (studentBean != null) {
            title.setText(studentBean.getUserName());
        }
        popuWindow = new StudyRecordSelectDatePopuWindow(this, this);
        // When no period string is given, the screen defaults to the current week and ignores any
        // dateType from the extras.
        if (TextUtils.isEmpty(year) && TextUtils.isEmpty(week) && TextUtils.isEmpty(season) && TextUtils
                .isEmpty(month)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置一周的第一天为星期一
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);//将日期设为本周星期一
            // With Monday as the first day and seven minimal days, week 1 is the first full
            // Monday-to-Sunday week of the year.
            calendar.setMinimalDaysInFirstWeek(7);//设置第一周最小天数
            calendar.setTime(new Date());
            // setTime replaced the earlier date, so the Monday of the current week is set again,
            // and year and week are read from that Monday. Example: if January 1 is a Wednesday,
            // on that day the Monday is December 30 of the prior year, so the label shows the
            // prior year and its last week.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            year = "" + calendar.get(Calendar.YEAR);
            week = "" + calendar.get(Calendar.WEEK_OF_YEAR);
            selectDate.setText(year + "年 " + "第" + week + "周");
            dateType = 1;
        } else {
            // A dateType outside 1–4 leaves the label text as the layout set it.
            if (dateType == 1) {
                selectDate.setText(year + "年 " + "第" + week + "周");
            } else if (dateType == 2) {
                selectDate.setText(year + "年 " + month + "月");
            } else if (dateType == 3) {
                selectDate.setText(year + "年 " + "第" + season + "季度");
            } else if (dateType == 4) {
                selectDate.setText(year + "年");
            }
        }

        getStudyAnalysisReport();

    }

    public void getStudyAnalysisReport() {
        if (getStudentAnalysisHomeRptEntry == null) {
            getStudentAnalysisHomeRptEntry = new GetStudentAnalysisHomeRptEntry(this, this);
        }
        // The id is kept in a field because getReportBundle passes the same id to the detail
        // screens.
        userId = "";
        if (studentBean != null) {
            userId = studentBean.getUserId() + "";
        } else {
            userId = getUserModule().getUserId() + "";
        }

        // The dialog is dismissed in onGetRptFinish on either outcome.
        showProgressDialog(this, "正在加载数据，请稍后...");
        // All four period fields are sent as they are; the period setters leave the unused ones
        // empty.
        getStudentAnalysisHomeRptEntry.getStudyAnalysisReport(userId, "", year, month, "", week, season);
    }


    @Override
    public void onGetRptFinish(String code, String msg, AnalysisReportHomeBean reportHomeBean) {
        dismissProgressDialog();
        // Only code "0" is success; on failure the current fragment stays as it was and the
        // message is shown.
        if (code.equals("0")) {
            reportBean = reportHomeBean;
            showStudyRecordsMainFragment(reportBean);


        } else {
            CommonUtils.showShortToast(StudentStudyRecordActivity.this, msg);
        }

    }


    /**
     * Every successful load replaces the fragment in the container with a new one. Commit
     * tolerates a saved state, so the change may be lost if the state has
     * already been saved.
     */
    public void showStudyRecordsMainFragment(AnalysisReportHomeBean bean) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        studyRecordsMainFragment = StudyRecordsMainFragment.newInstance(bean);
        // Each click builds its bundle from the fields at click time, so after a period change the
        // detail screens get the new period even before its report has loaded.
        studyRecordsMainFragment.setListener(new StudyRecordsMainFragment.StudyRecordsMainListener() {
            @Override
            public void onHomeworkReportClick() {
                openActivity(HomeworkReportActivity.class, getReportBundle());
            }

            @Override
            public void onStudyReportClick() {
                openActivity(StudyReportActivity.class, getReportBundle());
            }

            @Override
            public void onSelfTestReportClick() {
                openActivity(SelfTestReportActivity.class, getReportBundle());
            }
        });

        transaction.replace(R.id.fragment_container, studyRecordsMainFragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * studentName is present only when a student was passed in; detail screens that read it must
     * allow for its absence.
     */
    public Bundle getReportBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("season", season);
        bundle.putString("month", month);
        bundle.putString("week", week);
        bundle.putString("userId", userId);
        if (studentBean != null) {
            bundle.putString("studentName", studentBean.getUserName());
        }
        bundle.putInt("dateType", dateType);
        return bundle;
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
        // Back closes the screen; the date button opens the period picker and passes the button
        // itself.
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;

            case R.id.select_date_button:
                if (popuWindow != null) {
                    popuWindow.showDateTypeSelected(view);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (getStudentAnalysisHomeRptEntry != null) {
            getStudentAnalysisHomeRptEntry.cancelEntry();
            getStudentAnalysisHomeRptEntry = null;
        }
    }

    @Override
    public void onDateItemClick(StudyRecordDateBean dateBean) {
        // Each branch sets dateType and year, fills the period field for that type and empties the
        // others, then updates the label. The picker's week is shifted by one, so a value of 0
        // becomes week "1". An unknown type changes nothing but still reloads the report.
        if (dateBean.getDateType() == 1) {
            dateType = 1;
            year = "" + dateBean.getYear();
            week = "" + (dateBean.getWeek() + 1);
            month = "";
            season = "";
            selectDate.setText(year + "年 " + "第" + week + "周");
        } else if (dateBean.getDateType() == 2) {
            dateType = 2;
            year = "" + dateBean.getYear();
            month = "" + dateBean.getMonth();
            week = "";
            season = "";
            selectDate.setText(year + "年 " + month + "月");
        } else if (dateBean.getDateType() == 3) {
            dateType = 3;
            year = "" + dateBean.getYear();
            season = dateBean.getSeason() + "";
            week = "";
            month = "";
            selectDate.setText(year + "年 " + "第" + season + "季度");
        } else if (dateBean.getDateType() == 4) {
            dateType = 4;
            year = "" + dateBean.getYear();
            week = "";
            month = "";
            season = "";
            selectDate.setText(year + "年");
        }
        getStudyAnalysisReport();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(UpdateStudyRecordsEventMessage eventMessage) {
        Log.v("test", "接受到EventMessage消息");
        // Only what == 0 is handled. It drills one level down from the current period while
        // keeping the year: year to quarter, quarter to month, month to week. At week level, or
        // when neither chart bean is set, nothing happens.
        if (eventMessage.getWhat() == 0) {
            // The combo chart bean wins when both are set; the column chart bean is used only when
            // the combo bean is null.
            if (eventMessage.getComboChartBean() != null) {
                ComboChartBean bean = eventMessage.getComboChartBean();
                // Example: at year level with a bean whose season is 2, dateType becomes 3, season
                // becomes "2", and the report is reloaded for that quarter.
                if (dateType == 4) {
                    dateType = 3;
                    season = "" + bean.getSeason();
                    month = "";
                    week = "";
                    selectDate.setText(year + "年 " + "第" + season + "季度");
                    getStudyAnalysisReport();
                } else if (dateType == 3) {
                    dateType = 2;
                    month = "" + bean.getMonth();
                    season = "";
                    week = "";
                    selectDate.setText(year + "年 " + month + "月");
                    getStudyAnalysisReport();
                } else if (dateType == 2) {
                    dateType = 1;
                    // Week is shifted by one as in onDateItemClick, so a bean week of 9 becomes
                    // week "10".
                    week = "" + (bean.getWeek() + 1);
                    season = "";
                    month = "";
                    selectDate.setText(year + "年 " + "第" + week + "周");
                    getStudyAnalysisReport();
                }
            } else if (eventMessage.getColumnChartBean() != null) {
                ColumnChartBean bean = eventMessage.getColumnChartBean();
                if (dateType == 4) {
                    dateType = 3;
                    season = "" + bean.getSeason();
                    month = "";
                    week = "";
                    selectDate.setText(year + "年 " + "第" + season + "季度");
                    getStudyAnalysisReport();
                } else if (dateType == 3) {
                    dateType = 2;
                    month = "" + bean.getMonth();
                    season = "";
                    week = "";
                    selectDate.setText(year + "年 " + month + "月");
                    getStudyAnalysisReport();
                } else if (dateType == 2) {
                    dateType = 1;
                    week = "" + (bean.getWeek() + 1);
                    season = "";
                    month = "";
                    selectDate.setText(year + "年 " + "第" + week + "周");
                    getStudyAnalysisReport();
                }
            }
        }
    }
}
