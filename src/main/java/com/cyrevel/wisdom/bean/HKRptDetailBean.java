package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HKRptDetailBean implements Serializable {

    private String totalStat;
    private String countStat;
    private String starStat;
    private String taskStat;

    public String getTotalStat() {
        return totalStat;
    }

    public String getCountStat() {
        return countStat;
    }

    public String getStarStat() {
        return starStat;
    }

    public String getTaskStat() {
        return taskStat;
    }
}
