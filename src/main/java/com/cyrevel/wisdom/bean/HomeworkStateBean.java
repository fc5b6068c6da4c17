package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkStateBean implements Serializable {

    private List<String> studentList = new ArrayList<>();

    public List<String> getStudentList() {
        return studentList;
    }
}
