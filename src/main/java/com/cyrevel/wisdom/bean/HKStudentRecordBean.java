package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrevel.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class HKStudentRecordBean implements Serializable, Parcelable {

    private String content;
    private int recordStatus;
    private HKTeacherCorrectBean teacherCorrectInfo;
    private ArrayList<AttachBean> attachBeanList = new ArrayList<>();
    private int id;
    private ArrayList<TopicModelBean> modelList = new ArrayList<>();
    private int correctRate;
    private String userId;
    private int classId;
    private int grade;
    private int schoolId;
    private String userName;
    private float scoreValue;
    private int isCorrect;
    private int commitNum;
    private String updateTime;

    public String getContent() {
        return content;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public HKTeacherCorrectBean getTeacherCorrectInfo() {
        return teacherCorrectInfo;
    }

    public void setTeacherCorrectInfo(HKTeacherCorrectBean teacherCorrectInfo) {
        this.teacherCorrectInfo = teacherCorrectInfo;
    }

    public ArrayList<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public int getId() {
        return id;
    }

    public ArrayList<TopicModelBean> getModelList() {
        return modelList;
    }

    public int getCorrectRate() {
        return correctRate;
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

    public String getUserName() {
        return userName;
    }

    public float getScoreValue() {
        return scoreValue;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public int getCommitNum() {
        return commitNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    private String attachUrl;

    /**
     * Parses attachUrl (a JSON array of attachments) into attachBeanList, once; a parse failure
     * leaves the list as it was.
     */
    public void initAttachBeanList() {
        String result = CommonUtils.nullToString(attachUrl);
        if (!result.equals("") && (attachBeanList == null || attachBeanList.size() <= 0)) {
            try {
                attachBeanList = new Gson().fromJson(result, new TypeToken<ArrayList<AttachBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HKStudentRecordBean() {
    }

    protected HKStudentRecordBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.content = (String) in.readValue(cl);
        Integer recordStatusV = (Integer) in.readValue(cl);
        this.recordStatus = recordStatusV == null ? 0 : recordStatusV;
        this.teacherCorrectInfo = (HKTeacherCorrectBean) in.readValue(cl);
        this.attachBeanList = (ArrayList<AttachBean>) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.modelList = (ArrayList<TopicModelBean>) in.readValue(cl);
        Integer correctRateV = (Integer) in.readValue(cl);
        this.correctRate = correctRateV == null ? 0 : correctRateV;
        this.userId = (String) in.readValue(cl);
        Integer classIdV = (Integer) in.readValue(cl);
        this.classId = classIdV == null ? 0 : classIdV;
        Integer gradeV = (Integer) in.readValue(cl);
        this.grade = gradeV == null ? 0 : gradeV;
        Integer schoolIdV = (Integer) in.readValue(cl);
        this.schoolId = schoolIdV == null ? 0 : schoolIdV;
        this.userName = (String) in.readValue(cl);
        Float scoreValueV = (Float) in.readValue(cl);
        this.scoreValue = scoreValueV == null ? 0 : scoreValueV;
        Integer isCorrectV = (Integer) in.readValue(cl);
        this.isCorrect = isCorrectV == null ? 0 : isCorrectV;
        Integer commitNumV = (Integer) in.readValue(cl);
        this.commitNum = commitNumV == null ? 0 : commitNumV;
        this.updateTime = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        dest.writeValue(recordStatus);
        dest.writeValue(teacherCorrectInfo);
        dest.writeValue(attachBeanList);
        dest.writeValue(id);
        dest.writeValue(modelList);
        dest.writeValue(correctRate);
        dest.writeValue(userId);
        dest.writeValue(classId);
        dest.writeValue(grade);
        dest.writeValue(schoolId);
        dest.writeValue(userName);
        dest.writeValue(scoreValue);
        dest.writeValue(isCorrect);
        dest.writeValue(commitNum);
        dest.writeValue(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HKStudentRecordBean> CREATOR = new Creator<HKStudentRecordBean>() {
        @Override
        public HKStudentRecordBean createFromParcel(Parcel in) {
            return new HKStudentRecordBean(in);
        }

        @Override
        public HKStudentRecordBean[] newArray(int size) {
            return new HKStudentRecordBean[size];
        }
    };
}
