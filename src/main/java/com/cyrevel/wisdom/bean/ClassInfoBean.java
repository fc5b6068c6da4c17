/*
 * Holds one class a teacher can pick, with its grade, class code and name, discipline and
 * students, and carries it between Android components as either a Serializable or a Parcelable.
 * writeToParcel and the Parcel constructor must list the same eight values in the same order,
 * because readValue returns them purely by position. isSameClass compares only grade, classCode
 * and disciplineCode, so the name fields, the student list and the select flag never affect that
 * match.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import java.io.Serializable;
import java.util.ArrayList;

public class ClassInfoBean implements Serializable, Parcelable {

    private String classCode;
    private int grade;
    private String className;
    /**
     * Starts empty, but the Parcel constructor replaces it with whatever was written, which is
     * null when a null list was parceled.
     */
    private ArrayList<HKStudentBean> studentList = new ArrayList<>();
    /**
     * UI selection state only; it is parceled but ignored by isSameClass.
     */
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
     * Same grade, same class and same discipline.
     */
    public boolean isSameClass(ClassInfoBean other) {
        // TextUtils.equals treats two nulls as equal, so two beans with grade 3 and both codes
        // null match each other.
        return other != null && grade == other.grade && TextUtils.equals(classCode, other.classCode)
                && TextUtils.equals(disciplineCode, other.disciplineCode);
    }

    public ClassInfoBean() {
    }

    protected ClassInfoBean(Parcel in) {
        // The bean's own class loader lets readValue rebuild the parceled HKStudentBean elements
        // of studentList.
        ClassLoader cl = getClass().getClassLoader();
        this.classCode = (String) in.readValue(cl);
        Integer gradeV = (Integer) in.readValue(cl);
        // A null Integer falls back to 0 instead of failing on unboxing; select below falls back
        // to false the same way.
        this.grade = gradeV == null ? 0 : gradeV;
        this.className = (String) in.readValue(cl);
        this.studentList = (ArrayList<HKStudentBean>) in.readValue(cl);
        Boolean selectV = (Boolean) in.readValue(cl);
        this.select = selectV == null ? false : selectV;
        this.gradeName = (String) in.readValue(cl);
        this.disciplineName = (String) in.readValue(cl);
        this.disciplineCode = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(classCode);
        dest.writeValue(grade);
        dest.writeValue(className);
        dest.writeValue(studentList);
        dest.writeValue(select);
        dest.writeValue(gradeName);
        dest.writeValue(disciplineName);
        dest.writeValue(disciplineCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassInfoBean> CREATOR = new Creator<ClassInfoBean>() {
        @Override
        public ClassInfoBean createFromParcel(Parcel in) {
            return new ClassInfoBean(in);
        }

        @Override
        public ClassInfoBean[] newArray(int size) {
            return new ClassInfoBean[size];
        }
    };
}
