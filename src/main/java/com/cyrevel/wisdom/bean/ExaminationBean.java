/*
 * Carries one exam record between Android components as a Parcelable. It holds id, title, times,
 * score, duration, status, download URL, platform, mode, school, grade, discipline, semester,
 * catalog, book and description, plus a list of ExamPassBean and a list of TopicBean. Score and
 * total duration are kept as Strings, while scoreMode, isMarked and isOpen are ints whose values
 * are not interpreted here. The Parcel constructor mirrors writeToParcel field for field, and the
 * two nested lists come last, passList before topicList.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExaminationBean implements Parcelable {

    private int id;
    private String title;
    private String startTime;
    private String endTime;
    private String score;
    private String totalDuration;
    private String examStatus;
    private String downUrl;
    private String platform;
    private String examMode;
    private int scoreMode;
    private int isMarked;
    private int schoolId;
    private String schoolName;
    private int grade;
    private String gradeName;
    private String disciplineCode;
    private String disciplineName;
    private String semester;
    private int isOpen;
    private int catalogId;
    private String catalogName;
    private int bookId;
    private String bookName;
    private String examDesc;
    /**
     * Both lists start empty, so a newly built bean returns lists and not null. The Parcel
     * constructor replaces them with lists rebuilt by each element type's CREATOR.
     */
    private List<ExamPassBean> passList=new ArrayList<ExamPassBean>();
    private List<TopicBean> topicList=new ArrayList<TopicBean>();

    /**
     * Returns the field itself, so adding to or removing from the result changes this bean.
     */
    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    public ExaminationBean() {
    }

    /**
     * Reads 25 scalar fields and then the two typed lists, in the exact order writeToParcel writes
     * them. Every read must match the type of the write at the same position.
     */
    protected ExaminationBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        score = in.readString();
        totalDuration = in.readString();
        examStatus = in.readString();
        downUrl = in.readString();
        platform = in.readString();
        examMode = in.readString();
        scoreMode = in.readInt();
        isMarked = in.readInt();
        schoolId = in.readInt();
        schoolName = in.readString();
        grade = in.readInt();
        gradeName = in.readString();
        disciplineCode = in.readString();
        disciplineName = in.readString();
        semester = in.readString();
        isOpen = in.readInt();
        catalogId = in.readInt();
        catalogName = in.readString();
        bookId = in.readInt();
        bookName = in.readString();
        examDesc = in.readString();
        // passList is read before topicList. Swapping these two lines would hand the passList data
        // to TopicBean.CREATOR.
        passList = in.createTypedArrayList(ExamPassBean.CREATOR);
        topicList=in.createTypedArrayList(TopicBean.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getExamMode() {
        return examMode;
    }

    public void setExamMode(String examMode) {
        this.examMode = examMode;
    }

    public int getScoreMode() {
        return scoreMode;
    }

    public void setScoreMode(int scoreMode) {
        this.scoreMode = scoreMode;
    }

    public int getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getExamDesc() {
        return examDesc;
    }

    public void setExamDesc(String examDesc) {
        this.examDesc = examDesc;
    }

    /**
     * Returns the stored list directly, so changes made by callers are seen by this bean and by
     * the next writeToParcel.
     */
    public List<ExamPassBean> getPassList() {
        return passList;
    }

    public void setPassList(List<ExamPassBean> passList) {
        this.passList = passList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the layout that the Parcel constructor depends on. A new field must
     * be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(score);
        dest.writeString(totalDuration);
        dest.writeString(examStatus);
        dest.writeString(downUrl);
        dest.writeString(platform);
        dest.writeString(examMode);
        dest.writeInt(scoreMode);
        dest.writeInt(isMarked);
        dest.writeInt(schoolId);
        dest.writeString(schoolName);
        dest.writeInt(grade);
        dest.writeString(gradeName);
        dest.writeString(disciplineCode);
        dest.writeString(disciplineName);
        dest.writeString(semester);
        dest.writeInt(isOpen);
        dest.writeInt(catalogId);
        dest.writeString(catalogName);
        dest.writeInt(bookId);
        dest.writeString(bookName);
        dest.writeString(examDesc);
        // Written before topicList to match the read order in the Parcel constructor.
        dest.writeTypedList(passList);
        dest.writeTypedList(topicList);
    }

    /**
     * Restores an ExaminationBean from a Parcel through the protected constructor. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<ExaminationBean> CREATOR = new Creator<ExaminationBean>() {
        @Override
        public ExaminationBean createFromParcel(Parcel in) {
            return new ExaminationBean(in);
        }

        @Override
        public ExaminationBean[] newArray(int size) {
            return new ExaminationBean[size];
        }
    };
}
