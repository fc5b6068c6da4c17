package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HKRptStarChartBean implements Serializable {

    private String star5;
    private String star4;
    private String star3;
    private String star2;
    private String noDo;

    public String getStar5() {
        return star5;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar2() {
        return star2;
    }

    public String getNoDo() {
        return noDo;
    }
}
