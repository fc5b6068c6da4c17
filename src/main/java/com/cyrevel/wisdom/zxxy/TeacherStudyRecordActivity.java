/*
 * Shows a teacher's study-record analysis for one class over one period, and lets the teacher
 * drill down or open detailed reports. The user module's classes, deduplicated, feed a horizontal
 * class picker. The selected class plus the year, season, month and week strings form the query
 * that getStudyAnalysisReport sends, and onGetRptFinish swaps in a new StudyRecordsMainFragment
 * with the result. The period can change through the date popup or through chart events from
 * EventBus; each rewrites the date fields and reloads. The same fields are copied into the bundle
 * for every report activity, so they must stay consistent with dateType.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.StudyRecordSelectDatePopuWindow;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.TeacherStudyRecordChooseClassRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AnalysisReportHomeBean;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.ColumnChartBean;
import com.cyrevel.wisdom.bean.ComboChartBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.StudyRecordDateBean;
import com.cyrevel.wisdom.entry.GetStudentAnalysisHomeRptEntry;
import com.cyrevel.wisdom.event.UpdateStudyRecordsEventMessage;
import com.cyrevel.wisdom.fragment.StudyRecordsMainFragment;
import com.cyrevel.wisdom.student.activity.StudentStudyRecordActivity;
import com.cyrevel.wisdom.teacher.fragment.TeacherSRChooseStudentFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherStudyRecordActivity extends BaseActivity implements View.OnClickListener
        , StudyRecordSelectDatePopuWindow.StudyRecordSelectDateListener
        , TeacherStudyRecordChooseClassRecyclerAdapter.StudyRecordSelectClassListener
        , GetStudentAnalysisHomeRptEntry.GetStudentAnalysisHomeRptListener
        , StudyRecordsMainFragment.StudyRecordsMainListener {
    ImageView backArrow;
    TextView selectDate;
    TextView title;
    RecyclerView recyclerView;
    TextView checkStudent;
    private StudyRecordSelectDatePopuWindow popuWindow;
    private TeacherStudyRecordChooseClassRecyclerAdapter adapter;
    private GetStudentAnalysisHomeRptEntry getStudentAnalysisHomeRptEntry;
    private AnalysisReportHomeBean reportBean;
    /**
     * Only the fields that belong to the current dateType hold values; the others are kept as
     * empty strings and are sent that way in the request and the report bundle.
     */
    private String year = "", season = "", month = "", week = "", classId = "";
    private ClassInfoBean classInfoBean;
    /**
     * Stays -1 until initViews sets the current week; after that, onDateItemClick and the chart
     * events move it between 1 and 4.
     */
    private int dateType = -1; //1周志,2月志,3季志,4年志
    private StudyRecordsMainFragment studyRecordsMainFragment;
    private TeacherSRChooseStudentFragment teacherSRChooseStudentFragment;
    private List<ClassInfoBean> classList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_study_record_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        bindClick();
    }

    private void initViews() {
        classList = getClassList();
        // With no classes the screen stops here: no popup, adapter or request is set up, so
        // popuWindow and classInfoBean stay null, which the click handler checks for.
        if (classList == null || classList.size() == 0) {
            CommonUtils.showShortToast(this, "暂无班级信息");
            return;
        }
        // The first distinct class is selected by default.
        classInfoBean = classList.get(0);
        popuWindow = new StudyRecordSelectDatePopuWindow(this, this);
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Monday starts each week, and week 1 is the first full Monday-to-Sunday week, so days
        // before it count in the last week of the previous year.
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(new Date());
        // setTime replaced the date, so this call is the one that moves today back to the Monday
        // of its week; a Thursday goes back three days. Year and week are then both read from that
        // Monday, which keeps them in the same week-numbering year.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        year = calendar.get(Calendar.YEAR) + "";
        week = calendar.get(Calendar.WEEK_OF_YEAR) + "";
        selectDate.setText(year + "年 第" + week + "周");
        dateType = 1;
        //recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new TeacherStudyRecordChooseClassRecyclerAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setData(classList);
        // The first report is requested for the first class and the current week.
        getStudyAnalysisReport();
    }

    /**
     * Keeps the first class for each class code, in the user module's order, and drops later
     * classes with the same code.
     */
    private ArrayList<ClassInfoBean> getClassList() {
        ArrayList<ClassInfoBean> classInfoBeans = new ArrayList<>();
        for (ClassInfoBean classInfoBean : getUserModule().getClassInfoList()) {
            if (!hasSameClass(classInfoBean, classInfoBeans)) {
                classInfoBeans.add(classInfoBean);
            }
        }
        return classInfoBeans;
    }

    /**
     * 在班级集合中是否存在相同班级号的班级
     */
    public boolean hasSameClass(ClassInfoBean info, ArrayList<ClassInfoBean> list) {
        boolean has = false;
        for (ClassInfoBean classInfoBean : list) {
            if (classInfoBean.getClassCode().equals(info.getClassCode())) {
                has = true;
                break;
            }
        }
        return has;
    }

    public void getStudyAnalysisReport() {
        // The entry is built once and reused for every later request; onDestroy cancels and clears
        // it.
        if (getStudentAnalysisHomeRptEntry == null) {
            getStudentAnalysisHomeRptEntry = new GetStudentAnalysisHomeRptEntry(this, this);
        }
        // classId is recomputed from the selected class on every call, so callers only need to set
        // classInfoBean.
        classId = classInfoBean.getClassCode() + "";
        showProgressDialog(this, "正在加载数据，请稍后...");

        // After the class id, the period goes out as year, month, an empty slot, week and season
        // in that order; unused period fields are sent as empty strings.
        getStudentAnalysisHomeRptEntry.getStudyAnalysisReport("", classId, year, month, "", week, season);
    }

    @Override
    public void onGetRptFinish(String code, String msg, AnalysisReportHomeBean reportBean) {
        dismissProgressDialog();
        // Only code "0" counts as success; any other code shows the returned message and leaves
        // the current fragment in place.
        if (code.equals("0")) {
            this.reportBean = reportBean;
            showStudyRecordsMainFragment(reportBean);
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        selectDate.setOnClickListener(this);
        checkStudent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        // Handles back, the date button and the student picker; the null checks cover the case
        // where initViews stopped early for lack of classes.
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.select_date_button:
                if (popuWindow != null) {
                    popuWindow.showDateTypeSelected(v);
                }
                break;
            case R.id.check_student:
                if (classInfoBean != null) {
                    showChooseStudentFragment(classInfoBean);
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps a reference to each registered subscriber, so the registration from
        // onCreate is undone here to stop events reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        if (getStudentAnalysisHomeRptEntry != null) {
            getStudentAnalysisHomeRptEntry.cancelEntry();
            getStudentAnalysisHomeRptEntry = null;
        }
    }

    /**
     * Each successful load replaces the fragment in the container with a new one.
     */
    public void showStudyRecordsMainFragment(AnalysisReportHomeBean reportBean) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        studyRecordsMainFragment = StudyRecordsMainFragment.newInstance(reportBean);
        // The fragment reports back through this activity as its StudyRecordsMainListener.
        studyRecordsMainFragment.setListener(this);
        fragmentTransaction.replace(R.id.statistic_fragment_container, studyRecordsMainFragment);
        // commitAllowingStateLoss lets the swap run even if the result arrives after the state was
        // saved; such a change is not restored with the activity.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDateItemClick(StudyRecordDateBean bean) {
        if (bean.getDateType() == 1) {
            dateType = 1;
            year = bean.getYear() + "";
            // The picker's week is sent one higher: a bean week of 4 is requested and shown as
            // week 5.
            week = (bean.getWeek() + 1) + "";
            month = "";
            season = "";
            selectDate.setText(year + "年 第" + week + "周");

        } else if (bean.getDateType() == 2) {
            dateType = 2;
            year = bean.getYear() + "";
            month = bean.getMonth() + "";
            week = "";
            season = "";
            selectDate.setText(year + "年 " + month + "月");
        } else if (bean.getDateType() == 3) {
            dateType = 3;
            year = bean.getYear() + "";
            season = bean.getSeason() + "";
            week = "";
            month = "";
            selectDate.setText(year + "年 第" + season + "季度");
        } else if (bean.getDateType() == 4) {
            dateType = 4;
            year = bean.getYear() + "";
            week = "";
            month = "";
            season = "";
            selectDate.setText(year + "年");
        }
        getStudyAnalysisReport();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(UpdateStudyRecordsEventMessage msg) {
        Log.v("test", "接受到EventMessage消息");
        if (msg.getWhat() == 0) {
            // Combo-chart and column-chart messages are handled the same way; the combo chart wins
            // when both are set.
            if (msg.getComboChartBean() != null) {
                ComboChartBean bean = msg.getComboChartBean();
                if (dateType == 4) {
                    dateType = 3;
                    season = bean.getSeason() + "";
                    month = "";
                    week = "";
                    selectDate.setText(year + "年 第" + season + "季度");
                    getStudyAnalysisReport();
                } else if (dateType == 3) {
                    dateType = 2;
                    month = bean.getMonth() + "";
                    season = "";
                    week = "";
                    selectDate.setText(year + "年 " + month + "月");
                    getStudyAnalysisReport();
                } else if (dateType == 2) {
                    dateType = 1;
                    // As with the date popup, the chart's week is raised by one before use.
                    week = (bean.getWeek() + 1) + "";
                    season = "";
                    month = "";
                    selectDate.setText(year + "年 第" + week + "周");
                    getStudyAnalysisReport();
                }

            } else if (msg.getColumnChartBean() != null) {
                ColumnChartBean bean = msg.getColumnChartBean();
                if (dateType == 4) {
                    dateType = 3;
                    season = bean.getSeason() + "";
                    month = "";
                    week = "";
                    selectDate.setText(year + "年 第" + season + "季度");
                    getStudyAnalysisReport();
                } else if (dateType == 3) {
                    dateType = 2;
                    month = bean.getMonth() + "";
                    season = "";
                    week = "";
                    selectDate.setText(year + "年 " + month + "月");
                    getStudyAnalysisReport();
                } else if (dateType == 2) {
                    dateType = 1;
                    week = (bean.getWeek() + 1) + "";
                    season = "";
                    month = "";
                    selectDate.setText(year + "年 第" + week + "周");
                    getStudyAnalysisReport();
                }
            }

        }
    }


    @Override
    public void onClassSelected(ClassInfoBean bean) {
        classInfoBean = bean;
        // Falls back to index 0 when no class in the list has the selected code.
        int selectedNum = 0;
        for (int i = 0; i < classList.size(); i++) {
            ClassInfoBean classInfoBean = classList.get(i);
            if (classInfoBean.getClassCode().equals(bean.getClassCode())) {
                selectedNum = i;
                break;
            }
        }
        adapter.setSelectedNum(selectedNum);
        classId = bean.getClassCode() + "";
        getStudyAnalysisReport();
    }

    public void showChooseStudentFragment(ClassInfoBean classInfoBean) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        teacherSRChooseStudentFragment = TeacherSRChooseStudentFragment.newInstance(classInfoBean);
        teacherSRChooseStudentFragment.setListener(new TeacherSRChooseStudentFragment.StudyReportChooseStudentListener() {
            @Override
            public void onStudentClick(HKStudentBean bean) {
                if (bean != null) {
                    // The student screen gets the current period and class, plus the chosen
                    // student under "HKStudentBean".
                    Bundle bundle = getReportBundle();
                    bundle.putParcelable("HKStudentBean", bean);
                    openActivity(StudentStudyRecordActivity.class, bundle);
                }
            }
        });

        fragmentTransaction.add(R.id.student_fragment_container, teacherSRChooseStudentFragment);
        // The student list is added over the report with a back-stack entry, so Back removes it
        // first.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }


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

    /**
     * Builds the extras shared by all report screens from the current selection; classInfoBean
     * must be non-null here.
     */
    public Bundle getReportBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("season", season);
        bundle.putString("month", month);
        bundle.putString("week", week);
        bundle.putString("classId", classId);
        bundle.putString("className", classInfoBean.getClassName());
        bundle.putInt("dateType", dateType);
        return bundle;
    }
}
