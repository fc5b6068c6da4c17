/*
 * Represents one class entry in a class picker: identifiers, a display name, a checked flag for
 * selection and the list of disciplines offered to that class. isPrimaryGrade treats grades 1 to 6
 * as primary. initDiscipliBeanList uses that test to add either a nine-entry primary set or a
 * thirteen-entry secondary set, so the grade must be set before the list is filled. The Parcel
 * methods carry all six fields, with the boolean stored as a single byte.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassBean implements Parcelable {
    /**
     * These have no initialiser, so grade and classId are 0 after the two-argument constructor
     * until their setters run; grade 0 counts as not primary.
     */
    private int grade;
    private int classId;
    private String className="";
    private int classNum=-1;
    private boolean isChecked=false;    //  用于在班级选择界面，判断某一项是否被选中
    private List<DisciplineBean> disciplineBeanList=new ArrayList<>();

    /**
     * The only public constructor. It sets just classNum and className, and leaves the discipline
     * list empty until initDiscipliBeanList or setDisciplineBeanList fills it.
     */
    public ClassBean(int classNum,String className) {
        this.classNum=classNum;
        this.className=className;
    }

    public int getGrade() {
        return grade;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    /**
     * Inclusive range test: grade 6 gives true and grade 7 gives false, and so do the default 0
     * and any negative value.
     */
    public boolean isPrimaryGrade(){
        return grade>=1&&grade<=6;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<DisciplineBean> getDisciplineBeanList() {
        return disciplineBeanList;
    }

    public void setDisciplineBeanList(List<DisciplineBean> disciplineBeanList) {
        this.disciplineBeanList = disciplineBeanList;
    }
    /**
     * Appends to the current list without clearing it, so each call adds another full set. A
     * second call on a primary class, for example, leaves eighteen entries.
     */
    public void initDiscipliBeanList(){
        // Primary grades get nine disciplines: the six shared with the secondary set, two of their
        // own, and the shared final entry.
        if (isPrimaryGrade()){  //  小学
            DisciplineBean yuWen=new DisciplineBean("Chinese","语文");
            DisciplineBean shuXue=new DisciplineBean("Math","数学");
            DisciplineBean yingYu=new DisciplineBean("English","英语");
            DisciplineBean meiShu=new DisciplineBean("Art","美术");
            DisciplineBean tiYu=new DisciplineBean("PE","体育");
            DisciplineBean yinYue=new DisciplineBean("Music","音乐");
            DisciplineBean ziRan=new DisciplineBean("Nature","自然");
            DisciplineBean laoJi=new DisciplineBean("LaborTechnology","劳技");
            DisciplineBean qiTa=new DisciplineBean("disOther","其他");
            disciplineBeanList.add(yuWen);
            disciplineBeanList.add(shuXue);
            disciplineBeanList.add(yingYu);
            disciplineBeanList.add(meiShu);
            disciplineBeanList.add(tiYu);
            disciplineBeanList.add(yinYue);
            disciplineBeanList.add(ziRan);
            disciplineBeanList.add(laoJi);
            disciplineBeanList.add(qiTa);

        }else {   //  中学
            DisciplineBean yuWen=new DisciplineBean("Chinese","语文");
            DisciplineBean shuXue=new DisciplineBean("Math","数学");
            DisciplineBean yingYu=new DisciplineBean("English","英语");
            DisciplineBean meiShu=new DisciplineBean("Art","美术");
            DisciplineBean tiYu=new DisciplineBean("PE","体育");
            DisciplineBean yinYue=new DisciplineBean("Music","音乐");
            DisciplineBean wuLi=new DisciplineBean("Physics","物理");
            DisciplineBean huaXue=new DisciplineBean("Chemistry","化学");
            DisciplineBean shengWu=new DisciplineBean("Biology","生物");
            DisciplineBean diLi=new DisciplineBean("Geography","地理");
            DisciplineBean liShi=new DisciplineBean("History","历史");
            DisciplineBean zhengZhi=new DisciplineBean("Political","政治");
            DisciplineBean qiTa=new DisciplineBean("disOther","其他");
            disciplineBeanList.add(yuWen);
            disciplineBeanList.add(shuXue);
            disciplineBeanList.add(yingYu);
            disciplineBeanList.add(meiShu);
            disciplineBeanList.add(tiYu);
            disciplineBeanList.add(yinYue);
            disciplineBeanList.add(wuLi);
            disciplineBeanList.add(huaXue);
            disciplineBeanList.add(shengWu);
            disciplineBeanList.add(diLi);
            disciplineBeanList.add(liShi);
            disciplineBeanList.add(zhengZhi);
            disciplineBeanList.add(qiTa);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.grade);
        dest.writeInt(this.classId);
        dest.writeString(this.className);
        dest.writeInt(this.classNum);
        // The flag travels as byte 1 or 0, and the constructor below treats any non-zero byte as
        // true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.disciplineBeanList);
    }

    /**
     * Reads the fields in the write order above. Unlike the public constructor, this one also
     * restores grade, classId and the checked state.
     */
    protected ClassBean(Parcel in) {
        this.grade = in.readInt();
        this.classId = in.readInt();
        this.className = in.readString();
        this.classNum = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.disciplineBeanList = in.createTypedArrayList(DisciplineBean.CREATOR);
    }

    public static final Creator<ClassBean> CREATOR = new Creator<ClassBean>() {
        @Override
        public ClassBean createFromParcel(Parcel source) {
            return new ClassBean(source);
        }

        @Override
        public ClassBean[] newArray(int size) {
            return new ClassBean[size];
        }
    };
}
