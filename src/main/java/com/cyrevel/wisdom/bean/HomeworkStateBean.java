package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeworkStateBean implements Serializable {

    private ArrayList<HKStudentBean> studentList = new ArrayList<>();

    public ArrayList<HKStudentBean> getStudentList() {
        return studentList;
    }
}
