/*
 * Draws a pie chart of how practice counts split across three subjects, using a parcelable bean
 * passed in the fragment arguments. newInstance stores the bean, onCreate reads it back into
 * ratioState, and onCreateView binds the views and calls initViews, which builds the chart through
 * generateData. ratioState must therefore be set before the view is created, because generateData
 * reads it with no null check. When all three counts are zero, no slices are added and the chart
 * shows a center circle with a no-data message instead.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.STRptPieChartBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class StRptPieChartFragment extends BaseFragment{

    @BindView(R.id.pie_chart)
    PieChartView pieChart;


    private PieChartData data;
    private STRptPieChartBean ratioState;

    /**
     * Display flags passed to PieChartData in generateData; only hasCenterCircle and hasCenterText
     * ever change, and both become true when the total count is zero.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;

    /**
     * Whole-number percentages for the slice labels; they stay 0 when the total is zero, so no
     * slice passes the non-zero checks.
     */
    private int chineseRate = 0;
    private int mathRate = 0;
    private int englishRate = 0;

    @BindView(R.id.title)
    TextView title;

    public StRptPieChartFragment(){

    }

    /**
     * Stores the bean under the same key that onCreate looks up, so the fragment gets its data
     * from its arguments rather than through a constructor parameter.
     */
    public static StRptPieChartFragment newInstance(STRptPieChartBean bean) {
        StRptPieChartFragment fragment = new StRptPieChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("STRptPieChartBean", bean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Leaves ratioState null if the key is absent, and generateData would then fail on first
        // use.
        if (bundle != null && bundle.containsKey("STRptPieChartBean")) {
            ratioState = bundle.getParcelable("STRptPieChartBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hk_rpt_pie_chart_layout, null, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
       title.setText("各学科练习次数占比");
        pieChart.setViewportCalculationEnabled(true);
        pieChart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue sliceValue) {

            }

            @Override
            public void onValueDeselected() {

            }
        });
        generateData();
    }

    private void generateData() {
        // Integer division truncates, so English takes the remainder and the labels always add up
        // to 100. For example, counts 3, 5 and 2 give 30, 50 and 20, while 1, 1 and 1 give 33, 33
        // and 34.
        int sum = ratioState.getChinese() + ratioState.getMaths() + ratioState.getEnglish();
        if (sum == 0) {
            hasCenterCircle = true;
            hasCenterText = true;
        } else {
            chineseRate = (ratioState.getChinese() * 100) / sum;
            mathRate = (ratioState.getMaths() * 100) / sum;
            englishRate = 100 - chineseRate - mathRate;
        }

        List<SliceValue> values = new ArrayList<>();

        // Slices are sized by raw counts but filtered by rounded percentage, so a subject with a
        // tiny share is dropped. For example, Chinese 1 out of a total of 200 gives 100/200 = 0%
        // and gets no slice.
        if (chineseRate != 0) {
            SliceValue sliceValue0 = new SliceValue( ratioState.getChinese(), Color.parseColor("#84B4F0"));
            sliceValue0.setLabel("语文:" + chineseRate + "%");
            values.add(sliceValue0);
        }

        if (mathRate != 0) {
            SliceValue sliceValue1 = new SliceValue( ratioState.getMaths(), Color.parseColor("#FF8A65"));
            sliceValue1.setLabel("数学:" + mathRate + "%");
            values.add(sliceValue1);
        }

        if (englishRate != 0) {
            SliceValue sliceValue2 = new SliceValue( ratioState.getEnglish(), Color.parseColor("#FFD287"));
            sliceValue2.setLabel("英语:" + englishRate + "%");
            values.add(sliceValue2);
        }

        // When the sum is zero the list is empty, so the chart shows only the center circle and
        // its text.
        data = new PieChartData(values);

        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        if (isExploded) {
            data.setSlicesSpacing(24);
        }

        if (hasCenterText) {
            data.setCenterText1("学科练习次数占比\n没有数据");
            // Converts the pixel dimension to sp using scaledDensity, because the center text size
            // is given in sp.
            data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.normal_text_size)));
        }

        pieChart.setPieChartData(data);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
