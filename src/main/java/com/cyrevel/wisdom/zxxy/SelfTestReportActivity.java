/*
 * Shows a self-test report for a chosen period. The period and the class and user ids arrive as
 * intent extras. initViews fills the header and starts the first request, then onGetReportFinish
 * renders the totals and three chart fragments from the returned STRptDetailBean. Picking a new
 * period in the popup (onDateItemClick) rewrites the shared year, season, month, week and dateType
 * fields and requests again, so these fields feed both the date label and each request. The
 * request entry is created once, reused, and cancelled in onDestroy.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.StudyRecordSelectDatePopuWindow;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.STRptDetailBean;
import com.cyrevel.wisdom.bean.StudyRecordDateBean;
import com.cyrevel.wisdom.entry.GetSelfTestReportEntry;
import com.cyrevel.wisdom.fragment.StRptAverageChartFragment;
import com.cyrevel.wisdom.fragment.StRptLineChartFragment;
import com.cyrevel.wisdom.fragment.StRptPieChartFragment;

import java.util.ArrayList;

/**
 * Acts as its own click listener, report callback and date-popup listener; the view fields below
 * are assigned by ButterKnife.bind in onCreate and are null before it.
 */
public class SelfTestReportActivity extends BaseActivity implements View.OnClickListener, GetSelfTestReportEntry.GetHomeworkReportListener,
        StudyRecordSelectDatePopuWindow.StudyRecordSelectDateListener {

    ImageView backArrow;
    TextView selectDate;

    TextView leftText;
    TextView leftTitle;
    TextView centerText;
    TextView centerTitle;
    TextView rightText;
    TextView rightTitle;
    TextView title;

    private StRptLineChartFragment stRptLineChartFragment;
    private StRptAverageChartFragment stRptAverageChartFragment;
    private StRptPieChartFragment stRptPieChartFragment;

    private GetSelfTestReportEntry getSelfTestReportEntry;
    private StudyRecordSelectDatePopuWindow popuWindow;
    /**
     * Period fields sent with every request; a period that is not in use stays an empty string,
     * and onDateItemClick empties the ones that do not belong to the chosen type.
     */
    private String year = "";
    private String season = "";
    private String month = "";
    private String week = "";
    private String classId = "";
    private String userId = "";
    /**
     * 1 is week, 2 month, 3 quarter and 4 year, matching the label formats in initViews and
     * onDateItemClick; the default -1 matches none, so the date label keeps its layout text.
     */
    private int dateType = -1;
    /**
     * Last successful report; initReportData and the show*Fragment methods read it, so they must
     * run only after onGetReportFinish has stored it.
     */
    private STRptDetailBean stRptDetailBean;
    private String className = "";
    private String studentName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_report_layout);
        ButterKnife.bind(this);
        // Extras must be read before initViews, because initViews formats the label and starts the
        // request from them.
        getBundleExtras();
        initViews();
        bindClick();
    }

    /**
     * Copies each present extra into its field; a null bundle or a missing key keeps the field's
     * default, and userId also falls back to an empty string when its key maps to null.
     */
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

    /**
     * Formats the date label from dateType, e.g. dateType 3 with season "2" gives "<year>年 第2季度".
     */
    private void initViews() {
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

        // Teachers see the class name, else the student name, else the default title; other user
        // types always get the default title.
        if (getUserModule().getUserType().equals("teacher")) {
            if (!TextUtils.isEmpty(className)) {
                title.setText(className);
            } else if (!TextUtils.isEmpty(studentName)) {
                title.setText(studentName);
            } else {
                title.setText("自测报告");
            }
        } else {
            title.setText("自测报告");
        }
        leftTitle.setText("自测总数");
        centerTitle.setText("共练习");
        rightTitle.setText("平均正确率");
        // The first report load runs here, using the period taken from the extras.
        getSelfTestReport();
    }

    /**
     * Creates the request entry on first use and reuses it after that; the progress dialog stays
     * up until onGetReportFinish dismisses it.
     */
    private void getSelfTestReport() {
        if (getSelfTestReportEntry == null) {
            getSelfTestReportEntry = new GetSelfTestReportEntry(this, this);
        }
        showProgressDialog(this, "正在加载数据,请稍后...");
        getSelfTestReportEntry.getSelfTestReport(classId, userId, year, season, month, week);
    }

    @Override
    public void onGetReportFinish(String code, String message, STRptDetailBean stRptDetailBean) {
        dismissProgressDialog();
        // The dialog is dismissed for every result. Only code "0" with a non-null bean updates the
        // screen; code "0" with a null bean leaves the previous content as it was with no message,
        // and any other code shows the server message as a toast.
        if (code.equals("0")) {
            if (null != stRptDetailBean) {
                this.stRptDetailBean = stRptDetailBean;
                initReportData();
                showLineChartFragment();
                showAverageChartFragment();
                showPieChartFragment();
            }
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * Fills the three summary cells; each text is a number followed by a unit, and the 1.5x span
     * covers only the digits, e.g. testNum 12 gives "12次" with the span over indices 0 to 2.
     */
    private void initReportData() {
        SpannableStringBuilder ssb;
        int shownNumber;
        shownNumber = stRptDetailBean.getTotalStat().getTestNum();
        ssb = new SpannableStringBuilder();
        ssb.append(stRptDetailBean.getTotalStat().getTestNum()+"次");
        ssb.setSpan(new RelativeSizeSpan(1.5f), 0, ("" + shownNumber).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftText.setText(ssb);

        shownNumber = stRptDetailBean.getTotalStat().getItemNum();
        ssb = new SpannableStringBuilder();
        ssb.append(stRptDetailBean.getTotalStat().getItemNum()+"道");
        ssb.setSpan(new RelativeSizeSpan(1.5f), 0, ("" + shownNumber).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerText.setText(ssb);

        // The rate is scaled to a percentage and truncated by the int cast, not rounded: avgRate
        // 0.876 gives 87.6, then 87, shown as "87%" with "87" enlarged.
        shownNumber = (int) (stRptDetailBean.getTotalStat().getAvgRate() * 100.0);
        ssb = new SpannableStringBuilder();
        ssb.append(shownNumber + "%");
        ssb.setSpan(new RelativeSizeSpan(1.5f), 0, ("" + shownNumber).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rightText.setText(ssb);
    }


    public void showLineChartFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace() is used, so each successful reload swaps out the fragment already in the
        // container.
        transaction.replace(R.id.fragment_container1, stRptLineChartFragment = StRptLineChartFragment.newInstance((ArrayList) stRptDetailBean.getCountStat()));
        // commitAllowingStateLoss does not throw when the network result arrives after the
        // activity state was saved; the change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    public void showAverageChartFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Same replace pattern as the line chart, filling the second container from the
        // average-rate data.
        transaction.replace(R.id.fragment_container2, stRptAverageChartFragment = StRptAverageChartFragment.newInstance(stRptDetailBean.getAvgRateStat()));
        transaction.commitAllowingStateLoss();
    }

    public void showPieChartFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Third container, filled from the ratio data.
        transaction.replace(R.id.fragment_container3,
                stRptPieChartFragment = StRptPieChartFragment.newInstance(stRptDetailBean.getRatioStat()));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only the back arrow and the date label are wired; their ids are the two cases handled in
     * onViewClick.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        selectDate.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        // select_date_button passes the clicked view to the period popup, and arrow_back closes
        // the screen.
        switch (v.getId()) {
            case R.id.select_date_button:
                if (popuWindow != null) {
                    popuWindow.showDateTypeSelected(v);
                }
                break;
            case R.id.arrow_back:
                finish();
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
        // Cancels the request entry and drops the reference, so the null check in
        // getSelfTestReport would build a new one.
        if (getSelfTestReportEntry != null) {
            getSelfTestReportEntry.cancelEntry();
            getSelfTestReportEntry = null;
        }
    }

    /**
     * Maps the picked bean into the period fields, clears the others, updates the label and
     * reloads; a date type other than 1 to 4 leaves every field unchanged but still triggers a
     * reload.
     */
    @Override
    public void onDateItemClick(StudyRecordDateBean dateBean) {
        if (dateBean.getDateType() == 1) {
            dateType = 1;
            year = dateBean.getYear() + "";
            // The bean's week is shifted up by one for both the label and the request: getWeek() 0
            // becomes "1".
            week = (dateBean.getWeek() + 1) + "";
            month = "";
            season = "";
            selectDate.setText(year + "年 第" + week + "周");
        } else if (dateBean.getDateType() == 2) {
            dateType = 2;
            year = dateBean.getYear() + "";
            month = dateBean.getMonth() + "";
            week = "";
            season = "";
            selectDate.setText(year + "年 " + month + "月");
        } else if (dateBean.getDateType() == 3) {
            dateType = 3;
            year = dateBean.getYear() + "";
            season = dateBean.getSeason() + "";
            week = "";
            month = "";
            selectDate.setText(year + "年 第" + season + "季度");
        } else if (dateBean.getDateType() == 4) {
            dateType = 4;
            year = dateBean.getYear() + "";
            week = "";
            month = "";
            season = "";
            selectDate.setText(year + "年");
        }
        getSelfTestReport();
    }
}
