/*
 * Groups the statistics of one report: an overall TotalStatBean, a list of column-chart entries, a
 * star-rating chart and a list of pie-chart slices. Nothing here computes them; all four are only
 * read through getters.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HKRptDetailBean implements Serializable {

    private TotalStatBean totalStat;
    /**
     * The two lists start empty rather than null, while totalStat and starStat start null, so
     * callers must check those two.
     */
    private ArrayList<ColumnChartBean> countStat = new ArrayList<>();
    private HKRptStarChartBean starStat;
    private ArrayList<HKRptPieChartBean> taskStat = new ArrayList<>();

    public TotalStatBean getTotalStat() {
        return totalStat;
    }

    /**
     * 总计：完成次数/总次数、完成率（0-1）和练习质量星级
     */
    public static class TotalStatBean implements Serializable {
        private int finishNum;
        private int totalNum;
        private double finishRate;
        private int star;

        public int getFinishNum() {
            return finishNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public double getFinishRate() {
            return finishRate;
        }

        public int getStar() {
            return star;
        }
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
