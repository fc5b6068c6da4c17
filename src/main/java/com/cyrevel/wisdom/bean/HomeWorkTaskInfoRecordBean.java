/*
 * Pairs a student's submitted record with the teacher's correction of it, and trans turns the pair
 * into a HomeworkTaskInfoBean for screens that work on tasks. taskType is transient, so neither
 * Gson nor Java serialization fills it. Call setTaskType before trans, because trans copies
 * whatever value is there at that moment.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

/**
 * One submission of a student's homework with the teacher's correction of it
 * (homework/getHomeworkCorrectList).
 */
public class HomeWorkTaskInfoRecordBean implements Serializable {

    private HKStudentRecordBean studentRecordInfo;
    private HKTeacherCorrectBean teacherCorrectInfo;
    /** 作业类型, set by the screen that shows the records */
    private transient String taskType;

    public HKStudentRecordBean getStudentRecordInfo() {
        return studentRecordInfo;
    }

    public HKTeacherCorrectBean getTeacherCorrectInfo() {
        return teacherCorrectInfo;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * The submission as a task whose student record carries this correction; index is the
     * submission's position, shown as its number.
     */
    public HomeworkTaskInfoBean trans(int index) {
        HomeworkTaskInfoBean taskInfoBean = new HomeworkTaskInfoBean();
        taskInfoBean.setTaskType(taskType);
        taskInfoBean.setIndex(index);
        // A missing record becomes a new empty one. Otherwise the same object is reused, so
        // attaching the correction also changes this bean's studentRecordInfo.
        HKStudentRecordBean recordBean = studentRecordInfo == null ? new HKStudentRecordBean() : studentRecordInfo;
        // Without a correction, the record keeps whatever correction it already held.
        if (teacherCorrectInfo != null) {
            recordBean.setTeacherCorrectInfo(teacherCorrectInfo);
        }
        taskInfoBean.setStudentRecordInfo(recordBean);
        return taskInfoBean;
    }
}
