/*
 * Reuses HkRptColumnChartFragment's drawing unchanged and only supplies its own factory. Storing
 * the list under the same "dataList" key lets the inherited onCreate read it.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;

import com.cyrevel.wisdom.bean.ColumnChartBean;

import java.util.ArrayList;

/**
 * 柱状图：学习记录中自学的次数，画法与随堂练报告的柱状图相同（HkRptColumnChartFragment）。
 */
public class ColumnChartFragment extends HkRptColumnChartFragment {

    public static ColumnChartFragment newInstance(ArrayList<ColumnChartBean> dataList) {
        ColumnChartFragment fragment = new ColumnChartFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataList", dataList);
        fragment.setArguments(args);
        return fragment;
    }
}
