package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PoemGradeBean implements Serializable, Parcelable {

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

    public PoemGradeBean() {
    }

    protected PoemGradeBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer gradeV = (Integer) in.readValue(cl);
        this.grade = gradeV == null ? 0 : gradeV;
        Integer semesterV = (Integer) in.readValue(cl);
        this.semester = semesterV == null ? 0 : semesterV;
        this.gradeName = (String) in.readValue(cl);
        this.semesterDesc = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(grade);
        dest.writeValue(semester);
        dest.writeValue(gradeName);
        dest.writeValue(semesterDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoemGradeBean> CREATOR = new Creator<PoemGradeBean>() {
        @Override
        public PoemGradeBean createFromParcel(Parcel in) {
            return new PoemGradeBean(in);
        }

        @Override
        public PoemGradeBean[] newArray(int size) {
            return new PoemGradeBean[size];
        }
    };
}
