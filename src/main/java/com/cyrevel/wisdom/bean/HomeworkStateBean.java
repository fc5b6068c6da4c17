/*
 * Groups students under one homework state code given at construction. The student list starts
 * empty and is filled through its getter.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeworkStateBean implements Serializable {

    private ArrayList<HKStudentBean> studentList = new ArrayList<>();

    /** 作业状态分组 */
    private int state;

    public HomeworkStateBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public ArrayList<HKStudentBean> getStudentList() {
        return studentList;
    }
}
