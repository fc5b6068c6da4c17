package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HomeworkRptBean implements Serializable {

    private int finishNum;
    private int finishRate;
    private int star;

    public int getFinishNum() {
        return finishNum;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public int getStar() {
        return star;
    }
}
