/*
 * Carries one class between screens: its name, code and grade, student and teacher lists, several
 * counters, and several lists of MessageClockModel. Only name, code, grade, the two people lists,
 * studentNum and selected have setters. The counters and the MessageClockModel lists are assigned
 * in this class only by the Parcel constructor. writeToParcel and that constructor handle the same
 * 19 values in the same order, so a new field must go at the same position in both.
 */
package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrevel.wisdom.bean.UserModule;
import java.util.ArrayList;

public class ClassInfoModel implements Parcelable {

    private String className;
    private String classCode;
    /**
     * Lists start empty, so a new instance never returns null from them. After unparcelling they
     * hold whatever was written, which is null if null was written.
     */
    private ArrayList<UserModule> studentInfoList = new ArrayList<>();
    private ArrayList<UserModule> teacherInfoList = new ArrayList<>();
    private int grade;
    private String gradeName;
    private String studentNum;
    private ArrayList<MessageClockModel> unDoneList = new ArrayList<>();
    private ArrayList<MessageClockModel> doneList = new ArrayList<>();
    private int clockerNum;
    private int participateNum;
    private int readerNum;
    private int receiverNum;
    /**
     * Has a setter and travels in the Parcel like every other field.
     */
    private boolean selected;
    private ArrayList<MessageClockModel> unCheckList = new ArrayList<>();
    private ArrayList<MessageClockModel> passList = new ArrayList<>();
    private ArrayList<MessageClockModel> unCommitList = new ArrayList<>();
    private ArrayList<MessageClockModel> unAmendList = new ArrayList<>();
    private int unCheckNum;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public ArrayList<UserModule> getStudentInfoList() {
        return studentInfoList;
    }

    public void setStudentInfoList(ArrayList<UserModule> studentInfoList) {
        this.studentInfoList = studentInfoList;
    }

    public ArrayList<UserModule> getTeacherInfoList() {
        return teacherInfoList;
    }

    public void setTeacherInfoList(ArrayList<UserModule> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public ArrayList<MessageClockModel> getUnDoneList() {
        return unDoneList;
    }

    public ArrayList<MessageClockModel> getDoneList() {
        return doneList;
    }

    public int getClockerNum() {
        return clockerNum;
    }

    public int getParticipateNum() {
        return participateNum;
    }

    public int getReaderNum() {
        return readerNum;
    }

    public int getReceiverNum() {
        return receiverNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<MessageClockModel> getUnCheckList() {
        return unCheckList;
    }

    public ArrayList<MessageClockModel> getPassList() {
        return passList;
    }

    public ArrayList<MessageClockModel> getUnCommitList() {
        return unCommitList;
    }

    public ArrayList<MessageClockModel> getUnAmendList() {
        return unAmendList;
    }

    public int getUnCheckNum() {
        return unCheckNum;
    }

    public ClassInfoModel() {
    }

    /**
     * Reads with this class's loader so that UserModule and MessageClockModel elements inside the
     * lists can be rebuilt. The casts are unchecked, so reading in a different order than
     * writeToParcel fails here with a ClassCastException or wrong values.
     */
    protected ClassInfoModel(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.className = (String) in.readValue(cl);
        this.classCode = (String) in.readValue(cl);
        this.studentInfoList = (ArrayList<UserModule>) in.readValue(cl);
        this.teacherInfoList = (ArrayList<UserModule>) in.readValue(cl);
        // writeValue stored each primitive boxed, so it returns as Integer or Boolean; a null
        // becomes 0 or false.
        Integer gradeV = (Integer) in.readValue(cl);
        this.grade = gradeV == null ? 0 : gradeV;
        this.gradeName = (String) in.readValue(cl);
        this.studentNum = (String) in.readValue(cl);
        this.unDoneList = (ArrayList<MessageClockModel>) in.readValue(cl);
        this.doneList = (ArrayList<MessageClockModel>) in.readValue(cl);
        Integer clockerNumV = (Integer) in.readValue(cl);
        this.clockerNum = clockerNumV == null ? 0 : clockerNumV;
        Integer participateNumV = (Integer) in.readValue(cl);
        this.participateNum = participateNumV == null ? 0 : participateNumV;
        Integer readerNumV = (Integer) in.readValue(cl);
        this.readerNum = readerNumV == null ? 0 : readerNumV;
        Integer receiverNumV = (Integer) in.readValue(cl);
        this.receiverNum = receiverNumV == null ? 0 : receiverNumV;
        Boolean selectedV = (Boolean) in.readValue(cl);
        this.selected = selectedV == null ? false : selectedV;
        this.unCheckList = (ArrayList<MessageClockModel>) in.readValue(cl);
        this.passList = (ArrayList<MessageClockModel>) in.readValue(cl);
        this.unCommitList = (ArrayList<MessageClockModel>) in.readValue(cl);
        this.unAmendList = (ArrayList<MessageClockModel>) in.readValue(cl);
        Integer unCheckNumV = (Integer) in.readValue(cl);
        this.unCheckNum = unCheckNumV == null ? 0 : unCheckNumV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so the Parcel constructor must read them back
        // with readValue in exactly this order.
        dest.writeValue(className);
        dest.writeValue(classCode);
        dest.writeValue(studentInfoList);
        dest.writeValue(teacherInfoList);
        dest.writeValue(grade);
        dest.writeValue(gradeName);
        dest.writeValue(studentNum);
        dest.writeValue(unDoneList);
        dest.writeValue(doneList);
        dest.writeValue(clockerNum);
        dest.writeValue(participateNum);
        dest.writeValue(readerNum);
        dest.writeValue(receiverNum);
        dest.writeValue(selected);
        dest.writeValue(unCheckList);
        dest.writeValue(passList);
        dest.writeValue(unCommitList);
        dest.writeValue(unAmendList);
        dest.writeValue(unCheckNum);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this; getParcelableExtra and similar calls use it to rebuild instances.
     */
    public static final Creator<ClassInfoModel> CREATOR = new Creator<ClassInfoModel>() {
        @Override
        public ClassInfoModel createFromParcel(Parcel in) {
            return new ClassInfoModel(in);
        }

        @Override
        public ClassInfoModel[] newArray(int size) {
            return new ClassInfoModel[size];
        }
    };
}
