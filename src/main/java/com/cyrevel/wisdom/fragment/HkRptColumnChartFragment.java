/*
 * Draws a plain hellocharts column chart from the ColumnChartBean list in the arguments. Each
 * entry becomes one single-value column at index i, with that bean's label under it on the bottom
 * axis. The list is read in onCreate and the chart is built once in onCreateView.
 * ColumnChartFragment inherits both steps and so draws its data the same way.
 */
package com.cyrevel.wisdom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ColumnChartBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 柱状图：随堂练报告中每个时段（countStat）的完成次数，横轴标签取 getxAxis。
 */
public class HkRptColumnChartFragment extends BaseFragment {

    private ColumnChartView columnChart;
    /**
     * Empty by default, so a missing or null argument list gives a chart with no columns.
     */
    private ArrayList<ColumnChartBean> dataList = new ArrayList<>();

    public HkRptColumnChartFragment() {
        // Required empty public constructor
    }

    public static HkRptColumnChartFragment newInstance(ArrayList<ColumnChartBean> dataList) {
        HkRptColumnChartFragment fragment = new HkRptColumnChartFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataList", dataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reads the list under the "dataList" key, which both this newInstance and
        // ColumnChartFragment's newInstance write.
        if (args != null && args.getParcelableArrayList("dataList") != null) {
            dataList = args.getParcelableArrayList("dataList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hk_rpt_column_chart_layout, null, false);
        columnChart = view.findViewById(R.id.column_chart);
        columnChart.setZoomEnabled(false);
        generateData();
        return view;
    }

    private void generateData() {
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ColumnChartBean bean = dataList.get(i);
            // totalCount 为 -1 表示未设置，按 0 画
            int count = Math.max(bean.getTotalCount(), 0);
            List<SubcolumnValue> values = new ArrayList<>();
            // Unlike the combo chart, heights are the raw counts, so the y range follows the data.
            // For example, counts 3 and 12 give columns 3 and 12 high.
            values.add(new SubcolumnValue(count, Color.parseColor("#44ACF0")));
            Column column = new Column(values);
            // No custom label is set, so the library prints the column's own value above it.
            column.setHasLabels(true);
            columns.add(column);
            axisValues.add(new AxisValue(i).setLabel(bean.getxAxis()));
        }
        ColumnChartData data = new ColumnChartData(columns);
        Axis axisX = new Axis(axisValues);
        axisX.setTextSize(8);
        axisX.setTextColor(Color.parseColor("#333333"));
        data.setAxisXBottom(axisX);
        // The y axis is given no values of its own, unlike the x axis, whose labels are set per
        // index.
        Axis axisY = new Axis().setHasLines(true);
        axisY.setTextSize(8);
        axisY.setTextColor(Color.parseColor("#333333"));
        data.setAxisYLeft(axisY);
        columnChart.setColumnChartData(data);
    }

}
