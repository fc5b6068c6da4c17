package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HKRptPieChartBean implements Serializable {

    private int taskNum;
    private int percentRate;
    private String taskType;

    public int getTaskNum() {
        return taskNum;
    }

    public int getPercentRate() {
        return percentRate;
    }

    public void setPercentRate(int percentRate) {
        this.percentRate = percentRate;
    }

    public String getTaskType() {
        return taskType;
    }
}
