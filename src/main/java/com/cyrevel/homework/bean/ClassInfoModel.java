package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassInfoModel implements Serializable, Parcelable {

    private String className;
    private String classCode;
    private List<UserModule> studentInfoList = new ArrayList<>();
    private List<UserModule> teacherInfoList = new ArrayList<>();
    private int grade;
    private String gradeName;
    private String studentNum;
    private String unDoneList;
    private String doneList;
    private int clockerNum;
    private int participateNum;
    private int readerNum;
    private int receiverNum;
    private boolean selected;
    private String unCheckList;
    private String passList;
    private String unCommitList;
    private String unAmendList;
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

    public List<UserModule> getStudentInfoList() {
        return studentInfoList;
    }

    public List<UserModule> getTeacherInfoList() {
        return teacherInfoList;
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

    public String getUnDoneList() {
        return unDoneList;
    }

    public String getDoneList() {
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

    public String getUnCheckList() {
        return unCheckList;
    }

    public String getPassList() {
        return passList;
    }

    public String getUnCommitList() {
        return unCommitList;
    }

    public String getUnAmendList() {
        return unAmendList;
    }

    public int getUnCheckNum() {
        return unCheckNum;
    }

    public ClassInfoModel() {
    }

    protected ClassInfoModel(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.className = (String) in.readValue(cl);
        this.classCode = (String) in.readValue(cl);
        this.studentInfoList = (List<UserModule>) in.readValue(cl);
        this.teacherInfoList = (List<UserModule>) in.readValue(cl);
        Integer gradeV = (Integer) in.readValue(cl);
        this.grade = gradeV == null ? 0 : gradeV;
        this.gradeName = (String) in.readValue(cl);
        this.studentNum = (String) in.readValue(cl);
        this.unDoneList = (String) in.readValue(cl);
        this.doneList = (String) in.readValue(cl);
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
        this.unCheckList = (String) in.readValue(cl);
        this.passList = (String) in.readValue(cl);
        this.unCommitList = (String) in.readValue(cl);
        this.unAmendList = (String) in.readValue(cl);
        Integer unCheckNumV = (Integer) in.readValue(cl);
        this.unCheckNum = unCheckNumV == null ? 0 : unCheckNumV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        return 0;
    }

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
