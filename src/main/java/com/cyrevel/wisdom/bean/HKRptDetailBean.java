package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HKRptDetailBean implements Serializable {

    private String totalStat;
    private ArrayList<ColumnChartBean> countStat = new ArrayList<>();
    private HKRptStarChartBean starStat;
    private ArrayList<HKRptPieChartBean> taskStat = new ArrayList<>();

    public String getTotalStat() {
        return totalStat;
    }

    public ArrayList<ColumnChartBean> getCountStat() {
        return countStat;
    }

    public HKRptStarChartBean getStarStat() {
        return starStat;
    }

    public ArrayList<HKRptPieChartBean> getTaskStat() {
        return taskStat;
    }
}
