/*
 * Shows a homework report for one chosen period. It reads the period, class and user from the
 * launch extras, requests the report, then fills three summary figures, a five-star rating and
 * three chart fragments from the reply. The period is held as a year plus one of week, month or
 * season strings, and dateType says which of these applies. Picking a new period in the date popup
 * rewrites those strings and repeats the request, so each successful reply replaces what is on
 * screen. The request entry is created once, reused for every reload, and cancelled in onDestroy.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.StudyRecordSelectDatePopuWindow;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HKRptDetailBean;
import com.cyrevel.wisdom.bean.StudyRecordDateBean;
import com.cyrevel.wisdom.entry.GetHomeworkReportEntry;
import com.cyrevel.wisdom.fragment.HkRptColumnChartFragment;
import com.cyrevel.wisdom.fragment.HkRptPieChartFragment;
import com.cyrevel.wisdom.fragment.HkRptStarChartFragment;

import java.util.ArrayList;

public class HomeworkReportActivity extends BaseActivity implements View.OnClickListener, GetHomeworkReportEntry.GetHomeworkReportListener, StudyRecordSelectDatePopuWindow.StudyRecordSelectDateListener {

    @BindView(R.id.btn_back)
    ImageView backArrow;
    @BindView(R.id.select_date_button)
    TextView selectDate;

    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.left_title)
    TextView leftTitle;


    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.center_title)
    TextView centerTitle;

    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_title)
    TextView rightTitle;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.starView)
    AutoLinearLayout starView;


    /**
     * Each field holds the most recent chart fragment and is reassigned whenever a new report
     * arrives.
     */
    private HkRptColumnChartFragment hkRptColumnChartFragment;
    private HkRptStarChartFragment hkRptStarChartFragment;
    private HkRptPieChartFragment hkRptPieChartFragment;

    /**
     * Created in initViews. It is null before then, which the click handler checks.
     */
    private StudyRecordSelectDatePopuWindow popuWindow;
    /**
     * The period fields start empty and stay empty unless supplied. Empty strings are passed to
     * the request as they are for the periods not in use.
     */
    private String year = "";
    private String season = "";
    private String month = "";
    private String week = "";
    private String classId = "";
    private String userId = "";

    private GetHomeworkReportEntry getHomeworkReportEntry;
    /**
     * The last report received with success. A failed or empty reply leaves this field and the
     * views unchanged.
     */
    private HKRptDetailBean hkRptDetailBean;
    /**
     * 1 means week, 2 month, 3 season and 4 whole year, as initViews and onDateItemClick read it.
     * -1 means no period was passed, so the date button's text is left untouched.
     */
    private int dateType = -1;
    private String className = "";//上层界面可以传入，表示某个班级
    private String studentName = "";//老师端上层界面可以传入，表示某个学生

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_report_layout);
        // bind must follow setContentView so that the ids exist. getBundleExtras must come before
        // initViews, which uses the extras and starts the first request.
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        // Each key is read only when present, so a missing key keeps its field's default. userId
        // also falls back to "" when its value is null.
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

    private void initViews() {
        // The button text follows dateType. For example, dateType 2 with month "3" shows the year,
        // then "年 3月".
        if (dateType == 1) {
            selectDate.setText(year + "年" + " 第" + week + "周");
        } else if (dateType == 2) {
            selectDate.setText(year + "年" + " " + month + "月");
        } else if (dateType == 3) {
            selectDate.setText(year + "年" + " 第" + season + "季度");
        } else if (dateType == 4) {
            selectDate.setText(year + "年");
        }
        popuWindow = new StudyRecordSelectDatePopuWindow(this, this);
        // Only teacher accounts get a custom title. The class name wins over the student name, and
        // with neither the default report title is used.
        if (getUserModule().getUserType().equals("teacher")) {
            if (!TextUtils.isEmpty(className)) {
                title.setText(className);
            } else if (!TextUtils.isEmpty(studentName)) {
                title.setText(studentName);
            } else {
                title.setText("随堂练报告");
            }
        } else {
            title.setText("随堂练报告");
        }

        leftTitle.setText("完成次数/总次数");
        centerTitle.setText("完成率");
        rightTitle.setText("练习质量");

        // The right-hand figure is shown as stars rather than text, so its text view is hidden.
        starView.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);

        getHomeworkReport();
    }

    private void getHomeworkReport() {
        // The entry is built once and reused after later period changes. The progress dialog
        // opened here is closed at the start of onGetReportFinish, whether or not the call
        // succeeded.
        if (getHomeworkReportEntry == null)
            getHomeworkReportEntry = new GetHomeworkReportEntry(this, this);
        showProgressDialog(this,"正在加载数据,请稍后...");
        // After onDateItemClick only one of season, month and week is non-empty, so the request
        // names one period type. The launch extras may set several of them.
        getHomeworkReportEntry.getHomeworkReport(classId, userId, year, season, month, week);
    }

    @Override
    public void onGetReportFinish(String code, String desc, HKRptDetailBean hkRptDetailBean) {
        dismissProgressDialog();
        // Only code "0" counts as success. Any other code shows desc as a toast and keeps the
        // previous report on screen.
        if (code.equals("0")) {
            if (hkRptDetailBean != null) {
                // The field must be set first, because initReportData and the three fragment
                // methods read this.hkRptDetailBean rather than the parameter.
                this.hkRptDetailBean = hkRptDetailBean;
                initReportData();
                showColumnChartFragment();
                showStarChartFragment();
                showPieChartFragment();
            }
        } else {
            CommonUtils.showShortToast(HomeworkReportActivity.this, desc);
        }
    }

    private void initReportData() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(hkRptDetailBean.getTotalStat().getFinishNum() + "/" + hkRptDetailBean.getTotalStat().getTotalNum());
        // The whole "finished/total" text, for example "3/5", is drawn at 1.5 times normal size.
        builder.setSpan(new RelativeSizeSpan(1.5f), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftText.setText(builder);

        // The rate is truncated, not rounded: 0.876 gives 87.6, which casts to 87 and shows as
        // "87%".
        String rate = (int) ((hkRptDetailBean.getTotalStat().getFinishRate() * 100.0)) + "";
        SpannableStringBuilder rateBuilder = new SpannableStringBuilder();
        rateBuilder.append(rate + "%");
        // The span ends at rate.length(), so only the digits are enlarged and the percent sign
        // keeps normal size.
        rateBuilder.setSpan(new RelativeSizeSpan(1.5f), 0, rate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerText.setText(rateBuilder);

        int num = hkRptDetailBean.getTotalStat().getStar();
        // A star count n lights the first n star images and dims the rest. A value outside 0 to 5
        // matches no branch and leaves the stars as they were.
        if (num == 0) {
            star1.setImageResource(R.drawable.homework_star_unselect);
            star2.setImageResource(R.drawable.homework_star_unselect);
            star3.setImageResource(R.drawable.homework_star_unselect);
            star4.setImageResource(R.drawable.homework_star_unselect);
            star5.setImageResource(R.drawable.homework_star_unselect);
        } else if (num == 1) {
            star1.setImageResource(R.drawable.homework_star_select);
            star2.setImageResource(R.drawable.homework_star_unselect);
            star3.setImageResource(R.drawable.homework_star_unselect);
            star4.setImageResource(R.drawable.homework_star_unselect);
            star5.setImageResource(R.drawable.homework_star_unselect);
        } else if (num == 2) {
            star1.setImageResource(R.drawable.homework_star_select);
            star2.setImageResource(R.drawable.homework_star_select);
            star3.setImageResource(R.drawable.homework_star_unselect);
            star4.setImageResource(R.drawable.homework_star_unselect);
            star5.setImageResource(R.drawable.homework_star_unselect);
        } else if (num == 3) {
            star1.setImageResource(R.drawable.homework_star_select);
            star2.setImageResource(R.drawable.homework_star_select);
            star3.setImageResource(R.drawable.homework_star_select);
            star4.setImageResource(R.drawable.homework_star_unselect);
            star5.setImageResource(R.drawable.homework_star_unselect);
        } else if (num == 4) {
            star1.setImageResource(R.drawable.homework_star_select);
            star2.setImageResource(R.drawable.homework_star_select);
            star3.setImageResource(R.drawable.homework_star_select);
            star4.setImageResource(R.drawable.homework_star_select);
            star5.setImageResource(R.drawable.homework_star_unselect);
        } else if (num == 5) {
            star1.setImageResource(R.drawable.homework_star_select);
            star2.setImageResource(R.drawable.homework_star_select);
            star3.setImageResource(R.drawable.homework_star_select);
            star4.setImageResource(R.drawable.homework_star_select);
            star5.setImageResource(R.drawable.homework_star_select);
        }
    }

    //柱状图
    public void showColumnChartFragment() {
        // commitAllowingStateLoss lets the swap go ahead even if the reply arrives after the
        // activity's state was saved. In that case the change is not kept in the saved state.
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, so each reload swaps out the previous fragment in the container. The raw
        // ArrayList cast needs getCountStat to return an ArrayList, or it throws.
        transaction.replace(R.id.fragment_container1, hkRptColumnChartFragment = HkRptColumnChartFragment.newInstance((ArrayList) hkRptDetailBean.getCountStat()));
        transaction.commitAllowingStateLoss();
    }

    //星级图
    public void showStarChartFragment() {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The star statistics go to the fragment as returned, with no cast.
        transaction.replace(R.id.fragment_container2, hkRptStarChartFragment = HkRptStarChartFragment.newInstance(hkRptDetailBean.getStarStat()));
        transaction.commitAllowingStateLoss();
    }

    //饼状图
    public void showPieChartFragment() {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // As with the column chart, this raw cast needs getTaskStat to return an ArrayList.
        transaction.replace(R.id.fragment_container3, hkRptPieChartFragment = HkRptPieChartFragment.newInstance((ArrayList) hkRptDetailBean.getTaskStat()));
        transaction.commitAllowingStateLoss();
    }

    public void bindClick() {
        // Both views go through onClick and then through the id switch in onViewClick.
        backArrow.setOnClickListener(this);
        selectDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is handed to the base class's onClickViewAnimal. The id dispatch lives in the
        // onViewClick override below.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.select_date_button:
                // This guards against a click arriving before initViews has built the popup.
                if (popuWindow != null) {
                    popuWindow.showDateTypeSelected(v);
                }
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
        // Calls cancelEntry on the request entry and drops the reference, so any later
        // getHomeworkReport call would build a new one.
        if (getHomeworkReportEntry != null) {
            getHomeworkReportEntry.cancelEntry();
            getHomeworkReportEntry = null;
        }
    }

    @Override
    public void onDateItemClick(StudyRecordDateBean dateBean) {
        // Each branch sets the chosen type's fields and empties the others, so the next request
        // names a single period. For example, a week pick with getWeek() 0 stores week "1" and
        // shows "第1周".
        if (dateBean.getDateType() == 1) {
            dateType = 1;
            year = dateBean.getYear() + "";
            week = (dateBean.getWeek() + 1) + "";
            month = "";
            season = "";
            selectDate.setText(year + "年" + " 第" + week + "周");
        } else if (dateBean.getDateType() == 2) {
            dateType = 2;
            year = dateBean.getYear() + "";
            month = dateBean.getMonth() + "";
            week = "";
            season = "";
            selectDate.setText(year + "年" + " " + month + "月");
        } else if (dateBean.getDateType() == 3) {
            dateType = 3;
            year = dateBean.getYear() + "";
            season = dateBean.getSeason() + "";
            week = "";
            month = "";
            selectDate.setText(year + "年" + " 第" + season + "季度");
        } else if (dateBean.getDateType() == 4) {
            dateType = 4;
            year = dateBean.getYear() + "";
            week = "";
            month = "";
            season = "";
            selectDate.setText(year + "年");
        }
        // The report is requested again even if dateType matched no branch, and then the previous
        // period is reused.
        getHomeworkReport();
    }
}
