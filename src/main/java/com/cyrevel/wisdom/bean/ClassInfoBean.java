package com.cyrevel.wisdom.bean;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.ArrayList;

public class ClassInfoBean implements Serializable {

    private String classCode;
    private int grade;
    private String className;
    private ArrayList<HKStudentBean> studentList = new ArrayList<>();
    private boolean select;
    private String gradeName;
    private String disciplineName;
    private String disciplineCode;

    public String getClassCode() {
        return classCode;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getClassName() {
        return className;
    }

    public ArrayList<HKStudentBean> getStudentList() {
        return studentList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setDisciplineName(String disciplineName) {
        this.disciplineName = disciplineName;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    /**
     * Same class and same discipline.
     */
    public boolean isSameClass(ClassInfoBean other) {
        return other != null && TextUtils.equals(classCode, other.classCode)
                && TextUtils.equals(disciplineCode, other.disciplineCode);
    }
}
