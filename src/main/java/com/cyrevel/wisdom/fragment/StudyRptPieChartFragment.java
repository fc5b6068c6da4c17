/*
 * Shows a pie chart of study-type counts, with three tabs that switch between a total list and two
 * sub-lists held in one parcelled bean. newInstance puts the bean in the arguments, and onCreate
 * reads it back. onCreateView inflates the layout and lets ButterKnife fill the chart and tab
 * views. initViews then styles the tabs with the total tab selected and draws the total list, and
 * only after that does bindClicks wire the tabs. Each tab click restyles all three tabs and
 * redraws through generateData, which writes percentage rates back into the bean's list items
 * before building slices from them.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.PieChartBean;
import com.cyrevel.wisdom.bean.StudyRptPieChartBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class StudyRptPieChartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The chart and tab views are package-visible so the generated binding class can set them; all
     * are null until ButterKnife.bind runs.
     */
    PieChartView pieChart;
    private PieChartData data;
    /**
     * These display flags are never reassigned, so labels are always drawn outside the slices and
     * the slices are never spaced apart.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    /**
     * Both centre flags are reset at the start of each generateData call and set only when a
     * non-empty list sums to zero.
     */
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;

    private int pieState = 0;
    TextView totalTab;
    TextView kbTab;
    TextView kwTab;

    private StudyRptPieChartBean studyRptPieChartBean;

    public static StudyRptPieChartFragment newInstance(StudyRptPieChartBean studyRptPieChartBean) {
        StudyRptPieChartFragment instance = new StudyRptPieChartFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("StudyRptPieChartBean", studyRptPieChartBean);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("StudyRptPieChartBean")) {
            studyRptPieChartBean = bundle.getParcelable("StudyRptPieChartBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_rpt_pie_chart_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        // Listeners are attached after the first draw, so the initial chart does not go through
        // onClick.
        bindClicks();
        return view;
    }

    private void bindClicks() {
        totalTab.setOnClickListener(this);
        kbTab.setOnClickListener(this);
        kwTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch gives the tapped tab its select background and white text, gives the other
        // two their unselect backgrounds and accent colours, then redraws from the matching list.
        // studyRptPieChartBean must already have been set in onCreate.
        switch (view.getId()) {
            case R.id.total_tab:
                totalTab.setBackgroundResource(R.drawable.study_report_yellow_select_bg);
                totalTab.setTextColor(Color.parseColor("#ffffff"));
                kbTab.setBackgroundResource(R.drawable.study_report_red_unselect_bg);
                kbTab.setTextColor(Color.parseColor("#F87860"));
                kwTab.setBackgroundResource(R.drawable.study_report_blue_unselect_bg);
                kwTab.setTextColor(Color.parseColor("#84B4F0"));
                generateData(studyRptPieChartBean.getTotalList());
                break;
            case R.id.kb_tab:
                totalTab.setBackgroundResource(R.drawable.study_report_yellow_unselect_bg);
                totalTab.setTextColor(Color.parseColor("#F5A623"));
                kbTab.setBackgroundResource(R.drawable.study_report_red_select_bg);
                kbTab.setTextColor(Color.parseColor("#ffffff"));
                kwTab.setBackgroundResource(R.drawable.study_report_blue_unselect_bg);
                kwTab.setTextColor(Color.parseColor("#84B4F0"));
                generateData(studyRptPieChartBean.getKbList());
                break;
            case R.id.kw_tab:
                totalTab.setBackgroundResource(R.drawable.study_report_yellow_unselect_bg);
                totalTab.setTextColor(Color.parseColor("#F5A623"));
                kbTab.setBackgroundResource(R.drawable.study_report_red_unselect_bg);
                kbTab.setTextColor(Color.parseColor("#F87860"));
                kwTab.setBackgroundResource(R.drawable.study_report_blue_select_bg);
                kwTab.setTextColor(Color.parseColor("#ffffff"));
                generateData(studyRptPieChartBean.getKwList());
                break;
        }
    }

    private void initViews() {
        totalTab.setBackgroundResource(R.drawable.study_report_yellow_select_bg);
        totalTab.setTextColor(Color.parseColor("#ffffff"));
        kbTab.setBackgroundResource(R.drawable.study_report_red_unselect_bg);
        kbTab.setTextColor(Color.parseColor("#F87860"));
        kwTab.setBackgroundResource(R.drawable.study_report_blue_unselect_bg);
        kwTab.setTextColor(Color.parseColor("#84B4F0"));
        pieChart.setViewportCalculationEnabled(true);
        // The selection callbacks are empty, so touching a slice triggers no action in this
        // fragment.
        pieChart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
            }

            @Override
            public void onValueDeselected() {
            }
        });
        generateData(studyRptPieChartBean.getTotalList());
    }

    private void generateData(List<PieChartBean> list) {
        // Cleared first so a list that earlier drew the no-data centre does not carry it into the
        // next tab's chart.
        hasCenterText1 = false;
        hasCenterCircle = false;
        // An empty list skips all percentage work and ends up as a chart with no slices and no
        // centre text.
        int size = list.size();
        if (size != 0) {
            //计算百分比
            int total = 0;
            for (int i = 0; i < size; i++) {
                total += list.get(i).getTypeNumber();
            }
            if (total != 0) {
                int valueTotal = 0;
                for (int i = 0; i < size; i++) {
                    // Every item but the last gets its floored integer share, and the last gets
                    // the remainder, so the labels sum to 100: counts 1, 1 and 1 give 33, 33 and
                    // 34.
                    if (i != (size - 1)) {
                        int itemValue = list.get(i).getTypeNumber();
                        int itemRate = (itemValue * 100) / total;
                        valueTotal += itemRate;
                        // Rates are stored on the list items themselves, so they stay in the bean
                        // and are read back by the slice loop below.
                        list.get(i).setPercentRate(itemRate);
                    } else {
                        list.get(i).setPercentRate(100 - valueTotal);
                    }
                }
            } else {
                // An all-zero list turns on the centre circle and its "no data" text.
                hasCenterText1 = true;
                hasCenterCircle = true;
            }
        }
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < size; i++) {
            // Items whose rate is 0 are left out, so with counts 1 and 300 the first gets 0 and
            // has no slice. When the total is 0 no rate is written above, so whatever rate an item
            // already holds decides.
            if (list.get(i).getPercentRate() > 0) {
                // Slice size is the raw count, not the rate. The two named types get fixed
                // colours, and any other type gets a colour from CommonUtils.getRandomColor,
                // called again on each redraw.
                if (list.get(i).getTypeName().equals("课内")) {
                    SliceValue sliceValue = new SliceValue(list.get(i).getTypeNumber(), Color.parseColor("#FF8F6B")).setLabel(list.get(i).getTypeName() + list.get(i).getPercentRate() + "%");
                    values.add(sliceValue);
                } else if (list.get(i).getTypeName().equals("课外")) {
                    SliceValue sliceValue = new SliceValue(list.get(i).getTypeNumber(), Color.parseColor("#84B4F0")).setLabel(list.get(i).getTypeName() + list.get(i).getPercentRate() + "%");
                    values.add(sliceValue);
                } else {
                    SliceValue sliceValue = new SliceValue(list.get(i).getTypeNumber(), CommonUtils.getRandomColor()).setLabel(list.get(i).getTypeName() + list.get(i).getPercentRate() + "%");
                    values.add(sliceValue);
                }
            }
        }

        data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        if (isExploded) {
            data.setSlicesSpacing(24);
        }

        if (hasCenterText1) {
            data.setCenterText1("学科偏好占比\n没有数据");
            // The centre text size comes from the normal_text_size dimension, read in pixels and
            // converted to sp with the screen's scaled density.
            data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.normal_text_size)));
        }

        // Replaces the chart's previous data, which is how a tab switch takes effect.
        pieChart.setPieChartData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
