/*
 * Builds a hellocharts combo chart from the ComboChartBean list in the arguments. Each entry gets
 * one column for its task count and a point on each of two curved rate lines. All of them use
 * index i as x, so bars, points and bottom labels line up. Left-axis labels are computed in task
 * counts but placed with the same ratio as the columns, so both scales agree. The list is read
 * once in onCreate and the chart is drawn once in onCreateView.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ComboChartBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

/**
 * 柱线图：学习记录中每个时段的任务数（柱，左轴，次）与完成率、正确率（线，右轴，%）。
 * 任务数按最大值画在 80 处（与其他学习报告图一样），比率按百分数画在 0～100 上。
 */
public class ComboLineColumnChartFragment extends BaseFragment {

    private ComboLineColumnChartView comboChart;
    /**
     * Starts empty, so a missing argument draws an empty chart instead of failing on null.
     */
    private ArrayList<ComboChartBean> dataList = new ArrayList<>();

    public static ComboLineColumnChartFragment newInstance(ArrayList<ComboChartBean> dataList) {
        ComboLineColumnChartFragment fragment = new ComboLineColumnChartFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataList", dataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getParcelableArrayList("dataList") != null) {
            dataList = args.getParcelableArrayList("dataList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combo_line_column_chart_layout, null, false);
        comboChart = view.findViewById(R.id.combo_chart);
        comboChart.setZoomEnabled(false);
        generateData();
        return view;
    }

    private void generateData() {
        int maxCount = 0;
        // Starting the maximum at 0 keeps negative counts out of it.
        for (ComboChartBean bean : dataList) {
            maxCount = Math.max(maxCount, bean.getTaskCount());
        }
        // with no task at all every column stays at 0
        double countRatio = maxCount > 0 ? 80.0 / maxCount : 0;

        // Example: with a largest count of 20 the ratio is 4, so an entry with 5 tasks is drawn 20
        // high and the entry with 20 is drawn at 80.
        List<Column> columns = new ArrayList<>();
        List<PointValue> finishValues = new ArrayList<>();
        List<PointValue> correctValues = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ComboChartBean bean = dataList.get(i);
            // taskCount 为 -1 表示未设置，按 0 画
            int count = Math.max(bean.getTaskCount(), 0);
            List<SubcolumnValue> values = new ArrayList<>();
            // The label shows the real count while the height is the scaled one, so text stays in
            // tasks even though bars are rescaled.
            values.add(new SubcolumnValue((float) (count * countRatio), Color.parseColor("#44ACF0")).setLabel(String.valueOf(count)));
            Column column = new Column(values);
            column.setHasLabels(true);
            columns.add(column);
            // Multiplying by 100 plots a rate of 0.85 at 85, matching the right axis, which runs
            // from 0 to 100.
            finishValues.add(new PointValue(i, (float) (bean.getFinishRate() * 100)));
            correctValues.add(new PointValue(i, (float) (bean.getCorrectRate() * 100)));
            axisXValues.add(new AxisValue(i).setLabel(bean.getxAxis()));
        }

        List<Line> lines = new ArrayList<>();
        lines.add(newLine(finishValues, Color.parseColor("#F5A623")));
        lines.add(newLine(correctValues, Color.parseColor("#4EC740")));

        // Columns and lines go into one combined data object, which gives the chart two value sets
        // over the same x positions.
        ComboLineColumnChartData data = new ComboLineColumnChartData(new ColumnChartData(columns), new LineChartData(lines));

        Axis axisX = new Axis(axisXValues);
        axisX.setHasTiltedLabels(true);
        axisX.setTextSize(8);
        axisX.setTextColor(Color.parseColor("#333333"));
        data.setAxisXBottom(axisX);

        // left: task counts at quarter steps of the largest count; right: 0 to 100 percent
        List<AxisValue> countValues = new ArrayList<>();
        List<AxisValue> rateValues = new ArrayList<>();
        // Example with a largest count of 20: i from 0 to 5 gives left labels 0次, 5次, 10次, 15次,
        // 20次 and 25次 at heights 0, 20, 40, 60, 80 and 100, and the right axis gets 0% to 100% at
        // those same six heights. With a largest count of 0, every left label is 0次 at height 0.
        for (int i = 0; i <= 5; i++) {
            // The int cast truncates. For a largest count of 6 the steps are 0, 1, 3, 4, 6 and 7,
            // and each is placed at its truncated value times the ratio, so every label sits at
            // its true height.
            int count = (int) (i * (maxCount / 4.0d));
            countValues.add(new AxisValue((float) (count * countRatio)).setLabel(count + "次"));
            rateValues.add(new AxisValue(i * 20).setLabel(i * 20 + "%"));
        }
        // Only the left axis draws grid lines, and four label characters leave room for text such
        // as 100%.
        Axis axisYLeft = new Axis(countValues).setHasLines(true).setMaxLabelChars(4);
        axisYLeft.setTextSize(8);
        axisYLeft.setTextColor(Color.parseColor("#333333"));
        data.setAxisYLeft(axisYLeft);
        Axis axisYRight = new Axis(rateValues).setMaxLabelChars(4);
        axisYRight.setTextSize(8);
        axisYRight.setTextColor(Color.parseColor("#333333"));
        data.setAxisYRight(axisYRight);

        comboChart.setComboLineColumnChartData(data);
    }

    /**
     * Shared style for both rate lines: smooth cubic curves with circle points and no fill.
     */
    private Line newLine(List<PointValue> values, int color) {
        Line line = new Line(values);
        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        return line;
    }
}
