/*
 * Parcelable container for three report parts: a self-test report, a homework report and a study
 * report, each a nested Parcelable. writeToParcel writes them with writeParcelable. The Parcel
 * constructor reads them back in the same order and passes each type's class loader so that type's
 * CREATOR can be found.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnalysisReportHomeBean implements Parcelable {
    /**
     * No initializers, so each part is null until it is set.
     */
    private SelfTestRptBean testData;
    private HomeworkRptBean hmwkData;
    private StudyRptBean studyData;

    public SelfTestRptBean getTestData() {
        return testData;
    }

    public void setTestData(SelfTestRptBean testData) {
        this.testData = testData;
    }

    public HomeworkRptBean getHmwkData() {
        return hmwkData;
    }

    public void setHmwkData(HomeworkRptBean hmwkData) {
        this.hmwkData = hmwkData;
    }

    public StudyRptBean getStudyData() {
        return studyData;
    }

    public void setStudyData(StudyRptBean studyData) {
        this.studyData = studyData;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and records it, so a missing part reads back as null
        // instead of failing.
        dest.writeParcelable(this.testData, flags);
        dest.writeParcelable(this.hmwkData, flags);
        dest.writeParcelable(this.studyData, flags);
    }

    public AnalysisReportHomeBean() {
    }

    protected AnalysisReportHomeBean(Parcel in) {
        // Read order is test, homework, then study, matching writeToParcel. Changing one side
        // alone would hand a stream to the wrong type's CREATOR.
        this.testData = in.readParcelable(SelfTestRptBean.class.getClassLoader());
        this.hmwkData = in.readParcelable(HomeworkRptBean.class.getClassLoader());
        this.studyData = in.readParcelable(StudyRptBean.class.getClassLoader());
    }

    public static final Creator<AnalysisReportHomeBean> CREATOR = new Creator<AnalysisReportHomeBean>() {
        @Override
        public AnalysisReportHomeBean createFromParcel(Parcel source) {
            return new AnalysisReportHomeBean(source);
        }

        @Override
        public AnalysisReportHomeBean[] newArray(int size) {
            return new AnalysisReportHomeBean[size];
        }
    };
}
