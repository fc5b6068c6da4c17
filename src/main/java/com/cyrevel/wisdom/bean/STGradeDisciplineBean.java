/*
 * Pairs a grade with a discipline, each held as a number or code plus a display name, and passes
 * the four values between Android components as a Parcel.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class STGradeDisciplineBean implements Parcelable {
    private String disciplineCode = "";
    private String disciplineName = "";
    /**
     * A bean built with the no-argument constructor keeps grade at -1 and has empty, non-null
     * strings.
     */
    private int grade = -1;
    private String gradeName = "";

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setDisciplineName(String disciplineName) {
        this.disciplineName = disciplineName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public STGradeDisciplineBean() {
    }

    public STGradeDisciplineBean(String disciplineCode, String disciplineName, int grade, String gradeName) {
        this.disciplineCode = disciplineCode;
        this.disciplineName = disciplineName;
        this.grade = grade;
        this.gradeName = gradeName;
    }

    /**
     * Sets only the grade pair; disciplineCode and disciplineName keep their empty-string defaults
     * rather than null.
     */
    public STGradeDisciplineBean(int grade, String gradeName) {
        this.grade = grade;
        this.gradeName = gradeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes string, string, int, string. The Parcel constructor reads the same sequence, so the
     * two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.disciplineCode);
        dest.writeString(this.disciplineName);
        dest.writeInt(this.grade);
        dest.writeString(this.gradeName);
    }

    /**
     * A string written as null reads back as null here, replacing the empty-string default.
     */
    protected STGradeDisciplineBean(Parcel in) {
        this.disciplineCode = in.readString();
        this.disciplineName = in.readString();
        this.grade = in.readInt();
        this.gradeName = in.readString();
    }

    public static final Creator<STGradeDisciplineBean> CREATOR = new Creator<STGradeDisciplineBean>() {
        @Override
        public STGradeDisciplineBean createFromParcel(Parcel source) {
            return new STGradeDisciplineBean(source);
        }

        @Override
        public STGradeDisciplineBean[] newArray(int size) {
            return new STGradeDisciplineBean[size];
        }
    };
}
