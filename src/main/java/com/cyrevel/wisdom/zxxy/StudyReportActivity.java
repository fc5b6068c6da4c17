/*
 * Shows a study report for one period. The year, period and class or user filters come from the
 * launching intent. The report is requested through GetStudyReportEntry behind a progress dialog,
 * and the result fills three summary figures and three chart fragments. Picking a new period in
 * the date popup rewrites the period fields and repeats the same request, so every load goes
 * through getStudyReport and returns in onGetReportFinish. Teacher users see the class or student
 * name as the title; other users see a fixed title.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.StudyRecordSelectDatePopuWindow;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.StudyRecordDateBean;
import com.cyrevel.wisdom.bean.StudyRptDetailBean;
import com.cyrevel.wisdom.entry.GetStudyReportEntry;
import com.cyrevel.wisdom.fragment.StudyRptDurationChartFragment;
import com.cyrevel.wisdom.fragment.StudyRptLineChartFragment;
import com.cyrevel.wisdom.fragment.StudyRptPieChartFragment;

import java.util.ArrayList;

public class StudyReportActivity extends BaseActivity implements View.OnClickListener, GetStudyReportEntry.GetStudyReportListener, StudyRecordSelectDatePopuWindow.StudyRecordSelectDateListener {

    ImageView backArrow;
    TextView selectDate;

    TextView leftText;
    TextView leftTitle;
    TextView centerText;
    TextView centerTitle;
    TextView rightText;
    TextView rightTitle;
    TextView title;

    /**
     * Period filters are sent as strings; after a date is picked, only the fields for the current
     * dateType are non-empty, for example year and month for dateType 2.
     */
    private String year = "", season = "", month = "", week = "", classId = "";
    private String userId = "";
    private String className = "";
    private String studentName = "";
    /**
     * Stays -1 when the intent has no dateType, and initViews then leaves the date label
     * unchanged.
     */
    private int dateType = -1;//1表示周，2表示月，3表示季度，4表示年
    private GetStudyReportEntry getStudyReportEntry;
    private StudyRptDetailBean studyRptDetailBean;
    private StudyRptLineChartFragment studyRptLineChartFragment;
    private StudyRptDurationChartFragment studyRptDurationChartFragment;
    private StudyRptPieChartFragment studyRptPieChartFragment;

    private StudyRecordSelectDatePopuWindow popuWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_report_layout);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("year")) {
            year = bundle.getString("year");
        }
        if (bundle != null && bundle.containsKey("season")) {
            season = bundle.getString("season");
        }
        if (bundle != null && bundle.containsKey("month")) {
            month = bundle.getString("month");
        }
        if (bundle != null && bundle.containsKey("week")) {
            week = bundle.getString("week");
        }
        if (bundle != null && bundle.containsKey("classId")) {
            classId = bundle.getString("classId");
        }
        if (bundle != null && bundle.containsKey("userId")) {
            // A stored null userId becomes an empty string here, since containsKey has already
            // confirmed the key.
            userId = bundle.getString("userId", "");
        }
        if (bundle != null && bundle.containsKey("dateType")) {
            dateType = bundle.getInt("dateType");
        }
        if (bundle != null && bundle.containsKey("className")) {
            className = bundle.getString("className");
        }
        if (bundle != null && bundle.containsKey("studentName")) {
            studentName = bundle.getString("studentName");
        }
    }

    private void initViews() {
        // Each label joins year with its own period field, so the matching extra must be present
        // for the label to read fully.
        if (dateType == 1) {
            selectDate.setText(year + "年 第" + week + "周");
        } else if (dateType == 2) {
            selectDate.setText(year + "年 " + month + "月");
        } else if (dateType == 3) {
            selectDate.setText(year + "年 第" + season + "季度");
        } else if (dateType == 4) {
            selectDate.setText(year + "年");
        }
        popuWindow = new StudyRecordSelectDatePopuWindow(this, this);

        // Only teacher users get a specific title: the class name first, then the student name,
        // then the generic report title.
        if (getUserModule().getUserType().equals("teacher")) {
            if (!TextUtils.isEmpty(className)) {
                title.setText(className);
            } else if (!TextUtils.isEmpty(studentName)) {
                title.setText(studentName);
            } else {
                title.setText("学习报告");
            }
        } else {
            title.setText("学习报告");
        }
        leftTitle.setText("自学时长");
        centerTitle.setText("自学课程");
        rightTitle.setText("兴趣爱好");
        getStudyReport();

    }

    private void getStudyReport() {
        // The entry is created once and reused for later date changes; onDestroy cancels and drops
        // it.
        if (getStudyReportEntry == null) {
            getStudyReportEntry = new GetStudyReportEntry(this, this);
        }
        // The dialog stays up until onGetReportFinish dismisses it, on success or failure.
        showProgressDialog(this, "正在加载数据,请稍后...");
        getStudyReportEntry.getStudyReport(classId, userId, year, season, month, week);
    }

    @Override
    public void onGetReportFinish(String returnCode, String returnMessage, StudyRptDetailBean studyRptDetailBean) {
        dismissProgressDialog();
        // Return code "0" means success; any other code shows the returned message and leaves the
        // previous figures and charts in place.
        if (returnCode.equals("0")) {
            // A success with a null report also leaves the screen as it was.
            if (studyRptDetailBean != null) {
                this.studyRptDetailBean = studyRptDetailBean;
                initReportData();
                // Each call replaces the chart fragments in the containers, so picking another
                // period shows only the new charts.
                showLineChartFragment();
                showAverageChartFragment();
                showPieChartFragment();
            }
        } else {
            CommonUtils.showShortToast(this, returnMessage);
        }
    }

    private void initReportData() {
        // Each figure is a text whose leading number is enlarged 1.5 times; the span runs from 0
        // to the length of the number part, so the number must start the text.
        long duration = studyRptDetailBean.getTotalStat().getDuration();

        String durationText = CommonUtils.getSelfStudyDuration(duration);
        String durationNumber = CommonUtils.getSelfStudyDurationNumber(duration);
        SpannableStringBuilder durationSpan = new SpannableStringBuilder();
        durationSpan.append(durationText);
        durationSpan.setSpan(new RelativeSizeSpan(1.5f), 0, durationNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftText.setText(durationSpan);

        // Example: a book count of 12 gives "12个", and the span covers its first two characters.
        String bookNumText = studyRptDetailBean.getTotalStat().getBookNum() + "个";
        String bookNum = studyRptDetailBean.getTotalStat().getBookNum() + "";
        SpannableStringBuilder bookNumSpan = new SpannableStringBuilder();
        bookNumSpan.append(bookNumText);
        bookNumSpan.setSpan(new RelativeSizeSpan(1.5f), 0, bookNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerText.setText(bookNumSpan);

        String hobbyText = studyRptDetailBean.getTotalStat().getHobby();
        // An empty or null hobby falls back to the placeholder text, which is then enlarged in
        // full.
        if (TextUtils.isEmpty(hobbyText)) {
            hobbyText = "暂无";
        }
        SpannableStringBuilder hobbySpan = new SpannableStringBuilder();
        hobbySpan.append(hobbyText);
        hobbySpan.setSpan(new RelativeSizeSpan(1.5f), 0, hobbyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rightText.setText(hobbySpan);
    }

    public void showLineChartFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The cast requires getCountStat to return an ArrayList; any other List type throws
        // ClassCastException.
        studyRptLineChartFragment = StudyRptLineChartFragment.newInstance((ArrayList) studyRptDetailBean.getCountStat());
        transaction.replace(R.id.fragment_container1, studyRptLineChartFragment);
        // The report arrives asynchronously, possibly after the activity saved its state, where a
        // plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    public void showAverageChartFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        studyRptDurationChartFragment = StudyRptDurationChartFragment.newInstance(studyRptDetailBean.getTimeStat());
        transaction.replace(R.id.fragment_container2, studyRptDurationChartFragment);
        transaction.commitAllowingStateLoss();
    }

    public void showPieChartFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        studyRptPieChartFragment = StudyRptPieChartFragment.newInstance(studyRptDetailBean.getPieChartBean());
        transaction.replace(R.id.fragment_container3, studyRptPieChartFragment);
        transaction.commitAllowingStateLoss();
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        selectDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.select_date_button:
                // The popup reports the chosen period back through onDateItemClick.
                if (popuWindow != null)
                    popuWindow.showDateTypeSelected(view);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getStudyReportEntry != null) {
            // Cancels the pending request through the entry and drops it.
            getStudyReportEntry.cancelEntry();
            getStudyReportEntry = null;
        }
    }

    @Override
    public void onDateItemClick(StudyRecordDateBean dateInfo) {
        // Each branch sets dateType and year, fills its own period field and empties the others,
        // so the request carries only the chosen period.
        if (dateInfo.getDateType() == 1) {
            dateType = 1;
            year = dateInfo.getYear() + "";
            // The popup's week is shifted by one for the label and the request: a picked week of 0
            // becomes "1".
            week = (dateInfo.getWeek() + 1) + "";

            month = "";
            season = "";
            selectDate.setText(year + "年 第" + week + "周");
        } else if (dateInfo.getDateType() == 2) {
            dateType = 2;
            year = dateInfo.getYear() + "";
            month = dateInfo.getMonth() + "";

            week = "";
            season = "";

            selectDate.setText(year + "年 " + month + "月");
        } else if (dateInfo.getDateType() == 3) {
            dateType = 3;
            year = dateInfo.getYear() + "";
            season = dateInfo.getSeason() + "";
            week = "";
            month = "";
            selectDate.setText(year + "年 第" + season + "季度");
        } else if (dateInfo.getDateType() == 4) {
            dateType = 4;
            year = dateInfo.getYear() + "";
            week = "";
            month = "";
            season = "";
            selectDate.setText(year + "年");
        }
        // The same request path runs again with the new filters and replaces the figures and
        // charts on success.
        getStudyReport();
    }
}
