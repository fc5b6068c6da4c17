/*
 * Shows a pie chart of task counts per task type, built from a list of beans passed in through the
 * fragment arguments. newInstance stores the list under the "dataList" key and onCreate reads it
 * back. onCreateView inflates the layout, binds the chart view with ButterKnife and calls
 * initViews, which calls generateData. generateData writes an integer percentage into every bean,
 * then builds one colored, labeled slice for each bean whose type matches one of twelve fixed type
 * names, and hands the data to the chart.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.HKRptPieChartBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 扇形图
 */
public class HkRptPieChartFragment extends BaseFragment {
    @BindView(R.id.pie_chart)
    PieChartView pieChart;
    /**
     * Chart model rebuilt by each generateData call. The boolean flags below are fixed settings
     * copied into it there: with these values, labels sit inside the slices, a center circle with
     * center text is drawn and no slice spacing is applied.
     */
    private PieChartData data;
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;
    /**
     * Starts empty, so without arguments generateData sees zero items and builds an empty chart.
     */
    private ArrayList<HKRptPieChartBean> dataList = new ArrayList<>();

    public HkRptPieChartFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HkRptPieChartFragment.
     */
    public static HkRptPieChartFragment newInstance(ArrayList<HKRptPieChartBean> dataList) {
        HkRptPieChartFragment fragment = new HkRptPieChartFragment();
        Bundle args = new Bundle();
        // The list goes into the arguments Bundle, so the bean type must be Parcelable; the list
        // comes back from the arguments if the system recreates the fragment.
        args.putParcelableArrayList("dataList", dataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("dataList")) {
            dataList = args.getParcelableArrayList("dataList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the container; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_hk_rpt_pie_chart_layout, null, false);
        // Binding must come before initViews, because pieChart stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }


    private void initViews() {
        // Lets the chart compute its viewport from the slice data instead of using a manually set
        // one.
        pieChart.setViewportCalculationEnabled(true);

        pieChart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {

            }

            @Override
            public void onValueDeselected() {

            }
        });

        generateData();
    }

    /**
     * Computes each task type's percentage (the last one takes the remainder so they add up to 100)
     * and fills the pie chart with one slice per known task type.
     */
    private void generateData() {
        // total is the number of beans, not the sum of task counts, and it bounds both loops
        // below.
        int total = dataList.size();
        if (total != 0) {
            // If every task count is 0, sum stays 0, so the division below is skipped and each
            // rate before the last item is 0.
            int sum = 0;//获取总数
            for (int i = 0; i < total; i++) {
                sum += dataList.get(i).getTaskNum();
            }
            int allRate = 0;//百分比总和
            for (int i = 0; i < total; i++) {
                // Integer division truncates each rate, hence the remainder rule: counts 1, 1 and
                // 1 give sum 3, rates 33 and 33, and the last item gets 100 - 66 = 34.
                if (i == total - 1) {
                    dataList.get(i).setPercentRate(100 - allRate);
                } else {
                    // Multiplying by 100 before dividing keeps the fraction from being lost to
                    // integer division; for example, 2 of 7 gives 200 / 7 = 28 rather than 2 / 7 =
                    // 0.
                    int rate = sum == 0 ? 0 : 100 * dataList.get(i).getTaskNum() / sum;
                    allRate += rate;
                    dataList.get(i).setPercentRate(rate);
                }
            }
        }
        List<SliceValue> values = new ArrayList<SliceValue>();
        // Each slice's value is the raw task count, so arc sizes come from counts while labels
        // show the rounded percentage as the type name followed by, e.g., ":34%". A bean whose
        // type matches none of the names adds no slice, though its count was part of sum and it
        // received a percentage.
        for (int i = 0; i < total; i++) {
            if (dataList.get(i).getTaskType().equals("口头练习")) {
                SliceValue sliceValue1 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#44acf0")).setLabel("口头练习:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue1);
            } else if (dataList.get(i).getTaskType().equals("书面练习")) {
                SliceValue sliceValue2 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#fb7e4b")).setLabel("书面练习:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue2);
            } else if (dataList.get(i).getTaskType().equals("综合训练")) {
                SliceValue sliceValue3 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#ff7575")).setLabel("综合训练:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue3);
            } else if (dataList.get(i).getTaskType().equals("词语专练")) {
                SliceValue sliceValue4 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#40d2b9")).setLabel("词语专练:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue4);
            } else if (dataList.get(i).getTaskType().equals("单词专练")) {
                SliceValue sliceValue5 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#8674ff")).setLabel("单词专练:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue5);
            } else if (dataList.get(i).getTaskType().equals("基础训练")) {
                SliceValue sliceValue6 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#aa62da")).setLabel("基础训练:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue6);
            } else if (dataList.get(i).getTaskType().equals("教材精练")) {
                SliceValue sliceValue7 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#92d2a9")).setLabel("教材精练:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue7);
            } else if (dataList.get(i).getTaskType().equals("口算训练")) {
                SliceValue sliceValue8 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#ffbd50")).setLabel("口算训练:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue8);
            } else if (dataList.get(i).getTaskType().equals("口语评测")) {
                SliceValue sliceValue9 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#74dc6c")).setLabel("口语评测:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue9);
            } else if (dataList.get(i).getTaskType().equals("拓展拔高")) {
                SliceValue sliceValue10 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#6fc4ff")).setLabel("拓展拔高:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue10);
            } else if (dataList.get(i).getTaskType().equals("提优测验")) {
                SliceValue sliceValue11 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#56bdcb")).setLabel("提优测验:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue11);
            } else if (dataList.get(i).getTaskType().equals("听力专练")) {
                SliceValue sliceValue12 = new SliceValue(dataList.get(i).getTaskNum(), Color.parseColor("#d575ff")).setLabel("听力专练:" + dataList.get(i).getPercentRate() + "%");
                values.add(sliceValue12);
            }
        }
        // Replaces any previous model, so calling generateData again rebuilds the chart from
        // dataList.
        data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        if (isExploded) {
            data.setSlicesSpacing(24);
        }
        //中心文字
        if (hasCenterText1) {
            data.setCenterText1("练习种类");
            // Get font size from dimens.xml and convert it to sp(library uses sp values).
            data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.normal_text_size)));

        }
        // Handing the data over last means the chart draws with every flag and the center text
        // already applied.
        pieChart.setPieChartData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
