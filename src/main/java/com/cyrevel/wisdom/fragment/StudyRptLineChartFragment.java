/*
 * Draws one smoothed line of per-entry durations from a parcelled list. Every value is scaled so
 * the largest lands at 80 on the chart's y range, while the left-axis labels show the unscaled
 * durations. newInstance stores the list in the arguments, and onCreate reads it back and sizes
 * the column count and the value table from it. onCreateView inflates the layout, lets ButterKnife
 * fill lineChart, then runs initViews. There, generateLineValues must run before generateData,
 * because it sets maxCount, axisYRightRatio and row 0 of numbersTab, which the line and both axes
 * read.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.StudyRptLineChartBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

public class StudyRptLineChartFragment extends BaseFragment {

    /**
     * Package-visible so the generated binding class can assign it; it stays null until
     * ButterKnife.bind runs in onCreateView.
     */
    LineChartView lineChart;
    private boolean hasAxes = true;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean isZoomEnabled = false;
    /**
     * Largest duration in dataList, recomputed on each generateLineValues call; it also picks
     * which y-axis tick scheme generateData uses.
     */
    private int maxCount = 0;
    /**
     * Multiplier from raw duration to chart units, 80 / maxCount; it keeps its previous value when
     * maxCount is 0, and that starts as 0, so every point is then drawn at 0.
     */
    private double axisYRightRatio = 0;

    private LineChartData data;
    private int numColumns = 7;
    /**
     * Only row 0 is filled and read; the table starts with 7 columns and is resized in onCreate
     * to the dataList size.
     */
    int numbersTab[][] = new int[4][7];
    private List<StudyRptLineChartBean> dataList = new ArrayList<>();

    public static StudyRptLineChartFragment newInstance(ArrayList<StudyRptLineChartBean> dataList) {
        StudyRptLineChartFragment instance = new StudyRptLineChartFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("dataList", dataList);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("dataList")) {
            dataList = bundle.getParcelableArrayList("dataList");
            // Columns follow the list size, so every later loop over numColumns indexes dataList
            // over the same range.
            numColumns = dataList.size();
            numbersTab = new int[4][numColumns];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_rpt_line_chart_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        lineChart.setZoomEnabled(isZoomEnabled);
        generateLineValues();
        generateData();
    }

    private void generateLineValues() {
        // Reset so a call on a recreated view does not start from an earlier maximum.
        maxCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // A zero maxCount means no nonzero value has been taken yet, so the current duration
            // is used as is; otherwise the larger of the two is kept. For example, durations 120,
            // 300 and 60 give maxCount 300.
            if (maxCount == 0) {
                maxCount = dataList.get(i).getDuration();
            } else {
                maxCount = maxCount >= dataList.get(i).getDuration() ? maxCount : dataList.get(i).getDuration();
            }
        }
        if (maxCount != 0) {
            // Maps the largest duration to 80; with maxCount 300 the ratio is about 0.267.
            axisYRightRatio = (80) * 1.0d / maxCount;
        }
        for (int i = 0; i < numColumns; i++) {
            // The cast truncates toward zero: 120, 300 and 60 become 32, 80 and 16.
            numbersTab[0][i] = (int) (dataList.get(i).getDuration() * axisYRightRatio);
        }
    }

    private void generateData() {
        List<Line> lines = new ArrayList<>();
        // Builds exactly one series, reading only row 0 of numbersTab.
        for (int i = 0; i < 1; ++i) {
            List<PointValue> values = new ArrayList<>();
            for (int j = 0; j < numColumns; ++j) {
                // x is the entry's index, so points line up with the x-axis values built below.
                values.add(new PointValue(j, numbersTab[i][j]));
            }
            Line line = new Line(values);
            line.setColor(Color.parseColor("#F5A623"));
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(true);
            line.setFilled(false);
            line.setHasLabels(hasLabels);
            line.setHasLines(true);
            line.setHasPoints(true);
            lines.add(line);
        }

        data = new LineChartData(lines);

        if (hasAxes) {
            Axis axisX = new Axis(); //X轴
            List<AxisValue> axisXValues = new ArrayList<>();
            for (int i = 0; i < numColumns; i++) {
                // Each x tick sits at the same index as its point and shows that entry's own
                // x-axis text.
                axisXValues.add(new AxisValue(i).setValue(i).setLabel(dataList.get(i).getxAxis()));
            }
            axisX.setValues(axisXValues);//填充X轴的坐标名称
            axisX.setHasTiltedLabels(true);
            axisX.setTextSize(8);
            axisX.setTextColor(Color.parseColor("#333333"));
            //设置X轴在底部
            data.setAxisXBottom(axisX);
            Axis axisY = new Axis().setHasLines(true);
            List<AxisValue> axisYValues = new ArrayList<>();

            // Tick spacing depends on maxCount, read as seconds. Each tick is placed with the same
            // ratio as the points, while its label shows the unscaled time. Above 3600, seven
            // ticks at quarters of maxCount reach 1.5 times it: maxCount 7200 gives ticks at 0,
            // 1800, up to 10800 seconds, placed at 0, 20, up to 120.
            if (maxCount > 3600) {
                for (int i = 0; i < 7; i++) {
                    int itemTime = (int) (i * (maxCount * 1.0d / 4));
                    String timeContent = CommonUtils.getSelfStudyDurationAbb(itemTime);
                    axisYValues.add(new AxisValue(i).setValue((int) (itemTime * axisYRightRatio)).setLabel(timeContent));
                }
            } else if (maxCount > 60 && maxCount <= 3600) {
                for (int i = 0; i < 6; i++) {
                    int itemTime = i * 60 * 10;
                    String timeContent = CommonUtils.getSelfStudyDurationAbb(itemTime);
                    axisYValues.add(new AxisValue(i).setValue((int) (itemTime * axisYRightRatio)).setLabel(timeContent));
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    int itemTime = i * 10;
                    axisYValues.add(new AxisValue(i).setValue((int) (itemTime * axisYRightRatio)).setLabel(itemTime + "秒"));
                }
            }
            axisY.setValues(axisYValues);
            axisY.setHasTiltedLabels(true);
            axisY.setTextSize(8);
            axisY.setTextColor(Color.parseColor("#333333"));
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        // Replaces whatever data the chart held with this freshly built set.
        lineChart.setLineChartData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
