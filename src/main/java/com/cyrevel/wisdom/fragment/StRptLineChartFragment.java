/*
 * Draws four curved lines of counts per x-axis entry, for Chinese, maths, English and total, from
 * a list of STRptLineChartBean passed as arguments. onCreate sizes the table to the list,
 * generateLineValues scales every count so the largest total sits at 80 chart units, and
 * generateData turns the table into points, colours and axes. The left axis places its ticks in
 * those scaled units but labels them with the unscaled counts.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.STRptLineChartBean;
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

public class StRptLineChartFragment extends BaseFragment {
    LineChartView lineChart;

    private LineChartData data;
    private boolean hasAxes = true;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean isZoomEnabled = false;

    /**
     * Largest total count in dataList and the factor that maps counts to chart units; both are set
     * in generateLineValues and reused when labelling the y axis.
     */
    private int maxCount = 0;
    private double axisYRightRatio = 0;
    /**
     * Rows are fixed at 4; columns start at 7 and follow the list size when data is supplied.
     */
    int[][] numbersTab = new int[4][7];//0-语文 1-数学 2-英语 3-合计
    private List<STRptLineChartBean> dataList = new ArrayList<>();

    /**
     * One colour per row of numbersTab, picked by the row index in generateData.
     */
    private int[] colors = new int[]{Color.parseColor("#44ACF0"),
            Color.parseColor("#F5A623"),
            Color.parseColor("#4EC740"),
            Color.parseColor("#F87860")};
    /**
     * Default column count, replaced by the list size when a dataList argument is present.
     */
    private int numColumns = 7;

    public StRptLineChartFragment() {
    }

    public static StRptLineChartFragment newInstance(ArrayList<STRptLineChartBean> dataList) {
        StRptLineChartFragment fragment = new StRptLineChartFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("dataList", dataList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("dataList")) {
            dataList = bundle.getParcelableArrayList("dataList");
            // Columns follow the list, so numbersTab and the x axis each get one slot per entry.
            numColumns = dataList.size();
            numbersTab = new int[4][numColumns];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_st_rpt_line_chart_layout, null, false);
        ButterKnife.bind(this,rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        lineChart.setZoomEnabled(isZoomEnabled);
        // The table must be filled before generateData reads it.
        generateLineValues();
        generateData();
    }

    private void generateLineValues() {
        maxCount = 0;
        // Takes the maximum total: a zero kept from the first entry is simply replaced by the next
        // entry's total.
        for (int i = 0; i < dataList.size(); i++) {
            if (maxCount == 0) {
                maxCount = dataList.get(i).getTotalCount();
            } else {
                maxCount = maxCount >= dataList.get(i).getTotalCount() ? maxCount : dataList.get(i).getTotalCount();
            }
        }
        // With maxCount 40 the factor is 2.0, so a count of 15 plots at 30 and the top total at
        // 80; when every total is 0 the factor keeps its earlier value, 0 on the first build.
        if (maxCount != 0) {
            axisYRightRatio = 80.0 / maxCount;//最大值得80作为坐标轴右侧数值
        }

        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < numColumns; ++j) {
                if (i == 0) {
                    // The cast truncates toward zero, so scaled points lose any fraction.
                    numbersTab[i][j] = (int)(dataList.get(j).getChineseCount() * axisYRightRatio);
                } else if (i == 1) {
                    numbersTab[i][j] = (int)(dataList.get(j).getMathCount() * axisYRightRatio);
                } else if (i == 2) {
                    numbersTab[i][j] = (int)(dataList.get(j).getEnglishCount() * axisYRightRatio);
                } else if (i == 3) {
                    numbersTab[i][j] = (int)(dataList.get(j).getTotalCount() * axisYRightRatio);
                }
            }
        }

    }

    private void generateData() {

        List<Line> lines = new ArrayList<>();

        for (int i = 0; i < 4; ++i) {

            List<PointValue> values = new ArrayList<>();
            for (int j = 0; j < numColumns; ++j) {
                values.add(new PointValue(j, numbersTab[i][j]));
            }

            Line line = new Line(values);
            line.setColor(colors[i]);
            line.setShape(ValueShape.CIRCLE);
            // Cubic lines are drawn as smooth curves through the points rather than straight
            // segments.
            line.setCubic(true);
            line.setFilled(false);
            line.setHasLabels(hasLabels);
            line.setHasLines(true);
            line.setHasPoints(true);
            lines.add(line);
        }

        data = new LineChartData(lines);

        if (hasAxes) {
            Axis axisX = new Axis();
            List<AxisValue> axisValues = new ArrayList<>();
            for (int i = 0; i < numColumns; i++) {
                float val = i;
                // X positions are the column index, labelled with each entry's xAxis text.
                axisValues.add(new AxisValue(val).setValue(val).setLabel(dataList.get(i).getxAxis()));
            }
            axisX.setValues(axisValues);
            axisX.setHasTiltedLabels(true);
            axisX.setTextSize(8);
            axisX.setTextColor(Color.parseColor("#333333"));
            data.setAxisXBottom(axisX);

            Axis axisY = new Axis().setHasLines(true);
            List<AxisValue> axisYValues = new ArrayList<>();
            // Seven ticks step by a quarter of maxCount: with maxCount 40 they read 0, 10 up to 60
            // counts and sit at 0, 20 up to 120 units, so the tick for i = 4 lines up with the 80
            // cap.
            for (int i = 0; i < 7; i++) {
                int rightY = (int)(i * (maxCount / 4.0d));
                axisYValues.add(new AxisValue(i).setValue((int)(rightY * axisYRightRatio)).setLabel(rightY + "次"));
            }
            axisY.setValues(axisYValues);
            axisY.setTextSize(8);
            axisY.setTextColor(Color.parseColor("#333333"));
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        lineChart.setLineChartData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
