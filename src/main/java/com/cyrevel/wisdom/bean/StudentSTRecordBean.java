/*
 * Holds one entry of a student's self-test record list: book, discipline, exam title, source and
 * its description, the score, the creation time, and the ids. pageNo is the only field callers can
 * change, so a list page can be tagged on its entries. The bean travels as Serializable or
 * Parcelable, and its parcel read and write share one fixed field order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class StudentSTRecordBean implements Serializable, Parcelable {

    /**
     * Page number of the list this record was loaded with. Its setter is the only mutator in the
     * class.
     */
    private int pageNo;
    private String bookName;
    private String disciplineCode;
    private String examTitle;
    private String examSourceDesc;
    private int userScore;
    private String createTime;
    private String examSource;
    private int id;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getBookName() {
        return bookName;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getExamSourceDesc() {
        return examSourceDesc;
    }

    public int getUserScore() {
        return userScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExamSource() {
        return examSource;
    }

    public int getId() {
        return id;
    }

    public StudentSTRecordBean() {
    }

    /**
     * Reads pageNo, the four strings, userScore, createTime, examSource and id in the exact order
     * writeToParcel writes them. The two string groups sit around userScore, so moving a field
     * shifts every later read. A null number becomes 0.
     */
    protected StudentSTRecordBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
        this.bookName = (String) in.readValue(cl);
        this.disciplineCode = (String) in.readValue(cl);
        this.examTitle = (String) in.readValue(cl);
        this.examSourceDesc = (String) in.readValue(cl);
        Integer userScoreV = (Integer) in.readValue(cl);
        this.userScore = userScoreV == null ? 0 : userScoreV;
        this.createTime = (String) in.readValue(cl);
        this.examSource = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
    }

    /**
     * Writes the same sequence the Parcel constructor reads. Ints are boxed to Integer; flags is
     * unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pageNo);
        dest.writeValue(bookName);
        dest.writeValue(disciplineCode);
        dest.writeValue(examTitle);
        dest.writeValue(examSourceDesc);
        dest.writeValue(userScore);
        dest.writeValue(createTime);
        dest.writeValue(examSource);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds records through the protected Parcel constructor.
     */
    public static final Creator<StudentSTRecordBean> CREATOR = new Creator<StudentSTRecordBean>() {
        @Override
        public StudentSTRecordBean createFromParcel(Parcel in) {
            return new StudentSTRecordBean(in);
        }

        @Override
        public StudentSTRecordBean[] newArray(int size) {
            return new StudentSTRecordBean[size];
        }
    };
}
