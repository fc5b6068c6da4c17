/*
 * Holds a grade and a semester as numbers, together with their display names, all with getters
 * only.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PoemGradeBean implements Serializable {

    private int grade;
    private int semester;
    private String gradeName;
    private String semesterDesc;

    public int getGrade() {
        return grade;
    }

    public int getSemester() {
        return semester;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSemesterDesc() {
        return semesterDesc;
    }
}
