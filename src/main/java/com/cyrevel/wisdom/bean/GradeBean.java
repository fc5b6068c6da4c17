/*
 * Builds the picker tree for one grade: initClassBeanList creates its classes, and each class then
 * builds its own discipline list.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A grade in the grade/class/discipline picker, with its classes; isChecked marks the grade
 * selected in the picker.
 */
public class GradeBean implements Serializable {

    /** 每个年级可选的班级数 */
    private static final int CLASS_COUNT = 20;

    private int grade;
    private String gradeName;
    private boolean isChecked = false;
    /**
     * Stays empty until initClassBeanList is called.
     */
    private List<ClassBean> classBeanList = new ArrayList<>();

    public GradeBean(int grade, String gradeName) {
        this.grade = grade;
        this.gradeName = gradeName;
    }

    /**
     * Fills the list with classes 1..CLASS_COUNT of this grade, each with the disciplines of the
     * grade (see ClassBean.initDiscipliBeanList).
     */
    public void initClassBeanList() {
        // Clearing first means a second call rebuilds the list instead of appending another 20
        // classes.
        classBeanList.clear();
        for (int i = 1; i <= CLASS_COUNT; i++) {
            // For i = 3 the class is created with number 3 and name "3班".
            ClassBean classBean = new ClassBean(i, i + "班");
            // The grade is set before initDiscipliBeanList so that call runs on a class that
            // already carries it.
            classBean.setGrade(grade);
            classBean.initDiscipliBeanList();
            classBeanList.add(classBean);
        }
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<ClassBean> getClassBeanList() {
        return classBeanList;
    }
}
