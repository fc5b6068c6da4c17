/*
 * Holds a discipline code, its display name and a checked flag, and passes them between Android
 * components as a Parcelable. getDiscipline/setDiscipline and getDisciplineCode/setDisciplineCode
 * read and write the same disciplineCode field.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DisciplineBean implements Parcelable {
    private String disciplineCode = "";
    private String disciplineName = "";
    private boolean isChecked = false;

    public DisciplineBean() {

    }

    protected DisciplineBean(Parcel in) {
        disciplineCode = in.readString();
        disciplineName = in.readString();
        // A Parcel has no boolean here, so the flag travels as a byte. Any nonzero byte reads back
        // as true.
        isChecked = in.readByte() != 0;
    }

    /**
     * Sets only code and name, so isChecked keeps its default of false.
     */
    public DisciplineBean(String discipline, String disciplineName) {
        this.disciplineCode = discipline;
        this.disciplineName = disciplineName;
    }

    public static final Creator<DisciplineBean> CREATOR = new Creator<DisciplineBean>() {
        @Override
        public DisciplineBean createFromParcel(Parcel in) {
            return new DisciplineBean(in);
        }

        @Override
        public DisciplineBean[] newArray(int size) {
            return new DisciplineBean[size];
        }
    };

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

    /**
     * An alias of getDisciplineCode: both return disciplineCode, so a value set through either
     * setter is seen by both getters.
     */
    public String getDiscipline() {
        return disciplineCode;
    }

    public void setDiscipline(String discipline) {
        this.disciplineCode = discipline;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(disciplineCode);
        dest.writeString(disciplineName);
        // Writes 1 for true and 0 for false, which matches the nonzero test in the Parcel
        // constructor.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
