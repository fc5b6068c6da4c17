package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HKRptStarChartBean implements Serializable {

    private int star5;
    private int star4;
    private int star3;
    private int star2;
    private int noDo;

    public int getStar5() {
        return star5;
    }

    public int getStar4() {
        return star4;
    }

    public int getStar3() {
        return star3;
    }

    public int getStar2() {
        return star2;
    }

    public int getNoDo() {
        return noDo;
    }
}
