/*
 * Holds the details that a class activation code resolves to: class and grade identifiers and
 * names, the user, the class's discipline list and a join status. Int fields default to -1 and
 * strings to the empty string until they are set or read from a Parcel. getDisciplineCodes turns
 * the discipline list into a JSON array string. The Parcel methods write and read all eleven
 * fields in one shared order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ClassActiveCodeBean implements Parcelable {
    private int classId=-1;    //  班级ID
    private String userId="";   //  用户ID
    private int grade=-1;  //  年级
    private int classNum=-1;   //  班级号
    private String className="";    //  班级名称
    private String classShortName="";  //  班级简称
    private String gradeName="";   //  年级名
    private String activeCode="";   //  班级激活码
    private String userName="";    //  姓名
    private List<DisciplineBean> disciplineList=new ArrayList<>();  //  学科列表
    private int joinStatus=-1;

    /**
     * Returns the empty string, not an empty JSON array, when the list is null or empty. Otherwise
     * it puts each bean's getDiscipline() value into a JSONArray in list order and returns its
     * text. For example, if the list holds two beans whose discipline values are the strings Math
     * and PE, the result is ["Math","PE"].
     */
    public String getDisciplineCodes(){
        String codes="";
        if (disciplineList==null||disciplineList.size()==0){
            return codes;
        }
        // JSONArray's toString quotes and escapes string values, so the caller receives JSON text
        // rather than a plain comma-joined list.
        JSONArray jsonArray=new JSONArray();
        for (DisciplineBean bean:disciplineList) {
            jsonArray.put(bean.getDiscipline());
        }
        codes=jsonArray.toString();
        return codes;
    }

    public ClassActiveCodeBean() {
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassShortName() {
        return classShortName;
    }

    public void setClassShortName(String classShortName) {
        this.classShortName = classShortName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<DisciplineBean> getDisciplineList() {
        return disciplineList;
    }

    /**
     * If a null list is set here, getDisciplineCodes returns the empty string and the list is
     * parcelled as null.
     */
    public void setDisciplineList(List<DisciplineBean> disciplineList) {
        this.disciplineList = disciplineList;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence mixes ints, strings and a typed list. The Parcel constructor must read the
        // same types in the same order, or values land in the wrong fields.
        dest.writeInt(this.classId);
        dest.writeString(this.userId);
        dest.writeInt(this.grade);
        dest.writeInt(this.classNum);
        dest.writeString(this.className);
        dest.writeString(this.classShortName);
        dest.writeString(this.gradeName);
        dest.writeString(this.activeCode);
        dest.writeString(this.userName);
        dest.writeTypedList(this.disciplineList);
        dest.writeInt(this.joinStatus);
    }

    protected ClassActiveCodeBean(Parcel in) {
        this.classId = in.readInt();
        this.userId = in.readString();
        this.grade = in.readInt();
        this.classNum = in.readInt();
        this.className = in.readString();
        this.classShortName = in.readString();
        this.gradeName = in.readString();
        this.activeCode = in.readString();
        this.userName = in.readString();
        // DisciplineBean.CREATOR rebuilds each element; a list written as null comes back null
        // here and replaces the empty default.
        this.disciplineList = in.createTypedArrayList(DisciplineBean.CREATOR);
        this.joinStatus = in.readInt();
    }

    public static final Creator<ClassActiveCodeBean> CREATOR = new Creator<ClassActiveCodeBean>() {
        @Override
        public ClassActiveCodeBean createFromParcel(Parcel source) {
            return new ClassActiveCodeBean(source);
        }

        @Override
        public ClassActiveCodeBean[] newArray(int size) {
            return new ClassActiveCodeBean[size];
        }
    };
}
