/*
 * Holds one self-test: the list of topics to answer plus catalog, status, user, class, grade and
 * school identifiers. Callers read the ids and replace the topic list or status through setters.
 * Parceling carries the nested TopicBeans with it, writing every field in a fixed order that the
 * Parcel constructor reads back identically.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfTestingBean implements Serializable, Parcelable {

    /**
     * Starts empty so an unloaded test iterates as zero topics. setItemList swaps in a new list
     * without copying it.
     */
    private List<TopicBean> itemList = new ArrayList<>();
    private int catalogId;
    private int status;
    private int id;
    private String userId;
    private int classId;
    private int grade;
    private int schoolId;

    public List<TopicBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<TopicBean> itemList) {
        this.itemList = itemList;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getClassId() {
        return classId;
    }

    public int getGrade() {
        return grade;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public SelfTestingBean() {
    }

    /**
     * Reads itemList, catalogId, status, id, userId, classId, grade and schoolId in exactly the
     * order writeToParcel writes them; a changed order corrupts every later field. The class
     * loader lets the TopicBean elements of itemList be resolved. Missing numbers default to 0.
     */
    protected SelfTestingBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.itemList = (List<TopicBean>) in.readValue(cl);
        Integer catalogIdV = (Integer) in.readValue(cl);
        this.catalogId = catalogIdV == null ? 0 : catalogIdV;
        Integer statusV = (Integer) in.readValue(cl);
        this.status = statusV == null ? 0 : statusV;
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.userId = (String) in.readValue(cl);
        Integer classIdV = (Integer) in.readValue(cl);
        this.classId = classIdV == null ? 0 : classIdV;
        Integer gradeV = (Integer) in.readValue(cl);
        this.grade = gradeV == null ? 0 : gradeV;
        Integer schoolIdV = (Integer) in.readValue(cl);
        this.schoolId = schoolIdV == null ? 0 : schoolIdV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The topic list goes first, then the numbers and userId, matching the constructor's
        // reads. Each TopicBean is written through its own Parcelable support.
        dest.writeValue(itemList);
        dest.writeValue(catalogId);
        dest.writeValue(status);
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(classId);
        dest.writeValue(grade);
        dest.writeValue(schoolId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelfTestingBean> CREATOR = new Creator<SelfTestingBean>() {
        @Override
        public SelfTestingBean createFromParcel(Parcel in) {
            return new SelfTestingBean(in);
        }

        @Override
        public SelfTestingBean[] newArray(int size) {
            return new SelfTestingBean[size];
        }
    };
}
